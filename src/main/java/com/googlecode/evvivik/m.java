package com.googlecode.evvivik;

import java.util.Comparator;

/**
 * Comparator to compare two PropertyDescriptors. It will do the comparison
 * based on the name property of the descriptors.
 * 
 */
class m implements Comparator {

    /**
     * Orders by name in String natural order, which is case-sensitive; a null name throws
     * NullPointerException.
     */
    public int a(PropertyDescriptor pd1, PropertyDescriptor pd2) {
        return pd1.getName().compareTo(pd2.getName());
    }

    public int compare(Object o1, Object o2) {
        return a((PropertyDescriptor) o1, (PropertyDescriptor) o2);
    }
}

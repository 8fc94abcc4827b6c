package com.googlecode.evvivik;

import java.util.Comparator;

/**
 * Comparator to compare two PropertyDescriptors. It will do the comparison
 * based on the name property of the descriptors.
 * 
 */
class PropertyComparator implements Comparator {

    /**
     * Orders by name in String natural order, which is case-sensitive; a null name throws
     * NullPointerException.
     */
    public int compareNames(PropertyDescriptor pd1, PropertyDescriptor pd2) {
        return pd1.getName().compareTo(pd2.getName());
    }

    /**
     * This is a raw Comparator: anything other than a PropertyDescriptor throws
     * ClassCastException. Equal names compare as 0, so a sorted set keeps only one of them.
     */
    public int compare(Object o1, Object o2) {
        return compareNames((PropertyDescriptor) o1, (PropertyDescriptor) o2);
    }
}

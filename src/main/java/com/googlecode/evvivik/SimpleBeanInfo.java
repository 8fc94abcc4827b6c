package com.googlecode.evvivik;

import java.awt.Image;

/**
 * A default implementation for BeanInfo. Returns <code>null</code> for every
 * value and -1 for the default indexes. Subclass this class to override the
 * information you need to.
 * 
 */
public class SimpleBeanInfo implements BeanInfo {

    /**
     * No icon is provided for any iconKind.
     */
    @Override
    public Image getIcon(int iconKind) {
        return null;
    }

    /**
     * Every array getter returns null rather than an empty array, so callers must treat null as
     * "no information".
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    /**
     * Null means no bean descriptor. Subclasses override just the getters they have information
     * for.
     */
    public BeanDescriptor getBeanDescriptor() {
        return null;
    }

    /**
     * -1 means there is no default event.
     */
    public int getDefaultEventIndex() {
        return -1;
    }

    /**
     * -1 means there is no default property.
     */
    public int getDefaultPropertyIndex() {
        return -1;
    }

    /**
     * Null here, and in the method and property getters below, means no descriptors, not zero of
     * them.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        return null;
    }

    public MethodDescriptor[] getMethodDescriptors() {
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return null;
    }
}

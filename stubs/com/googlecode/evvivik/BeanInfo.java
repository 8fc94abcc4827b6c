// Stand-in: a part of the bundled bean introspector (com.googlecode.evvivik) that the tree lacks, written from its callers.
package com.googlecode.evvivik;

import java.awt.Image;

/** What the Introspector tells about a bean class. */
public interface BeanInfo {
    Image getIcon(int iconKind);

    PropertyDescriptor[] getPropertyDescriptors();
}

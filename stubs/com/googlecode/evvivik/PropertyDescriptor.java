// Stand-in: a part of the bundled bean introspector (com.googlecode.evvivik) that the tree lacks, written from its callers.
package com.googlecode.evvivik;

import java.lang.reflect.Method;

/** A readable bean property: its name and its getter. */
public class PropertyDescriptor {
    private final String name;
    private final Method readMethod;

    public PropertyDescriptor(String name, Method readMethod) {
        this.name = name;
        this.readMethod = readMethod;
    }

    public String getName() {
        return name;
    }

    public Method getReadMethod() {
        return readMethod;
    }
}

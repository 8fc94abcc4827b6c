// Stand-in: a part of the bundled bean introspector (com.googlecode.evvivik) that the tree lacks, written from its callers.
package com.googlecode.evvivik;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds the readable properties of a bean class from its public getters. */
public class Introspector {
    private Introspector() {
    }

    /**
     * A property for each public, non-static, no-argument getX() or boolean isX(), named as
     * java.beans names it, sorted by name. getClass() gives the property "class".
     */
    public static BeanInfo getBeanInfo(Class<?> beanClass) {
        Map<String, PropertyDescriptor> properties = new LinkedHashMap<String, PropertyDescriptor>();
        for (Method method : beanClass.getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                    || method.getReturnType() == void.class || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            String property = decapitalize(name.substring(prefix));
            properties.put(property, new PropertyDescriptor(property, method));
        }
        final List<PropertyDescriptor> sorted = new ArrayList<PropertyDescriptor>(properties.values());
        Collections.sort(sorted, new PropertyComparator());
        return new SimpleBeanInfo() {
            @Override
            public PropertyDescriptor[] getPropertyDescriptors() {
                return sorted.toArray(new PropertyDescriptor[0]);
            }
        };
    }

    /** "FooBar" becomes "fooBar"; "URL" stays "URL". */
    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(1)) && Character.isUpperCase(name.charAt(0))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}

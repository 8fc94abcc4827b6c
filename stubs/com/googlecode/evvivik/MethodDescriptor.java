// Stand-in: a part of the bundled bean introspector (com.googlecode.evvivik) that the tree lacks, written from its callers.
package com.googlecode.evvivik;

/** Named in BeanInfo k's answers; the Introspector fills no MethodDescriptor. */
public class MethodDescriptor {
}

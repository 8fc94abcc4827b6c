package com.obbetia.framework.skysdk.schema;

/**
 * A command's priority; the higher priority comes first, with the lower ordinal.
 */
public enum Priority {
	/**
	 * Order matters: sorting uses the ordinal, lowest first, so HIGH must stay first.
	 */
	HIGH,
	MID,
	LOW
}

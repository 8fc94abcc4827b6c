/*
 * Holds the SDK type and default user id strings; getVersion picks one of two version strings by
 * flag.
 */
package com.de.aligame.core.api;

public class McConstants {

	public final static String SDK_TYPE = "OsTvRelease";
	
	
	public static String getVersion(boolean isspecialUAC) {
		return isspecialUAC ? "ostv_5.0.0.5" : "ostv_3.0.1.0"; 
	}
	
	public static final String DEFAULT_USERID = "000000";
}

/*
 * Static debug logging to android.util.Log.d, gated by the enabled flag; logClass uses the given
 * class's simple name as the tag.
 */
package com.yunos.magicsquare.util;

import android.util.Log;

/**
 * 日志打印;
 *
 */
public class Logger {
	/**日志打印开关*/
	public static boolean enabled = true;
	public static boolean traceEnabled = true;
	public static boolean debugEnabled = true;
	public static long startTime = 0;
	
	/**以类的简单名为标签打印日志*/
	public static void logClass(Class<?> clazz, String message) {
		log(clazz.getSimpleName(), message);
	}

	/**判断日志打印开关是否打开,打开则通过LOG进行打印*/
	public static void log(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
}

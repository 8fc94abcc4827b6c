/*
 * Maps seven int error codes, -1001 to -1007, onto SDK codes through a static table.
 */
package com.de.aligame.core.api;

import java.util.HashMap;

public class McConstants$AccountRespCode {

		private static HashMap<Integer, Integer> errorCodeMap;
		static {
			errorCodeMap = new HashMap<Integer, Integer>();
			errorCodeMap.put(-1001, -2200);
			errorCodeMap.put(-1002, -2201);
			errorCodeMap.put(-1003, -2202);
			errorCodeMap.put(-1004, -2203);
			errorCodeMap.put(-1005, -2204);
			errorCodeMap.put(-1006, -2205);
			errorCodeMap.put(-1007, -2211);
		}

		/** 将第三方错误码转换为SDK错误码 */
		public static int convertMcErrCode(int MErrorCode) {
			int ret = -1000;
			// Unknown codes miss the map and return -1000: for example, -1003 gives -2202, -1007
			// gives -2211, and 0 gives -1000.
			Integer i = errorCodeMap.get(MErrorCode);
			if (i != null) {
				ret = i.intValue();
			}
			return ret;
		}
	}

/*
 * Converts six string payment error codes to SDK ints between -2151 and -2156 using a static
 * HashMap.
 */
package com.de.aligame.core.api;

import java.util.HashMap;

public class McConstants$PayRspCode {

		private static HashMap<String, Integer> errorCodeMap;
		static {
			errorCodeMap = new HashMap<String, Integer>();
			errorCodeMap.put("CTEK_APP_NOT_SUPPORT_CREDIT",
					-2151);
			errorCodeMap.put("USER_CANNT_LOAN",
					-2153);
			errorCodeMap.put("USER_UNENABLED_EXCESSIVE",
					-2152);
			errorCodeMap.put("USER_ALIPAY_STATUS_ERROR",
					-2154);
			errorCodeMap.put("USER_BILL_PERIOD",
					-2155);
			errorCodeMap.put("USER_NOT_BOUND_PAY_ACCOUNT",
					-2156);
		}

		/** 将第三方错误码转换为SDK错误码 */
		public static int convertMcErrCode(String MErrorCode) {
			int ret = -1000;
			// A missing or null code returns -1000; for example, "USER_BILL_PERIOD" gives -2155.
			Integer i = errorCodeMap.get(MErrorCode);
			if (i != null) {
				ret = i.intValue();
			}
			return ret;
		}
	}

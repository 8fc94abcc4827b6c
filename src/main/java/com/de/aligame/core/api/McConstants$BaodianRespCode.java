/*
 * Translates string response codes into negative int SDK codes through a static HashMap that is
 * filled once when the class loads. Eight final string constants and two mutable lottery-result
 * strings serve as the keys. convertMcErrCode looks a string up and falls back to -1000 when it is
 * absent.
 */
package com.de.aligame.core.api;

import java.util.HashMap;

public class McConstants$BaodianRespCode {

		public static final String ISV_AWARD_USEUP = "isv.award-useup";// 商品已兑换完
		public static final String ISV_INVALID_ALIPAY_ID = "isv.invalid-alipay-id";// 用户的支付宝账户不可用
		public static final String ISV_INVALID_BIZ_PARAM = "isv.invalid-biz-parameter";// 业务传入参数错误
		public static final String ISV_INVALID_LIMIT_OVERFLOW = "isv.invalid-limit-overflow";// ISV技术方超出调用限制
		public static final String ISV_INVALID_PARAM = "isv.invalid-parameter";// ISV传入参数错误
		public static final String ISV_INVALID_SERVICE_BUSY = "isv.system-service-busy";// 系统服务繁忙，请稍后重试
		public static final String SESSION_INVALID = "session-expired";// session无效
		public static final String USER_AUTH_KEY_INVALID = "sessionkey-not-generated-by-server";// sessionkey不是服务端生成的
		/**
		 * Not final: the map keys are the values held at class load, so reassigning this later
		 * does not change lookups.
		 */
		public static String IS_LUCKY_TRUE = "is_lucky:true"; //中奖
		public static String IS_LUCKY_FALSE = "is_lucky:false";

		private static HashMap<String, Integer> errorCodeMap;
		static {
			errorCodeMap = new HashMap<String, Integer>();
			errorCodeMap.put(IS_LUCKY_TRUE, -1);// 中奖
			errorCodeMap.put(IS_LUCKY_FALSE, -2101);// 没有中奖
			errorCodeMap.put(ISV_AWARD_USEUP, -2105);// 商品已兑换完
			errorCodeMap.put(ISV_INVALID_ALIPAY_ID, -2106);// 用户的支付宝账户不可用
			errorCodeMap.put(ISV_INVALID_BIZ_PARAM, -2103);// 业务传入参数错误
			errorCodeMap.put(ISV_INVALID_LIMIT_OVERFLOW, -2104);// ISV技术方超出调用限制
			errorCodeMap.put(ISV_INVALID_PARAM, -2102);// ISV传入参数错误
			errorCodeMap.put(ISV_INVALID_SERVICE_BUSY, -2107);// 系统服务繁忙，请稍后重试
			errorCodeMap.put(SESSION_INVALID, -2209);// session无效
			errorCodeMap.put(USER_AUTH_KEY_INVALID, -2210);// sessionkey不是服务端生成的
		}

		/** 将第三方错误码转换为SDK错误码 */
		public static int convertMcErrCode(String MErrorCode) {
			int ret = -1000;
			// HashMap accepts a null key, so null also misses and returns -1000. For example,
			// "session-expired" gives -2209 and "is_lucky:true" gives -1.
			Integer i = errorCodeMap.get(MErrorCode);
			if (i != null) {
				ret = i.intValue();
			}
			return ret;
		}
	}

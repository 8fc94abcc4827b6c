/*
 * Option constants in which each non-default value is a distinct single bit, so values can be
 * ORed: for example, 0x01|0x10 = 0x11.
 */
package com.de.aligame.core.api;

public class McConstants$OPTION {
		public static final int OPTION_DEFAULT = 0;
		public static final int OPTION_CREDIT = 0x01; //信用卡
		public static final int OPTION_TCOIN = 0x02; //淘金币
		public static final int OPTION_TMALL = 0x04; //天猫超市
		public static final int OPTION_DEPOSIT = 0x08; //保证金
		public static final int OPTION_ALIPAY = 0x10; //支付宝余额
	}

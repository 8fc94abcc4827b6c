/*
 * Builds, once at class load, a table that maps ConsumeType ordinals to the numbers 1 through 5.
 */
package galritix;

import com.de.aligame.core.tv.tvservice.ConsumeType;

// ConsumeType 的 ordinal 到分支序号的映射，运行时不存在的常量会被跳过
class ConsumeTypeOrdinals {
	/**
	 * Index it with ordinal() to get 1 to 5, or 0 for any constant not listed below.
	 */
	static final int[] SWITCH_MAP = new int[ConsumeType.values().length];

	static {
		try {
			SWITCH_MAP[ConsumeType.PAY_BTN_TYPE_LOAN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[ConsumeType.PAY_BTN_TYPE_ALIPAY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[ConsumeType.PAY_BTN_TYPE_DEPOSIT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[ConsumeType.PAY_BTN_TYPE_TAMLL_POINT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[ConsumeType.PAY_BTN_TYPE_SNSCOIN.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}

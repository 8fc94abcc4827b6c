/*
 * Receives the result of a coin charge request and passes it back to the consume activity. A
 * charged order's Alipay order id goes to one of two notify paths, chosen by ChargeModeChecker.
 * Auth expiry and errors are logged, and both end in notifyDispatchResult.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$ChargeCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinChargeOrder;
import com.taobao.api.internal.util.a_2;

public class ChargeAndConsumeCallback implements TopServiceAccessor$ChargeCallback {

	final ConsumeActivity activity;


	public ChargeAndConsumeCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onCharged(CoinChargeOrder order) {
		// A null order produces no notification at all.
		if (order != null) {
			if (ChargeModeChecker.isDispatchEnabled()) {
				ConsumeActivity.notifyAliPayOrder(this.activity, order.getAlipayOrderId());
			} else {
				ConsumeActivity.notifyPayByAliSdk(this.activity, order.getAlipayOrderId());
			}

		}
	}


	public void onAuthExpire() {
		a_2.b("consume", "chargeAndConsume: onAuthExpire:");
		// Expiry is reported with a fixed message rather than an error code.
		ConsumeActivity.notifyDispatchResult(this.activity, "授权失败或者过期");
	}


	public void onError(String errorCode, String errorMsg) {
		a_2.b("consume", "chargeAndConsume::" + errorCode + ",errMsg::" + errorMsg);
		// Only the error code reaches the activity; the message goes only to the log.
		ConsumeActivity.notifyDispatchResult(this.activity, errorCode);
	}
}

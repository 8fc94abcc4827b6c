/*
 * Handles the result of a coin consume request for the consume activity. A returned order is
 * stored on the activity, then read back for its result and credit period, which go to
 * notifyOrderStatus. Auth expiry and errors are logged and routed to notifyDispatchResult.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$ConsumeCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;

public class ConsumeOrderCallback implements TopServiceAccessor$ConsumeCallback {

	final ConsumeActivity activity;


	public ConsumeOrderCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onConsumed(CoinConsumeOrder order) {
		ConsumeActivity.setCoinConsumeOrder(this.activity, order);
		// Reads the order back through the activity, so the set call above must come first.
		ConsumeActivity.notifyOrderStatus(this.activity, ConsumeActivity.getCoinConsumeOrder(this.activity).getResult(), ConsumeActivity.getCoinConsumeOrder(this.activity).getCreditPeriod());
	}


	public void onAuthExpire() {
		a_2.b("consume", "consume onAuthExpire");
		ConsumeActivity.notifyDispatchResult(this.activity, "授权失败或者过期");
	}


	public void onError(String errorCode, String errorMsg) {
		a_2.b("consume", "consume errCode:" + errorCode + ",errMsg::" + errorMsg);
		// The error message, not the code, is passed on here.
		ConsumeActivity.notifyDispatchResult(this.activity, errorMsg);
	}
}

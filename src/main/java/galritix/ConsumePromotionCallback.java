/*
 * Handles the result of a consume promotion lookup. Every outcome ends in notifyCheckPromotion, so
 * the flow goes on whether or not a promotion came back. Only success stores the returned order on
 * the activity first.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$PromotionCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;

public class ConsumePromotionCallback implements TopServiceAccessor$PromotionCallback {

	final ConsumeActivity activity;


	public ConsumePromotionCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onPromotion(CoinConsumeOrder order) {
		ConsumeActivity.setCoinConsumeOrder(this.activity, order);
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}


	public void onAuthExpire() {
		// Expiry is only logged and is not reported as a failure.
		a_2.d("consume", "getGetConsumePromotion Expire");
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}


	public void onError(String errorCode, String errorMsg) {
		a_2.d("consume", "getGetConsumePromotion error:" + errorCode + " msg:" + errorMsg);
		// An error leads to the same next step as success, just without a stored order.
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}
}

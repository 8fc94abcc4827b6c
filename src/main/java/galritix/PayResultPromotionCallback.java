/*
 * Handles a promotion lookup for a PayResultReceiver, using that receiver's activity. Every
 * outcome continues with notifyCheckPromotion. Success first stores the returned order on the
 * activity, while expiry and errors are only logged.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$PromotionCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;

class PayResultPromotionCallback implements TopServiceAccessor$PromotionCallback {

	/**
	 * Its activity field is read on each callback, not copied at construction.
	 */
	final PayResultReceiver owner;


	PayResultPromotionCallback(PayResultReceiver owner) {
		this.owner = owner;
	}


	public void onPromotion(CoinConsumeOrder order) {
		ConsumeActivity.setCoinConsumeOrder(this.owner.activity, order);
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}


	public void onAuthExpire() {
		a_2.d("consume", "getGetConsumePromotion Expire");
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}


	public void onError(String errorCode, String errorMsg) {
		a_2.d("consume", "getGetConsumePromotion error:" + errorCode + " msg:" + errorMsg);
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}
}

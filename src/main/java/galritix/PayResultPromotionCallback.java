package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$PromotionCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;

/**
 * Works like ConsumePromotionCallback but reaches the activity through the owning
 * PayResultReceiver. On error or expiry the flow moves on without storing an order.
 */
class PayResultPromotionCallback implements TopServiceAccessor$PromotionCallback {

	final PayResultReceiver owner;


	PayResultPromotionCallback(PayResultReceiver paramPayResultReceiver) {
		this.owner = paramPayResultReceiver;
	}


	public void onPromotion(CoinConsumeOrder paramCoinConsumeOrder) {
		ConsumeActivity.setCoinConsumeOrder(this.owner.activity, paramCoinConsumeOrder);
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}


	public void onAuthExpire() {
		a_2.d("consume", "getGetConsumePromotion Expire");
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}


	public void onError(String paramString1, String paramString2) {
		a_2.d("consume", "getGetConsumePromotion error:" + paramString1 + " msg:" + paramString2);
		ConsumeActivity.notifyCheckPromotion(this.owner.activity);
	}
}

package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$PromotionCallback;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.domain.CoinConsumeOrder;
import com.taobao.api.internal.util.a_2;

/**
 * Each outcome of the promotion lookup, including error and expiry, moves the flow on to the
 * promotion check, so a failed lookup never stalls it.
 */
public class ConsumePromotionCallback implements TopServiceAccessor$PromotionCallback {

	final ConsumeActivity activity;


	public ConsumePromotionCallback(ConsumeActivity paramConsumeActivity) {
		this.activity = paramConsumeActivity;
	}


	public void onPromotion(CoinConsumeOrder paramCoinConsumeOrder) {
		ConsumeActivity.setCoinConsumeOrder(this.activity, paramCoinConsumeOrder);
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}


	public void onAuthExpire() {
		a_2.d("consume", "getGetConsumePromotion Expire");
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}


	public void onError(String paramString1, String paramString2) {
		a_2.d("consume", "getGetConsumePromotion error:" + paramString1 + " msg:" + paramString2);
		ConsumeActivity.notifyCheckPromotion(this.activity);
	}
}

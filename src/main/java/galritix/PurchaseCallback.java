/*
 * Receives the result of a purchase pay request and passes it on to the caller's purchase
 * listener. On success, the pay response and the earlier purchase response go to
 * StoreApi.startPayment together with the listener. Errors reach the listener as their message
 * only.
 */
package galritix;

import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.tv.top.TopServiceAccessor$PurchasePayCallback;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;
import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;

final class PurchaseCallback implements TopServiceAccessor$PurchasePayCallback {

	final Listeners$OnDoPurchaseListener listener;
	final DegGameStoreViBillingPurchaseResponse response;

	PurchaseCallback(Listeners$OnDoPurchaseListener listener, DegGameStoreViBillingPurchaseResponse response) {
		this.listener = listener;
		this.response = response;
	}


	public void onPurchasePaid(DegGameStoreViBillingPurchasePayResponse payResponse) {
		a_2.c("onPurchasePayResult do onPurchasePaySuccess");
		// The purchase response given at construction is paired here with the new pay response.
		StoreApi.startPayment(payResponse, this.response, this.listener);
	}


	/**
	 * Auth expiry is not passed on, so in that case the listener gets neither success nor error.
	 */
	public void onAuthExpire() {
	}


	public void onError(String errorCode, String errorMsg) {
		a_2.c("onPurchaseSuccess do onError");
		// Only the message is passed on; the error code is not.
		this.listener.onError(errorMsg);
	}
}

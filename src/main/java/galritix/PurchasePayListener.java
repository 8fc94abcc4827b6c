/*
 * Maps pay listener outcomes onto the purchase listener. A cancel becomes an error with a fixed
 * text, an error passes its message on, and a success logs the title and amount and passes them to
 * onPaySuccess.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.api.Listeners$PurchaseOrder;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;

final class PurchasePayListener implements Listeners$IPayListener {

	final DegGameStoreViBillingPurchasePayResponse response;
	final Listeners$OnDoPurchaseListener listener;

	PurchasePayListener(DegGameStoreViBillingPurchasePayResponse response, Listeners$OnDoPurchaseListener listener) {
		this.response = response;
		this.listener = listener;
	}


	public void onCancel(String title, int amount) {
		a_2.b("StoreApiManager", " onPurchasePaySuccess canceled");
		// A cancel arrives through onError, so the listener can tell it from a failure only by its
		// text.
		this.listener.onError("user canceled");
	}


	public void onError(String title, int amount, String errorMessage) {
		a_2.b("StoreApiManager", " onPurchasePaySuccess onError :" + errorMessage);
		this.listener.onError(errorMessage);
	}


	public void onSuccess(String title, int amount) {
		a_2.b("StoreApiManager", "onPurchasePaySuccess onSuccess title:" + title + " amount:" + amount);
		Listeners$PurchaseOrder order = new Listeners$PurchaseOrder();
		// Id and status come from the pay response given at construction, not from the callback
		// arguments.
		order.setId(this.response.getOrderId());
		order.setStatus(this.response.getPurchaseStatus());
		// Title and amount are passed straight through from the pay result.
		this.listener.onPaySuccess(title, amount);
	}
}

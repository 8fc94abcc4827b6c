package galritix;

import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.api.Listeners$PurchaseOrder;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;

/**
 * Passes the pay result on to the purchase listener, turning a cancel into an error.
 */
final class PurchasePayListener implements Listeners$IPayListener {

	final DegGameStoreViBillingPurchasePayResponse response;
	final Listeners$OnDoPurchaseListener listener;

	PurchasePayListener(DegGameStoreViBillingPurchasePayResponse paramDegGameStoreViBillingPurchasePayResponse, Listeners$OnDoPurchaseListener paramOnDoPurchaseListener) {
		this.response = paramDegGameStoreViBillingPurchasePayResponse;
		this.listener = paramOnDoPurchaseListener;
	}


	public void onCancel(String paramString, int paramInt) {
		a_2.b("StoreApiManager", " onPurchasePaySuccess canceled");
		// A cancel is reported as an error with a fixed message; the arguments are dropped.
		this.listener.onError("user canceled");
	}


	public void onError(String paramString1, int paramInt, String paramString2) {
		a_2.b("StoreApiManager", " onPurchasePaySuccess onError :" + paramString2);
		this.listener.onError(paramString2);
	}


	public void onSuccess(String paramString, int paramInt) {
		a_2.b("StoreApiManager", "onPurchasePaySuccess onSuccess title:" + paramString + " amount:" + paramInt);
		// The order is filled from the purchase response but never passed on; the listener gets
		// only the title and the amount.
		Listeners$PurchaseOrder localPurchaseOrder = new Listeners$PurchaseOrder();
		localPurchaseOrder.setId(this.response.getOrderId());
		localPurchaseOrder.setStatus(this.response.getPurchaseStatus());
		this.listener.onPaySuccess(paramString, paramInt);
	}
}

/*
 * Handles the reply to the purchase request sent by StoreApi.doPurchase. Only an order in status
 * PENDING goes on, to StoreApi.queryPurchaseResult, which asks for payment data for that order id.
 * Any other status ends the flow with an error naming the status. Auth expiry and errors go
 * straight to the caller's listener, errors by message only.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.tv.top.TopServiceAccessor$PurchaseCallback;

final class PurchaseCallback2 implements TopServiceAccessor$PurchaseCallback {
    final Listeners$OnDoPurchaseListener listener;

    PurchaseCallback2(Listeners$OnDoPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchased(DegGameStoreViBillingPurchaseResponse purchaseResponse) {
        String status = purchaseResponse.getPurchaseOrder().getStatus();
        // Comparing from the literal side keeps a null status from throwing; it falls into the
        // error branch and prints as null.
        if ("PENDING".equals(status)) {
            a_2.c("onPurchaseResult order:" + purchaseResponse.getPurchaseOrder().getId() + " status:" + status);
            // The same listener travels on, so the payment step answers the original caller.
            StoreApi.queryPurchaseResult(purchaseResponse, this.listener);
        } else {
            this.listener.onError("purchase status[" + status + "] error");
        }

    }

    @Override
    public void onAuthExpire() {
        this.listener.onAuthExpire();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        a_2.d("purchase do onError, errCode:" + errCode + " errMsg:" + errMsg);
        // As in the product list adapter, errCode is logged but not forwarded.
        this.listener.onError(errMsg);
    }
}

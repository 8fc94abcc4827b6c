/*
 * Listener passed to purchasePay, which always sends the same fixed payment type.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.DegGameStoreViBillingPurchasePayResponse;

public interface TopServiceAccessor$PurchasePayCallback extends TopServiceAccessor$BaseCallback {
    void onPurchasePaid(DegGameStoreViBillingPurchasePayResponse resp);
}

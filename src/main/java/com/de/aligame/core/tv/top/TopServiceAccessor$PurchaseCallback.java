/*
 * Listener passed to purchase; receives the raw billing purchase response.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.DegGameStoreViBillingPurchaseResponse;

public interface TopServiceAccessor$PurchaseCallback extends TopServiceAccessor$BaseCallback {
    void onPurchased(DegGameStoreViBillingPurchaseResponse resp);
}

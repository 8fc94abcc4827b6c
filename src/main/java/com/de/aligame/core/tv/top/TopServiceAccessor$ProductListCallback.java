/*
 * Listener passed to getStoreProductList; receives the list of purchasable product models.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.DSPurchasableProductModel;

import java.util.List;

public interface TopServiceAccessor$ProductListCallback extends TopServiceAccessor$BaseCallback {
    void onProductList(List<DSPurchasableProductModel> modelArray);
}

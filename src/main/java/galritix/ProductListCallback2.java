/*
 * Adapts the TOP service's product list reply to the store listener. Each
 * DSPurchasableProductModel is wrapped as a PurchasableProduct in the same order. The list is
 * cached in StoreApi.productList before the listener receives it, and doPurchase later looks up
 * prices in that cache. Auth expiry is passed on as is; errors pass on only the message and drop
 * the code.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.DSPurchasableProductModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.de.aligame.core.api.Listeners$OnGetStoreProductListListener;
import com.de.aligame.core.api.Listeners$PurchasableProduct;
import com.de.aligame.core.tv.top.TopServiceAccessor$ProductListCallback;

final class ProductListCallback2 implements TopServiceAccessor$ProductListCallback {
    final Listeners$OnGetStoreProductListListener listener;

    ProductListCallback2(Listeners$OnGetStoreProductListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductList(List<DSPurchasableProductModel> products) {
        // Sized to the reply, so the list grows no further during the copy.
        ArrayList<Listeners$PurchasableProduct> infoProducts = new ArrayList<>(products.size());
        Iterator<DSPurchasableProductModel> iterator = products.iterator();

        while (iterator.hasNext()) {
            DSPurchasableProductModel product = iterator.next();
            infoProducts.add(new Listeners$PurchasableProduct(product));
        }

        // Replaces any earlier cache, even with an empty list, after which every doPurchase
        // reports that no product matches.
        StoreApi.productList = infoProducts;
        this.listener.onResult(infoProducts);
    }

    @Override
    public void onAuthExpire() {
        this.listener.onAuthExpire();
    }

    @Override
    public void onError(String code, String message) {
        // The service error code is not forwarded; the listener sees only the message.
        this.listener.onError(message);
    }
}

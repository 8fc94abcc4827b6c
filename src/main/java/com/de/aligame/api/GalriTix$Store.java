/*
 * Store operations for licenses, products, purchases and gifts, each forwarded with its listener
 * to a static StoreApi method; results come back through the listener, never through a return
 * value.
 */
package com.de.aligame.api;

import galritix.StoreApi;

import com.de.aligame.core.api.Listeners$IGetGiftListListener;
import com.de.aligame.core.api.Listeners$ITakeGiftListener;
import com.de.aligame.core.api.Listeners$OnActivateLicenseListener;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.api.Listeners$OnGetStoreProductListListener;

public class GalriTix$Store {
    public static void activateLicense(Listeners$OnActivateLicenseListener listener) {
        StoreApi.activateLicense(listener);
    }

    public static void getProductList(Listeners$OnGetStoreProductListListener listener) {
        StoreApi.getStoreProducts(listener);
    }

    public static void doPurchase(String productId, long licenseId, Listeners$OnDoPurchaseListener listener) {
        // The primitive license id is boxed to a Long before being passed on; takeGifts boxes the
        // gift id the same way.
        StoreApi.doPurchase(productId, Long.valueOf(licenseId), listener);
    }

    public static void queryGifts(Listeners$IGetGiftListListener listener) {
        StoreApi.getGiftList(listener);
    }

    public static void takeGifts(long giftId, Listeners$ITakeGiftListener listener) {
        StoreApi.takeGift(Long.valueOf(giftId), listener);
    }
}

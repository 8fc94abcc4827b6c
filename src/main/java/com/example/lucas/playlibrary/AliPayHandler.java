/*
 * startPay reads the order number, name and price from the Bundle and passes them to GalriTix.pay.
 * When the current SdkManager instance is not the one recorded by the last successful init, it
 * runs GalriTix.init first and pays from the init callback. The Result adapter forwards the SDK's
 * success, error and cancel to the callback given to setOnResultCallBackListener, and an init
 * failure reaches the same callback with code -1. With no callback set, every outcome is dropped.
 */
package com.example.lucas.playlibrary;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.de.aligame.api.GalriTix;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.Listeners$IPayListener;

import galritix.SdkManager;

/**
 * Pays through the bundled game SDK (GalriTix): it is started once with the app's key and secret
 * (the application's meta-data "ali_app_key" and "ali_app_secret"), then pays the order.
 */
public class AliPayHandler extends PayHandler {
    /** The SDK that this handler's init started; GalriTix.destroy releases it, so a later pay inits again. */
    private static SdkManager started;
    private PayResultCallback callback;

    public void setOnResultCallBackListener(PayResultCallback callback) {
        this.callback = callback;
    }

    /** params: "order_no", "name" and "price" (yuan). */
    public void startPay(Activity activity, Bundle params) {
        final String orderNo = params.getString("order_no");
        final String name = params.getString("name");
        // getDouble gives 0.0 for a missing key, so an absent price is sent as "0.0"; a price of
        // 12.5 is sent as the text "12.5".
        final String price = String.valueOf(params.getDouble("price"));
        final SdkManager sdk = SdkManager.getInstance();
        // Checks identity against the current singleton: a new SdkManager instance fails this
        // check, so init runs again.
        if (started == sdk) {
            GalriTix.pay(name, orderNo, price, orderNo, new Result());
            return;
        }
        // Missing meta-data or an unresolvable package gives an empty Bundle, and the key and
        // secret passed to init are then null.
        Bundle meta = metaData(activity);
        GalriTix.init(activity.getApplicationContext(), meta.getString("ali_app_key"), meta.getString("ali_app_secret"),
                new Listeners$IInitListener() {
                    @Override
                    public void onInitFinish() {
                        // Recorded only on success, so after a failed init the next startPay tries
                        // init again.
                        started = sdk;
                        GalriTix.pay(name, orderNo, price, orderNo, new Result());
                    }

                    @Override
                    public void onInitError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(orderNo, -1, errorMessage);
                        }
                    }
                }, null);
    }

    private static Bundle metaData(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; returning an empty Bundle instead
            // lets the getString calls above skip a null check.
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** Hands the SDK's answer on to the app's callback. */
    private class Result implements Listeners$IPayListener {
        @Override
        public void onSuccess(String outTradeNo, int paymentAmount) {
            if (callback != null) {
                callback.onSuccess(outTradeNo, paymentAmount);
            }
        }

        @Override
        public void onError(String outTradeNo, int errorCode, String errorMessage) {
            if (callback != null) {
                callback.onError(outTradeNo, errorCode, errorMessage);
            }
        }

        @Override
        public void onCancel(String errorMessage, int cancel) {
            if (callback != null) {
                callback.onCancel(errorMessage, cancel);
            }
        }
    }
}

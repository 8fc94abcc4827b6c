/*
 * Public entry point that builds and starts the three request tasks. requestPay signs the payment
 * fields and posts them as a form body, queryStatus signs an order id and sends it as a GET query
 * string, and fetchQrCode downloads an image from a URL exactly as given. Each task reports to its
 * callback, which is also the key that cancelTask looks up.
 */
package com.ixvevio.pay.request;

import android.os.AsyncTask;

import com.ixvevio.pay.PayInfo;

import java.util.HashMap;

public class PayApi {

    /** Setting: the pay service's address, this machine unless set otherwise. */
    public static final String SERVICE_URL_PROPERTY = "ixvevio.pay.url";

    private static String serviceUrl() {
        // Falls back to a fixed default when the system property is unset.
        return System.getProperty(SERVICE_URL_PROPERTY, "http://127.0.0.1:8765/api");
    }

    public static void requestPay(PayInfo payInfo, String sia, String secret, PayCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", payInfo.getName());
        params.put("price", String.valueOf(payInfo.getPrice()));
        params.put("quantity", String.valueOf(payInfo.getQuantity()));
        params.put("payment_type", "" + payInfo.getPay_Way());
        params.put("notify_url", payInfo.getNotifyUrl());
        params.put("custom_data", payInfo.getCustomData().toString());
        params.put("view_type", "small");
        params.put("key", sia);
        // The signed string, sign included, is already the whole form body, so RequestPayTask
        // posts it unchanged.
        String body = Signer.buildSignedQuery(params, secret);
        RequestPayTask task = new RequestPayTask(serviceUrl() + "/request-pay", callback, payInfo, body);
        task.execute();
    }

    public static void fetchQrCode(String url, PayCallback callback) {
        BitmapTask task = new BitmapTask(url, callback);
        task.execute();
    }

    public static void queryStatus(String callbackId, String sia, String secret, PayCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", callbackId);
        params.put("key", sia);
        String qs = Signer.buildSignedQuery(params, secret);
        String url = serviceUrl() + "/order-status?" + qs;
        OrderStatusTask task = new OrderStatusTask(url, callback, callbackId);
        task.execute();
    }

    public static void cancelTask(Object key) {
        JsonTask task = JsonTask.findTask(key);
        // Tasks that have finished are left alone; cancel(true) may interrupt a request in
        // progress.
        if (null != task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
}

package com.ixvevio.pay.request;

import android.os.AsyncTask;

import com.ixvevio.pay.PayInfo;

import java.util.HashMap;

public class PayApi {

    private static final String REQUEST_PAY_URL = "https://pay.vendor.example/api/request-pay";

    private static final String ORDER_STATUS_URL = "https://pay.vendor.example/api/order-status";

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
        String body = Signer.buildSignedQuery(params, secret);
        RequestPayTask task = new RequestPayTask(REQUEST_PAY_URL, callback, payInfo, body);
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
        String url = ORDER_STATUS_URL + "?" + qs;
        OrderStatusTask task = new OrderStatusTask(url, callback, callbackId);
        task.execute();
    }

    public static void cancelTask(Object key) {
        JsonTask task = JsonTask.findTask(key);
        if (null != task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
}

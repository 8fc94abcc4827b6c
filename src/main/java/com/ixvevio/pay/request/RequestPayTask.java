/*
 * Submits a payment request by posting a pre-signed body. The data object that comes back supplies
 * the QR code url and the order_id, which are written into the same PayInfo that is then delivered
 * to the callback.
 */
package com.ixvevio.pay.request;

import com.ixvevio.pay.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestPayTask extends JsonTask {

    final PayInfo payInfo;
    final String body;

    RequestPayTask(String url, TaskCallback callback, final PayInfo payInfo, String body) {
        super(url, callback);
        this.payInfo = payInfo;
        this.body = body;
    }

    protected PayInfo parseResult(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        String qrcode_url = data.getString("url");
        String callbackId = data.getString("order_id");

        synchronized (this) {
            payInfo.setCallbackURL(qrcode_url);
            payInfo.setCallbackId(callbackId);
        }
        return payInfo;
    }

    @Override
    protected Object parseJson(String json) throws JSONException {
        return parseResult(json);
    }

    @Override
    protected byte[] getBody() {
        // Replaces form encoding, so request sees a non-null body and uses POST.
        return body.getBytes();
    }
}

/*
 * Fetches an order's state: the envelope's data string is parsed as a JSON object and passed,
 * together with the order id given at construction, to OrderStatus.fromJson, whose result reaches
 * the callback.
 */
package com.ixvevio.pay.request;

import com.ixvevio.pay.session.OrderStatus;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderStatusTask extends JsonTask {

    final String orderId;

    OrderStatusTask(String url, TaskCallback callback, String orderId) {
        super(url, callback);
        this.orderId = orderId;
    }

    protected OrderStatus parseResult(String json) throws JSONException {
        return OrderStatus.fromJson(orderId, new JSONObject(json));
    }

    @Override
    protected Object parseJson(final String json) throws JSONException {
        return parseResult(json);
    }
}

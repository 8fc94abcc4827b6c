package com.ixvevio.pay.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order's state as the pay service reports it: TVPayment.STATUS_UNPAID or STATUS_PAID.
 */
public class OrderStatus {
    public final String orderId;
    public final int status;

    OrderStatus(String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }

    public static OrderStatus fromJson(String orderId, JSONObject json) throws JSONException {
        // getInt throws JSONException when "status" is missing or not numeric. A numeric string
        // such as "11" is accepted.
        return new OrderStatus(orderId, json.getInt("status"));
    }
}

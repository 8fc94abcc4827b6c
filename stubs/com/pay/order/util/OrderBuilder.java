// Stand-in for the platform's order signer (com.pay.order.util): takes the order text as built by
// the caller, optionally after a given prefix, and signs it as PayOrderInfo does.
package com.pay.order.util;

import com.pay.sdk.order.PayOrderInfo;

public class OrderBuilder extends PayOrderInfo {
    public void build(String orderInfo) {
        order = orderInfo;
    }

    public void build(String prefix, String orderInfo) {
        order = prefix + "&" + orderInfo;
    }
}

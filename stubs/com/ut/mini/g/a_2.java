// Stand-in for the UT analytics service (com.ut.mini.g): a payment event's builder.
package com.ut.mini.g;

import com.ut.mini.e_2;

import java.util.Map;

public class a_2 extends e_2 {
    public a_2(String page, int errCode, String errDesc, String orderId, String orderTotal, Map<String, String> properties) {
        fields.put("page", page);
        fields.put("err_code", String.valueOf(errCode));
        fields.put("err_desc", errDesc);
        fields.put("order_id", orderId);
        fields.put("order_total", orderTotal);
        a(properties);
    }
}

// Stand-in for the LeTV store's pay server (billing, not rebuilt): it lists the payment types,
// numbers the orders it signs, and answers that every order is unpaid.
package com.letv.tvos.paysdk.application.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class StoreServer {
    private static int lastOrder;

    private StoreServer() {
    }

    static synchronized String answer(String url, Map<String, String> params) throws IOException {
        Gson gson = new Gson();
        if (UrlSet.URL_PAYMENT.equals(url)) {
            return "[{\"code\":\"ALIPAY\",\"name\":\"Alipay\"},{\"code\":\"WXPAY\",\"name\":\"WeChat Pay\"}]";
        }
        if (UrlSet.URL_GET_ORDER_INFO.equals(url)) {
            return gson.toJson(Collections.singletonMap("orderNumber", "LT" + (++lastOrder)));
        }
        if (UrlSet.URL_CHECK_ORDERS_STATE.equals(url)) {
            Map<String, Boolean> paid = new LinkedHashMap<String, Boolean>();
            for (String orderNumber : params.get("orderNumbers").split(",")) {
                paid.put(orderNumber, false);
            }
            return gson.toJson(Collections.singletonMap("paid", paid));
        }
        throw new IOException("The store stand-in does not serve " + url);
    }
}

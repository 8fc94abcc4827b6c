// Stand-in for the LeTV store pay SDK's endpoint list (not in the tree). The store's server is the
// StoreServer stand-in; the base comes from the letv.store.url setting.
package com.letv.tvos.paysdk.application.network;

public final class UrlSet {
    static final String BASE = System.getProperty("letv.store.url", "http://localhost/letv-store");
    public static final String URL_PAYMENT = BASE + "/payment/types";
    public static final String URL_GET_ORDER_INFO = BASE + "/order/sign";
    public static final String URL_CHECK_ORDERS_STATE = BASE + "/order/state";
    public static final String URL_CHECK_UNFINISHED_ORDERS_LIST = BASE + "/order/list";
    public static final String URL_CHECK_CONSUMER_HAS_BUY = BASE + "/order/bought";
    public static final String URL_SET_ORDER_COMPLETION = BASE + "/order/complete";

    private UrlSet() {
    }
}

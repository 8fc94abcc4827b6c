package com.example.lucas.playlibrary;

/**
 * Outcome of a pay through AliPayHandler.
 */
public interface PayResultCallback {
    /**
     * Every outcome carries the order number and the pay type it concerns.
     */
    void onSuccess(String orderNo, int paytype);

    void onError(String orderNo, int paytype, String msg);

    void onCancel(String orderNo, int paytype);
}

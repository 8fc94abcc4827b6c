package com.example.lucas.playlibrary;

/**
 * Outcome of a purchase through CcPayHandler: status 0 is paid, 1 is failed.
 */
public interface CcPayResultCallback {
    /**
     * CcPayHandler passes the product name as goodsNum.
     */
    void onPurchaseResult(int status, String orderNum, String goodsNum, String channelAlias,
                          double price, String phoneNum, String productInfo);
}

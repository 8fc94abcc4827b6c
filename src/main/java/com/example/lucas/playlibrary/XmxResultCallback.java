package com.example.lucas.playlibrary;

import com.ixvevio.pay.PayInfo;

/**
 * Outcome of a pay through XmxPayHandler: code 11 is paid.
 */
public interface XmxResultCallback {
    /**
     * Gets the status that ended the pay and the order's PayInfo. Only code 11 means paid.
     */
    void onPaymentResult(int code, PayInfo payInfo);
}

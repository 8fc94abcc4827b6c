/*
 * Carries one payment's PayInfo and status callback, reads the app key and secret from TVPayment's
 * static getters, and forwards each status change to the callback together with the PayInfo.
 */
package com.ixvevio.pay.session;

import com.ixvevio.pay.PayInfo;
import com.ixvevio.pay.TVPayment;

public class PaymentSession {
    public PayInfo payInfo;
    public TVPayment.Callback callback ;

    public PaymentSession(PayInfo payInfo, TVPayment.Callback callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    public final String getAppKey() {
        return TVPayment.getAppKey();
    }

    public final String getAppSecret() {
        return TVPayment.getAppSecret();
    }
    public final void notifyStatus(int status) {
        if (callback != null) {
            callback.onStatusChanged(status,payInfo);
        }
    }
}

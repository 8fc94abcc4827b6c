/*
 * Runs one payment per PayCore instance. pay() checks login and authorization first: if the user
 * is logged in but not authorized, it registers authListener under a fixed key and starts a login
 * whose callbacks go on to startPayment; otherwise it calls startPayment at once. startPayment
 * builds the order and sign through PayOrderInfo and packs the order details, app key and secret,
 * and (when logged in) the session token into a Bundle. It then hands these to a router whose
 * callback maps the result onto the IPayListener. The static paying flag is shared by all
 * instances, so a second payment is refused while one is running.
 */
package com.de.aligame.mc.pay;

import galritix.AliTvAuth;
import galritix.AuthListenerRegistry;
import galritix.AuthSession;
import galritix.PayManager;

import android.os.Bundle;
import android.os.RemoteException;

import com.pay.sdk.order.PayOrderInfo;
import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;
import com.yunos.tv.b.c;
import com.yunos.tv.b.e;

public class PayCore implements Runnable {
    /**
     * Shared across all instances; set at the start of startPayment and cleared only in the router
     * callback or the RemoteException branch.
     */
    static boolean paying = false;
    String title;
    int amount;
    private String orderId;
    private String notifyUrl;
    Listeners$IPayListener payListener;

    public PayCore(String title, int amount, String orderId, String notifyUrl, Listeners$IPayListener listener) {
        this.title = title;
        this.amount = amount;
        this.orderId = orderId;
        this.notifyUrl = notifyUrl;
        payListener = listener;
    }

    /**
     * Returns false only when a payment is already running, after reporting onError; otherwise it
     * returns true even if the router call throws, because that failure reaches the caller through
     * the listener.
     */
    final boolean startPayment() {
        if (paying) {
            payListener.onError(this.title, this.amount, "上次支付还未结束");
            return false;
        } else {
            paying = true;
        }

        PayOrderInfo mb = new PayOrderInfo();
        mb.setOrderInfo("", "", "123", this.title, this.amount + "", this.notifyUrl, this.orderId, 2);
        String order = mb.getOrder();
        String sign = mb.getSign();

        Bundle mExtras = new Bundle();
        mExtras.putString("provider", "alipay");
        mExtras.putString("title", this.title);
        mExtras.putString("appkey", McConfig.getAppKey());
        mExtras.putString("appsecret", McConfig.getAppSecret());
        mExtras.putInt("amount", this.amount);

        // The optional keys are left out of the Bundle, not stored as null.
        if (this.orderId != null) {
            mExtras.putString("orderid", this.orderId);
        }
        if (this.notifyUrl != null) {
            mExtras.putString("notifyurl", this.notifyUrl);
        }

        if (AuthSession.getInstance().isLoggedIn()) {
            mExtras.putString("session", AuthSession.getInstance().getSessionToken());
        }

        a_2.b("aliTVPay", "payer.aliTVPay, order:" + order);
        a_2.b("aliTVPay", "payer.aliTVPay, sign:" + sign);

        com.yunos.tv.b.a_2 router = new com.yunos.tv.b.a_2();
        try {
            // The callback runs when the pay process ends, and it is the normal place paying is
            // reset; until it or the catch below runs, every later startPayment is refused.
            router.a(McConfig.getGlobalContext(), order, sign, mExtras, new c() {
                public void onPayProcessEnd(e result) {
                    a_2.b("GalriTix", "router onPayProcessEnd result" + (result == null ? null : result.getPayResult()));
                    // A null result counts as a failure, and onError then receives a null message.
                    if (result != null && result.getPayResult()) {
                        payListener.onSuccess(title, amount);
                    } else {
                        String errMsg = result == null ? null : result.getPayFeedback();
                        a_2.d("GalriTix", "router pay result errMsg = " + errMsg);
                        // Only this exact feedback text is reported as a cancel; any other text,
                        // or null, goes to onError.
                        if (errMsg != null && errMsg.equals("取消")) {
                            payListener.onCancel(title, amount);
                        } else {
                            payListener.onError(title, amount, errMsg);
                        }
                    }
                    paying = false;
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            a_2.d("GalriTix", "router pay exception :" + e.getMessage());
            payListener.onError(title, amount, "unkown exception");
            paying = false;
        }
        return true;
    }

    /**
     * Registered by pay() for the login it starts. Success and error both go on to startPayment,
     * so a failed authorization still attempts the payment.
     */
    private Listeners$IAuthListener authListener = new Listeners$IAuthListener() {
        @Override
        public void onAuthSucess(int from) {
            a_2.b("PayCore", "onAuthSucess from:" + from);
            startPayment();
        }

        @Override
        public void onAuthError(int error, String msg) {
            a_2.b("PayCore", "onAuthError :" + msg);
            startPayment();
        }

        @Override
        public void onAuthCancel() {
            a_2.b("PayCore", "onAuthCancel");
            // If PayManager.enabled is set, a cancel consumes the flag and reports onCancel
            // instead of paying; otherwise the payment proceeds.
            if (PayManager.enabled) {
                PayManager.enabled = false;
                if (payListener != null) {
                    payListener.onCancel(title, amount);
                }
            }else {
                startPayment();
            }
        }

        @Override
        public void onLogout() {
            a_2.b("PayCore", "onLogout");
        }
    };

    /**
     * Always returns true, since the outcome arrives only through the pay listener. A login is
     * started only for a logged-in but unauthorized user; a user who is not logged in goes
     * straight to startPayment.
     */
    public boolean pay() {
        boolean isLogged = AliTvAuth.getInstance().isLoggedIn();
        boolean isAuthed = AliTvAuth.getInstance().isAuthorized();
        if (isLogged && !isAuthed) {
            AuthListenerRegistry.putListener("prepare_core_pay", authListener, true);
            AliTvAuth.getInstance().login(-9996);
        } else {
            startPayment();
        }
        return true;
    }

    /**
     * Runnable entry point that does exactly what pay() does.
     */
    public void run() {
        pay();
    }
}

/*
 * Runs one QR-code payment at a time through the static current session. pay() creates the order,
 * stores its id, then starts a chain of status queries on the main looper, each sent 2 s after the
 * previous answer. Each run checks current, so finish() or a newer pay() ends the chain; otherwise
 * only a PAID answer stops it.
 */
package com.ixvevio.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvevio.pay.request.PayApi;
import com.ixvevio.pay.request.PayCallback;
import com.ixvevio.pay.session.OrderStatus;
import com.ixvevio.pay.session.PaymentSession;
import com.ixvevio.pay.store.OrderStore;

/**
 * Entry of the QR pay flow: pay() orders the payment from the pay service, reports
 * STATUS_QRCODE once the order's QR code URL is known, then polls the order and reports its
 * status until it is paid or the session is finished.
 */
public class TVPayment {
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_QRCODE = 1;
    public static final int STATUS_UNPAID = 10;
    public static final int STATUS_PAID = 11;

    /**
     * Counted from each answer, not from each send; a query that fails is retried after the same 2
     * s.
     */
    private static final long POLL_INTERVAL_MS = 2000;

    private static String appKey;
    private static String appSecret;
    /**
     * The session being polled; a later pay() replaces it, so the earlier session's next scheduled
     * run finds current != session and stops.
     */
    private static PaymentSession current;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onStatusChanged(int status, PayInfo payInfo);
    }

    public static void init(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static PaymentSession pay(Context context, PayInfo payInfo, Callback callback) {
        // The callbacks keep only the application context, not the one passed in, while the
        // request is out.
        final Context appContext = context.getApplicationContext();
        final PaymentSession session = new PaymentSession(payInfo, callback);
        current = session;
        PayApi.requestPay(payInfo, session.getAppKey(), session.getAppSecret(), new PayCallback() {
            @Override
            public void onSuccess(Object result) {
                // Reads the order id from payInfo, so it must already be set there when onSuccess
                // runs.
                OrderStore.getInstance(appContext).addOrder(session.payInfo.getCallbackOrderID());
                session.notifyStatus(STATUS_QRCODE);
                // Runs even if finish() came first; the delayed run then stops at its first check,
                // before any query.
                poll(session);
            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable cause) {
                session.notifyStatus(STATUS_FAILED);
            }
        });
        return session;
    }

    /** Stops polling the current session's order. */
    public static void finish() {
        current = null;
    }

    private static void poll(final PaymentSession session) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                PayApi.queryStatus(session.payInfo.getCallbackOrderID(), session.getAppKey(), session.getAppSecret(), new PayCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        int status = ((OrderStatus) result).status;
                        // Checked again because finish() or another pay() may come while the query
                        // is out; a stale answer is not reported.
                        if (current == session) {
                            session.notifyStatus(status);
                        }
                        // Rescheduled even for a replaced session; that next run returns at the
                        // current check.
                        if (status != STATUS_PAID) {
                            poll(session);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, Throwable cause) {
                        poll(session);
                    }
                });
            }
        }, POLL_INTERVAL_MS);
    }
}

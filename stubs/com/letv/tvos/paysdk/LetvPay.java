// Stand-in for the LeTV store pay SDK's entry point (not in the tree): the members PayActivity and
// RequestMaker call, and init, which hands in the app key and the pay listener.
package com.letv.tvos.paysdk;

import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;

public final class LetvPay {
    /** Told how a pay screen ended. */
    public interface OnPayListener {
        void onPayFailed(LetvOrder order, int errorCode);
    }

    private static String appKey;
    private static OnPayListener onPayListener;

    private LetvPay() {
    }

    public static void init(String key, OnPayListener listener) {
        appKey = key;
        onPayListener = listener;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static OnPayListener getOnPayListener() {
        return onPayListener;
    }

    /** Ends the pay session: the listener is told nothing more. */
    public static void quit() {
        onPayListener = null;
    }
}

package com.example.lucas.playlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A handler whose channel pays in another screen: startPay opens it for a result, and the
 * calling activity hands its onActivityResult on to handleActivityResult.
 */
public abstract class PayHelper extends PayHandler {
    /**
     * Stays null until setOnResultCallBackListener is called, so it can still be null when a
     * result arrives.
     */
    protected DangBeiResultCallback callback;

    public void setOnResultCallBackListener(DangBeiResultCallback callback) {
        this.callback = callback;
    }

    public abstract void startPay(Activity activity, Bundle params);

    /**
     * Expects the calling activity's onActivityResult arguments unchanged, because startPay opened
     * the pay screen from that activity.
     */
    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
}

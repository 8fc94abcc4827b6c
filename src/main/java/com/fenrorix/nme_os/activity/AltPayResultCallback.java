/*
 * Receives the result of the payment started by AltPayOrderCallback. On success it sets the
 * activity's result to RESULT_OK with isNeedPay false, and Android delivers that result to the
 * caller when the activity finishes.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.lucas.playlibrary.PayResultCallback;

class AltPayResultCallback implements PayResultCallback {

    final AltPayOrderCallback altPayOrderCallback;

    AltPayResultCallback(AltPayOrderCallback altPayOrderCallback) {
        this.altPayOrderCallback = altPayOrderCallback;
    }

    @Override
    public void onSuccess(String s, int i) {
        Intent intent = new Intent();
        intent.putExtra("isNeedPay", false);
        altPayOrderCallback.activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onError(String s, int i, String s1) {

    }

    @Override
    public void onCancel(String s, int i) {

    }
}

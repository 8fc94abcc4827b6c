/*
 * Maps the PID handler's result code. A value of 1 sets RESULT_OK with isNeedPay false on the
 * activity and shows the pay dialog with the returned string. Any other code shows a
 * payment-failed toast.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.lucas.playlibrary.DangBeiResultCallback;

class PidPayResultCallback implements DangBeiResultCallback {

    final PidPayOrderCallback pidPayOrderCallback;

    PidPayResultCallback(PidPayOrderCallback pidPayOrderCallback) {
        this.pidPayOrderCallback = pidPayOrderCallback;
    }

    @Override
    public void onPayResult(int i, String s) {
        if (i == 1) {
            Intent intent = new Intent();
            intent.putExtra("isNeedPay", false);
            pidPayOrderCallback.activity.setResult(Activity.RESULT_OK, intent);
            pidPayOrderCallback.activity.showPayDialog(s);
        } else {
            Toast.makeText(pidPayOrderCallback.activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}

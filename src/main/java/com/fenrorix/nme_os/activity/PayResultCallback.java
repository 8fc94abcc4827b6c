/*
 * Reacts to the purchase result from the payment library. Status 0 sets the activity's result to
 * RESULT_OK with isNeedPay false and shows the pay dialog with the signed data. Status 1 and any
 * other code each show only a toast.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.lucas.playlibrary.CcPayResultCallback;

class PayResultCallback implements CcPayResultCallback {
    final PayPrecreateCallback owner;
    PayResultCallback(PayPrecreateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseResult(int StatusCode, String signData, String payMethod, String orderId, double productPrice, String extraJsonObj, String transaction_id) {
        if (StatusCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("isNeedPay", false);
            // This only records the result; the caller receives it once the activity finishes.
            this.owner.activity.setResult(Activity.RESULT_OK, intent);
            this.owner.activity.showPayDialog(signData);
        } else if (StatusCode == 1) {
            Toast.makeText(this.owner.activity, "支付失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.activity, "未知异常", Toast.LENGTH_SHORT).show();
        }
    }
}

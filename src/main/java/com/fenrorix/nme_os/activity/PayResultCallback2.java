/*
 * Reacts to the payment result from the shared pay instance. Code 11 sets the activity result to
 * RESULT_OK with isNeedPay false and shows the pay dialog for the callback order id from PayInfo.
 * Every other code shows a payment-failed toast.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.lucas.playlibrary.XmxResultCallback;
import com.ixvevio.pay.PayInfo;

class PayResultCallback2 implements XmxResultCallback {

    final PayOrderCallback payOrderCallback;

    PayResultCallback2(PayOrderCallback payOrderCallback) {
        this.payOrderCallback = payOrderCallback;
    }

    @Override
    public void onPaymentResult(int code, PayInfo paymentInfo) {
        switch (code) {
            case 11: // payment succeeded
                Intent intent = new Intent();
                intent.putExtra("isNeedPay", false);
                // setResult only records the result, which reaches the caller when the activity
                // finishes.
                payOrderCallback.activity.setResult(Activity.RESULT_OK, intent);
                payOrderCallback.activity.showPayDialog(paymentInfo.getCallbackOrderID());
                break;
            default:
                Toast.makeText(payOrderCallback.activity, "支付失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

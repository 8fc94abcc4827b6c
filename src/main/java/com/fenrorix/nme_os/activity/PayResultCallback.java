package com.fenrorix.nme_os.activity;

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
            Intent intent2 = new Intent();
            intent2.putExtra("isNeedPay", false);
            this.owner.activity.setResult(-1, intent2);
            this.owner.activity.showPayDialog(signData);
        } else if (StatusCode == 1) {
            Toast.makeText(this.owner.activity, "支付失败", 0).show();
        } else {
            Toast.makeText(this.owner.activity, "未知异常", 0).show();
        }
    }
}

/*
 * Reacts to the purchase result from the CcPayResultCallback library. Status 0 passes the order
 * number to showPayDialog, status 1 shows a payment-failed toast, and any other status shows an
 * unknown-error toast.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.example.lucas.playlibrary.CcPayResultCallback;

class PayResultListener implements CcPayResultCallback {

    final ActPayCenterActivity activity;

    PayResultListener(ActPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseResult(int status, String orderNum,
                                 String goodsNum, String channelAlias,
                                 double price, String phoneNum, String productInfo) {
        // 支付成功
        if (status == 0) {
            activity.showPayDialog(orderNum);
        } else if (status == 1) {
            // 支付失败
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未知异常", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows a retry toast for message what 110, the code PayOrderCallback2 sends when the payment
 * request fails or its reply is unusable; other codes are ignored.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PayHandler2 extends Handler {

    final ActPayCenterActivity activity;

    PayHandler2(ActPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 110) {
            Toast.makeText(activity, "请求支付链接失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }
}

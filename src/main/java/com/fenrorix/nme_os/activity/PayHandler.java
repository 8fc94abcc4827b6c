/*
 * Shows a fixed toast when a message whose what equals 110 arrives. Any other message gets only
 * the base class handling.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PayHandler extends Handler {
    final PayListActivity activity;
    PayHandler(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 110) {
            Toast.makeText(this.activity, "请求支付链接失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }
}

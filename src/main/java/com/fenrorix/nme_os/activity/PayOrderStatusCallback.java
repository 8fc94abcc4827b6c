/*
 * Handles each reply from the order payment status poll. A reply with status 1 and order_status
 * TRADE_SUCCESS dismisses the popup, sets RESULT_OK with isNeedPay false and shows the success
 * dialog. Any other reply, a network error or a parse error reposts the activity's delayed task
 * after one second, but only while the activity's requesting flag is true.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderStatusCallback extends HttpCallback {
    final PayOrderCheckTask task;
    PayOrderStatusCallback(PayOrderCheckTask task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        Log.d("mark", "获取订单支付状态失败");
        // Clearing requesting on the activity is what stops this retry loop.
        if (this.task.activity.requesting) {
            this.task.activity.handler.postDelayed(this.task.activity.delayedTask, 1000);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject responseJO = new JSONObject(result);
            int code = responseJO.getInt("status");
            if (code == 1) {
                JSONObject dataJO = responseJO.getJSONObject("data");
                String orderStatus = dataJO.getString("order_status");
                if (orderStatus.equals("TRADE_SUCCESS")) {
                    // The popup is dismissed only while the activity is not finishing.
                    if (!this.task.activity.isFinishing()) {
                        this.task.activity.popup.dismiss();
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("isNeedPay", false);
                    this.task.activity.setResult(Activity.RESULT_OK, intent2);
                    this.task.activity.showPaySuccessDialog();
                    // Returning here skips the repost, so polling ends once payment is confirmed.
                    return;
                }
            }
            // Any other status, or an order status other than TRADE_SUCCESS, falls through to poll
            // again.
            if (this.task.activity.requesting) {
                this.task.activity.handler.postDelayed(this.task.activity.delayedTask, 1000);
            }
        } catch (JSONException ex) {
            Log.d("mark", "订单支付状态解析失败");
            ex.printStackTrace();
            if (this.task.activity.requesting) {
                this.task.activity.handler.postDelayed(this.task.activity.delayedTask, 1000);
            }
        }
    }
}

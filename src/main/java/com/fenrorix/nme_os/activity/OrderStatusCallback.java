/*
 * Handles the reply to one order-status query sent by OrderStatusPoller and decides whether
 * polling continues. Polling stops only when status is 1 and order_status is TRADE_SUCCESS: the QR
 * popup closes, RESULT_OK is set with isNeedPay false, and the confirm dialog appears. Every other
 * outcome reposts pollTask after 1000 ms while activity.paying is true: a network error, another
 * status, another order_status, or a missing or unparsable field.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCallback extends HttpCallback {

    final OrderStatusPoller task;

    OrderStatusCallback(OrderStatusPoller task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Log.d("mark", "获取订单支付状态失败");
        // 失败后继续轮询
        if (task.activity.paying) {
            // Clearing paying ends the loop, because this callback reposts only while it is true.
            task.activity.handler.postDelayed(task.activity.pollTask, 1000);
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject root = new JSONObject(s);
            // A status other than 1 polls again, as errors and unpaid orders do.
            if (root.getInt("status") == 1) {
                JSONObject data = root.getJSONObject("data");
                // 支付成功
                if (data.getString("order_status").equals("TRADE_SUCCESS")) {
                    // The popup is dismissed only while the activity is not finishing.
                    if (!task.activity.isFinishing()) {
                        task.activity.popupWindow.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("isNeedPay", false);
                    // Tells the activity that started this one, through RESULT_OK, that payment is
                    // no longer needed.
                    task.activity.setResult(Activity.RESULT_OK, intent);
                    task.activity.showConfirmDialog();
                } else {
                    if (task.activity.paying) {
                        task.activity.handler.postDelayed(task.activity.pollTask, 1000);
                    }
                }
            } else if (task.activity.paying) {
                task.activity.handler.postDelayed(task.activity.pollTask, 1000);
            }
        } catch (JSONException e) {
            Log.d("mark", "订单支付状态解析失败");
            e.printStackTrace();
            if (task.activity.paying) {
                task.activity.handler.postDelayed(task.activity.pollTask, 1000);
            }
        }
    }
}

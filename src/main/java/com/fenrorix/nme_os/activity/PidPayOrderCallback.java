/*
 * Handles the order-creation reply for the PID-based payment path. On status 1 it reads
 * out_trade_no and pid from the data's precreate response and creates a handler with
 * PayHandlerFactory.create(0), kept in activity.payHelper. It then registers a
 * PidPayResultCallback and starts payment with PID, orderid and the current user's id. Any other
 * status clears activity.orderNo with a toast, and a JSONException clears it without one.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.example.lucas.playlibrary.DangBeiPayHandler;
import com.example.lucas.playlibrary.PayHandlerFactory;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PidPayOrderCallback extends HttpCallback {

    final PayListActivity activity;

    PidPayOrderCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
        activity.orderNo = null;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissLoading(activity);
        try {
            JSONObject json = new JSONObject(s);
            if (json.optInt("status") == 1) {
                JSONObject data = json.getJSONObject("data");
                JSONObject response = data.getJSONObject("alipay_trade_precreate_response");
                // optString returns an empty string instead of throwing when a key is missing. A
                // missing out_trade_no or pid therefore sends an empty value to the handler rather
                // than reaching the catch block.
                activity.orderNo = response.optString("out_trade_no");
                String pid = response.optString("pid");
                activity.payHelper = (DangBeiPayHandler) PayHandlerFactory.create(0);
                activity.payHelper.setOnResultCallBackListener(new PidPayResultCallback(this));
                Bundle bundle = new Bundle();
                bundle.putString("PID", pid);
                bundle.putString("orderid", activity.orderNo);
                bundle.putString("userid", MyApplication.getCurrentUser().getUserId());
                activity.payHelper.startPay(activity, bundle);
            } else {
                Toast.makeText(activity, "获取链接失败", Toast.LENGTH_SHORT).show();
                activity.orderNo = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.orderNo = null;
        }
    }
}

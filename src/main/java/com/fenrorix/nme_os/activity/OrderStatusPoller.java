package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusPoller implements Runnable {

    final ActPayCenterActivity activity;

    OrderStatusPoller(ActPayCenterActivity activity) {
        this.activity = activity;
    }

    // 查询订单支付状态
    @Override
    public void run() {
        // Sends the userId and the out_trade_no from the last QR request; the callback decides
        // whether pollTask runs again.
        JSONObject params = new JSONObject();
        try {
            params.put("channelid", "dangbei");
            params.put("userid", activity.userId);
            params.put("out_trade_no", activity.orderId);
            NetUtils.postRequest("User", "checkorder", params, new OrderStatusCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

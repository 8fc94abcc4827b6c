/*
 * Posts a checkorder request to the User endpoint for the activity's current order, sending the
 * channel, user id and order number, and hands the reply to PayOrderStatusCallback.
 */
package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCheckTask implements Runnable {
    final PayListActivity activity;
    PayOrderCheckTask(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("channelid", "dangbei");
            requestBody.put("userid", this.activity.userId);
            // orderNo is set by PayPrecreateCallback. A null value makes JSONObject.put drop the
            // out_trade_no key.
            requestBody.put("out_trade_no", this.activity.orderNo);
            NetUtils.postRequest("User", "checkorder", requestBody, new PayOrderStatusCallback(this));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}

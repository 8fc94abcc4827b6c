/*
 * Handles the server's order-creation reply for the payment path that uses the application's
 * shared pay instance. The loading indicator is dismissed first on every reply. On status 1 the
 * order number goes into activity.orderNo, a PayResultCallback2 wrapping this callback is
 * registered, and payment starts with a Bundle holding orderid, the product title and the price.
 * Other statuses, network errors and JSONExceptions clear activity.orderNo.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.example.lucas.playlibrary.XmxPayHandler;
import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback extends HttpCallback {

    final PayListActivity activity;

    PayOrderCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        activity.dismissLoading(activity);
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
                activity.orderNo = response.getString("out_trade_no");
                // getPayInstance() must return an XmxPayHandler, or this cast throws
                // ClassCastException.
                XmxPayHandler payHandler = (XmxPayHandler) MyApplication.getInstance().getPayInstance();
                payHandler.setOnResultCallBackListener(new PayResultCallback2(this));
                Bundle bundle = new Bundle();
                // This handler takes the order number under the key orderid, whereas
                // AltPayOrderCallback passes it as order_no.
                bundle.putString("orderid", activity.orderNo);
                bundle.putString("name", activity.selectedProduct.getTitle());
                if (activity.selectedProduct.getIfactiviting() == 1) {
                    bundle.putDouble("price", Double.parseDouble(activity.selectedProduct.getActivityprice()));
                } else {
                    bundle.putDouble("price", Double.parseDouble(activity.selectedProduct.getPrice()));
                }
                payHandler.startPay(activity, bundle);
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

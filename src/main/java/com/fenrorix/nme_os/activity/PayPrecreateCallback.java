/*
 * Handles the order precreate response for PayListActivity, closing the loading view first in
 * every case. On status 1 it stores the out_trade_no from the nested precreate response as the
 * activity's orderNo. It then starts a purchase through a CcPayHandler with that order id, the
 * product title and the amount. A network error, another status or malformed JSON sets orderNo
 * back to null.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.example.lucas.playlibrary.CcPayHandler;
import com.example.lucas.playlibrary.PayHandlerFactory;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayPrecreateCallback extends HttpCallback {
    final PayListActivity activity;
    PayPrecreateCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        this.activity.dismissLoading(this.activity);
        Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
        this.activity.orderNo = null;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.dismissLoading(this.activity);
        try {
            JSONObject responseJO = new JSONObject(result);
            if (responseJO.optInt("status") == 1) {
                JSONObject aliResponseJO = responseJO
                        .getJSONObject("data")
                        .getJSONObject("alipay_trade_precreate_response");
                // orderNo is set before the purchase starts, so PayOrderCheckTask can later query
                // the same order.
                this.activity.orderNo = aliResponseJO
                        .getString("out_trade_no");
                CcPayHandler cc = (CcPayHandler) PayHandlerFactory.create(4);
                // PayResultCallback reaches the activity through this callback's activity field.
                cc.setOnResultCallBackListener(new PayResultCallback(this));
                Bundle params1=new Bundle();
                params1.putString("orderid",this.activity.orderNo);
                params1.putString("setProductName",this.activity.selectedProduct.getTitle());
                // The activity price is charged only when getIfactiviting() returns 1, and the
                // regular price otherwise. Either string is parsed as a double, so "9.9" becomes
                // 9.9.
                if (this.activity.selectedProduct.getIfactiviting()==1){
                    params1.putDouble("setamount", Double.parseDouble(this.activity.selectedProduct.getActivityprice()));
                }else {
                    params1.putDouble("setamount", Double.parseDouble(this.activity.selectedProduct.getPrice()));
                }
                cc.startPurchase(this.activity,params1);
            } else {
                Toast.makeText(this.activity, "获取链接失败", Toast.LENGTH_SHORT).show();
                this.activity.orderNo = null;
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.orderNo = null;
        }
    }
}

/*
 * Handles a precreate-order reply by recording out_trade_no as the activity's orderId and starting
 * an Alipay payment through the handler from PayHandlerFactory.create(5), with PayFinishCallback
 * receiving the outcome. Unlike most callbacks here, it never calls dismissLoading. A failure
 * status, a JSON error or a network error resets orderId to null; only the JSON error path shows
 * no toast.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.example.lucas.playlibrary.AliPayHandler;
import com.example.lucas.playlibrary.PayHandlerFactory;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPrecreateCallback extends HttpCallback {
	final ActPayCenterActivity activity;

	OrderPrecreateCallback(ActPayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.getJSONObject("data");
				JSONObject result = data.getJSONObject("alipay_trade_precreate_response");
				// getString throws JSONException if out_trade_no is missing, which lands in the
				// catch and clears orderId.
				activity.orderId = result.getString("out_trade_no");

				AliPayHandler payHelper = (AliPayHandler) PayHandlerFactory.create(5);
				payHelper.setOnResultCallBackListener(new PayFinishCallback(this));

				Bundle bundle = new Bundle();
				// The order number goes under "order_no". The selected item's price string must
				// parse as a double, so "12.5" sends 12.5.
				bundle.putString("order_no", activity.orderId);
				bundle.putString("name", activity.selected.getContentname());
				bundle.putDouble("price", Double.parseDouble(activity.selected.getActivityprice()));
				payHelper.startPay(activity, bundle);

			} else {
				Toast.makeText(activity, "获取链接失败", Toast.LENGTH_SHORT).show();
				activity.orderId = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.orderId = null;
		}

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
		activity.orderId = null;
	}

}

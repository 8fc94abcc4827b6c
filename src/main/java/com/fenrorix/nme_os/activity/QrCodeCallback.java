/*
 * Handles the payment request that returns a QR code. On status 1 it stores out_trade_no in
 * activity.orderNo and renders the qr_code text as a bitmap at the qr_code_size dimension. It then
 * shows that bitmap in the popup anchored to the right of the root view, sets requesting and calls
 * scheduleDismiss(). Every failure, whether a network error, another status or a JSONException,
 * sends message 110 to activity.handler and hides the loading indicator.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.HttpCallback;
import com.fenrorix.nme_os.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QrCodeCallback extends HttpCallback {

    final PayListActivity activity;

    QrCodeCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Log.d("mark", "支付请求失败");
        activity.handler.sendEmptyMessage(110);
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject json = new JSONObject(s);
            Log.d("mark", "onSuccess: " + s);
            if (json.optInt("status") == 1) {
                JSONObject data = json.getJSONObject("data");
                JSONObject response = data.getJSONObject("alipay_trade_precreate_response");
                activity.orderNo = response.getString("out_trade_no");
                Bitmap bitmap = ViewUtil.createQRCode(response.getString("qr_code"),
                        activity.getResources().getDimensionPixelSize(R.dimen.qr_code_size));
                activity.qrImage.setImageBitmap(bitmap);
                // The loading indicator is hidden before the popup is shown, and requesting
                // becomes true only after a QR code has been displayed.
                activity.dismissLoading(activity);
                activity.popup.showAtLocation(ViewUtil.getRootView(activity), Gravity.RIGHT, 0, 0);
                activity.requesting = true;
                activity.scheduleDismiss();
            } else {
                activity.dismissLoading(activity);
                activity.handler.sendEmptyMessage(110);
            }
        } catch (JSONException e) {
            Log.d("mark", "支付解析失败");
            activity.handler.sendEmptyMessage(110);
            activity.dismissLoading(activity);
        }
    }
}

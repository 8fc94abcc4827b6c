/*
 * Handles the reply to a payment order request. On status 1 it stores out_trade_no as orderId,
 * renders qr_code as a bitmap in the popup, shows the popup at the right of the root view, sets
 * paying and schedules the hide. A network error, another status, or a missing field instead
 * closes the loading dialog and sends message 110 to activity.handler.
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

class PayOrderCallback2 extends HttpCallback {

    final ActPayCenterActivity activity;

    PayOrderCallback2(ActPayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Log.d("mark", "支付请求失败");
        activity.handler.sendEmptyMessage(110);
        activity.dismissLoading(activity);

    }

    @Override
    public void onSuccess(String s) {
        // 成功后关闭加载框，弹出二维码窗口
        Log.d(activity.payLogTag, s);
        try {
            JSONObject root = new JSONObject(s);
            Log.d("mark", "onSuccess: " + s);
            // optInt returns 0 when status is absent, so such a reply takes the failure branch
            // instead of throwing.
            if (root.optInt("status") == 1) {
                JSONObject data = root.getJSONObject("data");
                JSONObject details = data.getJSONObject("alipay_trade_precreate_response");
                // orderId must be set before paying starts polling, because OrderStatusPoller
                // sends it as out_trade_no.
                activity.orderId = details.getString("out_trade_no");
                // 生成二维码图片
                Bitmap qrCode = ViewUtil.createQRCode(details.getString("qr_code"),
                        activity.getResources().getDimensionPixelSize(R.dimen.qr_code_size_act));
                activity.popupImage.setImageBitmap(qrCode);
                activity.dismissLoading(activity);
                activity.popupWindow.showAtLocation(ViewUtil.getRootView(activity), Gravity.RIGHT, 0, 0);
                // paying keeps order polling alive; the status callback reposts pollTask
                // only while it holds.
                activity.paying = true;
                // Called after paying is set, so the popup and the polling flag are both in place
                // when the hide is scheduled.
                activity.scheduleHide();
            } else {
                activity.dismissLoading(activity);
                activity.handler.sendEmptyMessage(110);
            }
        } catch (JSONException e) {
            // This branch is taken when data, alipay_trade_precreate_response, out_trade_no or
            // qr_code is missing.
            Log.d("mark", "支付解析失败");
            activity.handler.sendEmptyMessage(110);
            activity.dismissLoading(activity);
        }
    }
}

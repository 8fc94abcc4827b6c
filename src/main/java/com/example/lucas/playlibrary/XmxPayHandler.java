/*
 * Runs one TVPayment order built from the params bundle's name, price and orderid, and reacts to
 * its status callbacks. A QR status fetches the code and shows it in a dialog, an unpaid status is
 * ignored, and any other status ends the flow through finish. finish ends the TVPayment session,
 * dismisses the dialog if one was shown, and passes the status to the callback. qrDialog is the
 * state that showQrCode and finish share. Cancelling the dialog ends the session without calling
 * the callback itself.
 */
package com.example.lucas.playlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvevio.pay.PayInfo;
import com.ixvevio.pay.TVPayment;
import com.ixvevio.pay.request.PayApi;
import com.ixvevio.pay.request.PayCallback;

import org.json.JSONException;

/**
 * Pays through the Xmx QR flow (com.ixvevio.pay): the order's QR code is shown until the order is
 * paid (code 11) or fails. The app key and secret are the application's meta-data XMX_APP_KEY
 * and XMX_APP_SECRET; the app's order number goes to the pay service as custom data.
 */
public class XmxPayHandler extends PayHandler {
    private XmxResultCallback callback;
    private Dialog qrDialog;

    public void setOnResultCallBackListener(XmxResultCallback callback) {
        this.callback = callback;
    }

    public void startPay(final Activity activity, Bundle params) {
        PayInfo payInfo = new PayInfo(params.getString("name"), params.getDouble("price"));
        try {
            // Reads the manifest meta-data. A missing package or a JSON error while adding custom
            // data is rethrown unchecked, so startPay fails before TVPayment.pay is called.
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // init runs on every startPay, before pay, with the keys read just above.
            TVPayment.init(meta.getString("XMX_APP_KEY"), meta.getString("XMX_APP_SECRET"));
            payInfo.getCustomData().put("orderid", params.getString("orderid"));
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            throw new IllegalStateException(e);
        }
        // Status callbacks can come repeatedly. Only the QR and unpaid statuses keep the order
        // open.
        TVPayment.pay(activity, payInfo, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int status, PayInfo info) {
                if (status == TVPayment.STATUS_QRCODE) {
                    showQrCode(activity, info);
                } else if (status != TVPayment.STATUS_UNPAID) {
                    finish(status, info);
                }
            }
        });
    }

    /**
     * Turns the order's callback URL into a QR bitmap. A fetch error is reported as STATUS_FAILED
     * through finish.
     */
    private void showQrCode(final Activity activity, final PayInfo info) {
        PayApi.fetchQrCode(info.getCallbackURL(), new PayCallback() {
            @Override
            public void onSuccess(Object result) {
                ImageView image = new ImageView(activity);
                image.setImageBitmap((Bitmap) result);
                // The field is replaced each time a QR status arrives, so finish dismisses only
                // the latest dialog.
                qrDialog = new Dialog(activity);
                qrDialog.setContentView(image);
                qrDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TVPayment.finish();
                    }
                });
                qrDialog.show();
            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable cause) {
                finish(TVPayment.STATUS_FAILED, info);
            }
        });
    }

    private void finish(int status, PayInfo info) {
        TVPayment.finish();
        // qrDialog is still null when the order ended before any QR code was shown.
        if (qrDialog != null) {
            qrDialog.dismiss();
        }
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onPaymentResult(status, info);
        }
    }
}

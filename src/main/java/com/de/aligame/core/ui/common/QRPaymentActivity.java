/*
 * Shows a payment QR code, polls for the order outcome, and reports that outcome to a static
 * callback set by a launch method. A non-empty outOrderNo extra selects order mode, which encodes
 * the raw token and polls by order number. Otherwise the token string is parsed into a TokenBean,
 * whose QR code and token drive the encoding and the consume polling, and a login-pay button may
 * be offered. Listener and handler classes use the static accessors to flip pollingActive, show
 * the result screen, or try to finish after authorization. Every path that calls payCallback then
 * clears it, so a launch's callback hears at most one of onResult, onDismissed and onFinished.
 */
package com.de.aligame.core.ui.common;

import galritix.AliTvAuth;
import galritix.AppPackageResolver;
import galritix.AuthListenerRegistry;
import galritix.ConsumeOrderInfo;
import galritix.GiveUpPayDialog;
import galritix.OrderPoller;
import galritix.PayCountdownButton;
import galritix.PayOption;
import galritix.QrCancelListener;
import galritix.QrEncoder;
import galritix.QrExitDialogListener;
import galritix.QrPaymentClickListener;
import galritix.QrPaymentCloseListener;
import galritix.QrPollHandler;
import galritix.ResourceUtils;
import galritix.StatsReporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.tv.models.TokenBean;
import com.de.aligame.core.ui.view.BdPayCommonView;
import com.google.zxing.WriterException;

/**
 * Show QR code and manage the payment for QR code type TV purchases.
 */
public class QRPaymentActivity extends ConsumeBaseActivity implements Listeners$IAuthListener {

    // main content
    private View loginPayView;
    private ImageView qrImageView;
    private View accountLayout;
    private BdPayCommonView resultView;
    /**
     * Created only when the login-pay button is shown and null otherwise, which is why the
     * lifecycle methods null-check it before starting or cancelling its countdown.
     */
    private PayCountdownButton promotionHelper;
    /**
     * Non-null once a success or failure screen has been shown; onStop() reports it and
     * releaseConsume() uses it to tell the two callback paths apart.
     */
    private PayResult payResult;

    // valid data
    private boolean pollingActive;
    /**
     * Parsed only in token mode; stays null in order mode.
     */
    private TokenBean tokenBean;
    /**
     * Created in bindData and dropped by releasePoller; finish and onDestroy both release it, and
     * the null check makes the second release do nothing.
     */
    private OrderPoller qrPoller;
    /**
     * QrPollHandler receives this activity and is passed to OrderPoller in bindData; onDestroy
     * sets the field to null.
     */
    private Handler handler = new QrPollHandler(this);
    /**
     * Set by finishIfAuthorized when login is still needed; onAuthSucess acts only while it is
     * true, and every other auth callback clears it.
     */
    private boolean awaitingAuth = false;
    /**
     * Set just before finish after a completed payment, so a later onResume skips
     * setCancelConsumeOnPause(true).
     */
    private boolean finishedByPay = false;

    /**
     * Stays true unless parseIntent finds a non-empty outOrderNo.
     */
    boolean isTokenMode = true;
    String qrToken;
    String outOrderNo;
    /**
     * Shared by all instances; each launch method replaces it, and every path that invokes it sets
     * it to null right afterwards.
     */
    private static QRPaymentActivity$PayCallback payCallback;

    public static void launchWithToken(Context context, String qrToken, QRPaymentActivity$PayCallback callback) {
        // The check throws before the callback is stored, so a failed launch leaves any earlier
        // callback in place.
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        payCallback = callback;
        Intent intent = new Intent(context, QRPaymentActivity.class);
        intent.putExtra("qr_token", qrToken);
        // Android requires this flag when startActivity is called on a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as launchWithToken but also adds outOrderNo, which switches parseIntent to order mode
     * when it is non-empty.
     */
    public static void launchWithOrder(Context context, String qrToken, String outOrderNo, QRPaymentActivity$PayCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        payCallback = callback;
        Intent intent = new Intent(context, QRPaymentActivity.class);
        intent.putExtra("qr_token", qrToken);
        intent.putExtra("outOrderNo", outOrderNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // accessors for the listener and handler classes
    public static boolean isPollingActive(QRPaymentActivity activity) {
        return activity.pollingActive;
    }

    /**
     * Returns the same flag it stores.
     */
    public static boolean setPollingActive(QRPaymentActivity activity, boolean active) {
        activity.pollingActive = active;
        return active;
    }

    public static TokenBean getTokenBean(QRPaymentActivity activity) {
        return activity.tokenBean;
    }

    public static void showPaymentResult(QRPaymentActivity activity, boolean bSuc) {
        activity.showPaymentResult(bSuc);
    }

    public static void finishIfAuthorized(QRPaymentActivity activity) {
        activity.finishIfAuthorized();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishedByPay = false;
        super.onCreate("ali_de_bd_qr_payment_layout", savedInstanceState);
        setFrostedGlassBg("root_layout");
    }

    @Override
    protected void onResume() {
        com.taobao.api.internal.util.a_2.b("QRPaymentActivity", "onResume ");
        // After a completed payment the flag stays off, so resuming does not re-arm
        // cancel-on-pause.
        if (!finishedByPay) {
            setCancelConsumeOnPause(true);
        }
        // The countdown restarts on every resume and is cancelled in onPause, so it runs only
        // while the page is in front.
        if (promotionHelper != null) {
            promotionHelper.startCountdown();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.taobao.api.internal.util.a_2.b("QRPaymentActivity", "onPause ");
        if (promotionHelper != null) {
            promotionHelper.cancelCountdown();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        com.taobao.api.internal.util.a_2.b("QRPaymentActivity", "onStop , mPayResul = " + payResult);
        // The result is sent in onStop so the caller hears it once the page is no longer visible;
        // clearing both fields keeps releaseConsume from also sending onDismissed.
        if (payResult != null && payCallback != null) {
            payCallback.onResult(payResult.getResult());
            payCallback = null;
            payResult = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.taobao.api.internal.util.a_2.b("QRPaymentActivity", "onDestroy ");
        if (promotionHelper != null) {
            promotionHelper.cancelCountdown();
        }
        // Removes the "qrpay" listener that finishIfAuthorized may have registered, then stops
        // polling; handler is cleared last.
        AuthListenerRegistry.removeListener("qrpay", true);
        com.taobao.api.internal.util.a_2.b("consume", "unreg wait auth onDestroy");
        releasePoller();
        handler = null;
    }

    @Override
    public void releaseConsume() {
        // If payResult not null, payCallback called.
        if (payResult == null && payCallback != null) {
            // Fires only when no result screen was recorded and onStop has not already reported;
            // clearing the field limits it to one call.
            payCallback.onDismissed();
            payCallback = null;
        }
    }

    @Override
    public void parseIntent() {
        String token = getIntent().getStringExtra("qr_token");
        String orderNo = getIntent().getStringExtra("outOrderNo");
        qrToken = token;
        outOrderNo = orderNo;
        // Example: token T with no order number gives token mode and a tokenBean built from T;
        // with order number N, tokenBean stays null and N is later polled.
        if (TextUtils.isEmpty(orderNo)) {
            tokenBean = TokenBean.buildFromStr(token);
            isTokenMode = true;
        } else {
            // order mode
            isTokenMode = false;
        }
        // Reported in both modes with the raw token.
        StatsReporter.reportQrPayShow(token);
    }

    @Override
    public void initWindowAttrs() {
    }

    @Override
    public void initViews() {
        String timer = ResourceUtils.getString2(this, "ali_de_bd_string_consume_qr_other_pay_timer");
        String otherPay = ResourceUtils.getString2(this, "ali_de_bd_string_consume_qr_other_pay");
        loginPayView = findViewById(getResId("ali_de_bd_baodian_consume_loginpay"));
        qrImageView = (ImageView) findViewById(getResId("ali_de_bd_consume_qr_img"));
        resultView = (BdPayCommonView) findViewById(getResId("result"));
        accountLayout = findViewById(getResId("ali_de_bd_consume_account_ll"));
        // The login-pay button is offered only in token mode when auth is supported, all needed
        // packages are present and the auth version is acceptable; otherwise it is hidden and
        // tokenBean is not used here.
        if (!isTokenMode || !AppPackageResolver.isAuthSupported(this) || !AppPackageResolver.hasAllPackages(this) || !AppPackageResolver.isAuthVersionOk(this)) {
            loginPayView.setVisibility(View.GONE);
        } else {
            promotionHelper = new PayCountdownButton();
            // tokenBean was parsed in parseIntent because this branch runs only in token mode.
            promotionHelper.showPay(tokenBean.getConsumePromotion(), loginPayView, 5000, timer, otherPay);
            loginPayView.setOnClickListener(new QrPaymentClickListener(QRPaymentActivity.this));
            // Requesting focus lets the remote's center key activate the button without first
            // moving to it.
            loginPayView.requestFocus();
        }
    }

    @Override
    public void bindData() {
        // The poller must exist before generateQr, which starts polling on it; in token mode an
        // unavailable token shows the failed image and no polling starts.
        qrPoller = new OrderPoller(handler);
        if (isTokenMode) {
            if (tokenBean.isAvailable()) {
                generateQr();
            } else {
                showQrFailed();
            }

        } else {
            generateQr();
        }
    }

    private void generateQr() {
        // Token mode encodes the QR code carried by tokenBean; order mode encodes the raw qr_token
        // extra.
        QrEncoder qrHelper = isTokenMode ? new QrEncoder(this, tokenBean.getmQrCode()) : new QrEncoder(this, qrToken);
        Bitmap qrImg = null;
        try {
            qrImg = qrHelper.encode();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (null != qrImg) {
            qrImageView.setImageBitmap(qrImg);
            if (isTokenMode) {
                // Token mode polls by the parsed token, order mode by the order number.
                qrPoller.startConsumePolling(tokenBean.getToken());
            } else {
                qrPoller.startPayPolling(outOrderNo);
            }
        } else {
            showQrFailed();
        }
    }

    private void showQrFailed() {
        qrImageView.setImageResource(getDrawableId("ali_de_bd_qr_payment_failed"));
    }

    @Override
    public void registerListers() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        boolean res;
        int action = ev.getAction();
        int keyCode = ev.getKeyCode();
        // Back and KEYCODE_B key-downs are always consumed, so super never sees them; while
        // polling is active the key does nothing at all.
        if (action == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_B == keyCode || KeyEvent.KEYCODE_BACK == keyCode)) {
            if (!pollingActive) {//polling未激活的时候点击back
                showExitWarning();
            }
            res = true;
        } else {
            res = super.dispatchKeyEvent(ev);
        }
        return res;
    }

    @Override
    public void finish() {
        // Polling stops on every finish, including those from finishIfAuthorized and onAuthSucess.
        releasePoller();
        super.finish();
    }

    /**
     * 关闭支付界面警告框
     */
    private void showExitWarning() {
        // QrExitDialogListener and QrCancelListener both receive this activity to handle the
        // user's answer or a cancel.
        GiveUpPayDialog dialog = new GiveUpPayDialog(this, "在手机支付完成前，请不要退出支付页面");
        dialog.setListener(new QrExitDialogListener(QRPaymentActivity.this));
        dialog.setOnCancelListener(new QrCancelListener(QRPaymentActivity.this));
        StatsReporter.reportExitDialogShown();
        dialog.show();
    }

    @Override
    public void setTheme(int resid) {
        // The requested resid is ignored; the page always uses a translucent, full-screen theme
        // without a title bar.
        super.setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    private void showPaymentResult(boolean bSuc) {
        dismissLoadingDialog();
        disableConsumeCheck();
        // Recording the result here lets onStop() report it and stops releaseConsume() from sending
        // onDismissed.
        payResult = new PayResult(bSuc, null);
        ConsumeOrderInfo orderInfo = new ConsumeOrderInfo();
        // Example: bSuc true titles the result 支付成功, false titles it 支付失败; the single 我知道了 option
        // is handled by QrPaymentCloseListener.
        orderInfo.setTitle(bSuc ? "支付成功" : "支付失败");
        PayOption payOption = PayOption.createPayConfirmOption(this, "我知道了", "", new QrPaymentCloseListener(QRPaymentActivity.this));
        orderInfo.addItem(payOption);
        // The account area is hidden, and the result view takes its place and its focus.
        accountLayout.setVisibility(View.GONE);
        resultView.showConsumeResult(orderInfo);
        resultView.setVisibility(View.VISIBLE);
        resultView.requestFocus();
    }

    private void releasePoller() {
        if (null != qrPoller) {
            // pollingActive is cleared only when a poller exists; a second call does nothing.
            pollingActive = false;
            qrPoller.stopPolling();
            qrPoller = null;
        }
    }

    private void finishIfAuthorized() {
        // 判断是否已经授权，如果已经授权，则直接关闭支付Activity
        boolean needAuth = !AliTvAuth.getInstance().login(-9997);
        // needAuth is true when login returns false; the page then registers under "qrpay" and
        // waits for onAuthSucess.
        if (needAuth) {
            setCancelConsumeOnPause(false);
            awaitingAuth = true;
            AuthListenerRegistry.putListener("qrpay", this, true);
            com.taobao.api.internal.util.a_2.b("consume", "reg wait auth");
        } else {
            // When no auth is needed but payCallback is already null, nothing happens and the page
            // stays open.
            if (payCallback != null) {
                setCancelConsumeOnPause(false);
                disableConsumeCheck();
                payCallback.onFinished();
                payCallback = null;
                finishedByPay = true;
                finish();
            }
        }
    }

    @Override
    public void onAuthSucess(int reason) {
        // Acts only after finishIfAuthorized registered the wait; reason is ignored, and
        // isAuthorized is checked again before releasing the poller, calling onFinished and
        // finishing.
        if (awaitingAuth) {
            awaitingAuth = false;
            if (payCallback != null) {
                boolean isLogin = AliTvAuth.getInstance().isAuthorized();//判断用户是否已经登录
                com.taobao.api.internal.util.a_2.c("consume", "check auth on QR resume = " + isLogin);
                if (isLogin) {
                    releasePoller();
                    disableConsumeCheck();
                    payCallback.onFinished();
                    payCallback = null;
                    finishedByPay = true;
                    finish();
                }
            }
        }
    }

    @Override
    public void onAuthCancel() {
        // Cancel, error and logout only drop the wait; the page stays open and polling goes on.
        awaitingAuth = false;
    }

    @Override
    public void onAuthError(int reason, String error) {
        awaitingAuth = false;
    }

    @Override
    public void onLogout() {
        awaitingAuth = false;
    }

}

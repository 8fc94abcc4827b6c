/*
 * Entry point for payments. It checks authorization before paying, requests consume tokens for
 * items, and launches the QR payment and consume screens with callbacks that wrap the caller's.
 * One lazily created instance keeps the pending PayStateCallback while a login for payment runs.
 * PreparePayAuthListener, built with this manager, is registered to hear that login.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.ui.common.ConsumeActivity;
import com.de.aligame.core.ui.common.QRPaymentActivity;
import com.de.aligame.core.api.Listeners$IAuthListener;

public class PayManager {
    public static boolean enabled = false;
    static final String TAG = PayManager.class.getSimpleName();

    private static PayManager instance = null;
    /**
     * Holds the caller's listener only while startPay waits for login-driven authorization.
     */
    PayStateCallback payListener = null;
    private Listeners$IAuthListener authListener = new PreparePayAuthListener(this);

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) instance = new PayManager();
            }
        }
        return instance;
    }

    /**
     * Reports the auth state, then calls exactly one of onAuthorized or onUnauthorized.
     */
    final void checkAuthAndNotify(PayStateCallback listener) {
        boolean isAuth = AliTvAuth.getInstance().isAuthorized();
        StatsReporter.reportAuthState(isAuth);
        if (isAuth) listener.onAuthorized();
        else listener.onUnauthorized();
    }

    /**
     * Requests a consume token with the item's name, count, label and hint plus a fixed 0.
     * PayOrderCallbackOne passes the outcome to callback.
     */
    public void placeOrder(ItemInfo info, final TokenCallback callback) {
        TopServiceAccessor.getInstance().getConsumeToken(info.getName(), info.getCount(), info.getLabel(), info.getHint(), 0,
                new PayOrderCallbackOne(this, callback));
    }

    /**
     * A null listener throws. With charge mode enabled, only the current auth state decides.
     * Otherwise three things must all hold: the auth app version is acceptable, all needed
     * packages are present, and the user is logged in. Then an unauthorized user triggers login
     * with flag -9996 while the listener is held, and an authorized user is answered at once. If
     * any of the three fails, a held authorization is dropped by setting an empty token, and the
     * listener gets onUnauthorized.
     */
    public void startPay(PayStateCallback payResultListener) {
        if (payResultListener == null) {
            throw new NullPointerException("startPayListener callback cannot be null");
        }

        if (ChargeModeChecker.isEnabled()) {
            checkAuthAndNotify(payResultListener);
            return;
        }

        boolean loginStatus = AliTvAuth.getInstance().isLoggedIn();
        boolean authStatus = AliTvAuth.getInstance().isAuthorized();
        if (AppPackageResolver.isAuthVersionOk(McConfig.getGlobalContext())
                && AppPackageResolver.hasAllPackages(McConfig.getGlobalContext()) && loginStatus) {
            if (!authStatus) {
                payListener = payResultListener;
                // Registered under "prepare_pay" before login starts, so the login result has a
                // receiver.
                AuthListenerRegistry.putListener("prepare_pay", authListener, true);
                AliTvAuth.getInstance().login(-9996);

            } else {
                checkAuthAndNotify(payResultListener);
            }
        } else {
            if (authStatus) {
                AuthSession.getInstance().setSessionToken("");
                authStatus = false;
            }
            StatsReporter.reportAuthState(authStatus);
            payResultListener.onUnauthorized();
        }
    }


    /**
     * QrPayCallback wraps callback for the QR payment screen launched with the token.
     */
    public void startQrPayment(String token, final PayResultCallback callback) {
        QRPaymentActivity.launchWithToken(McConfig.getGlobalContext(), token, new QrPayCallback(this, callback));
    }

    public void startQrPaymentWithId(String orderId, String sign,
                                     final PayResultCallback callback) {
        QRPaymentActivity.launchWithOrder(McConfig.getGlobalContext(), orderId, sign, new QrPayWithIdCallback(this, callback));
    }

    public void startConsume(String secret, String timestamp, String ticket, String remark, final PayResultCallback callback) {
        ConsumeActivity.launch(McConfig.getGlobalContext(), secret, timestamp, ticket, remark, new ConsumeCallback(this, callback));
    }

    /**
     * Sends the same token request as placeOrder, but the results go through PayOrderCallbackTwo.
     */
    public void placeOrderWithToken(ItemInfo info, final TokenCallback callback) {
        TopServiceAccessor.getInstance().getConsumeToken(info.getName(), info.getCount(), info.getLabel(), info.getHint(), 0, new PayOrderCallbackTwo(this, callback));
    }

    public void release() {
        //nothing so far
    }
}

package com.de.aligame.core.mc.pay;

import android.text.TextUtils;

import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.models.TokenBean;

import galritix.AppPackageResolver;
import galritix.ItemInfo;
import galritix.PayManager;
import galritix.PayResultCallback;
import galritix.PayStateCallback;
import galritix.TokenCallback;

/**
 * A pay through the SDK's own screens, once the auth state is known. Given the text of an order
 * already made, that order is paid by QR code. Otherwise an order is placed: an authorized user
 * pays it on the consume screen, anyone else by QR code. The outcome reaches the listener.
 */
public class PayTask implements PayStateCallback, TokenCallback, PayResultCallback {
    private final String productName;
    private final int amount;
    private final Listeners$IPayListener payListener;
    private final String orderInfo;
    /**
     * Set by onAuthorized or onUnauthorized just before pay(); placeOrder and onTokenReceived
     * branch on it, so it must be set first.
     */
    private boolean authorized;

    public PayTask(String productName, int amount, Listeners$IPayListener payListener) {
        this(productName, amount, payListener, 0, null);
    }

    /**
     * The pay type is the order text's own business; it is not used here.
     */
    public PayTask(String productName, int amount, Listeners$IPayListener payListener, int payType, String orderInfo) {
        this.productName = productName;
        this.amount = amount;
        this.payListener = payListener;
        this.orderInfo = orderInfo;
    }

    public void startPayTask() {
        PayManager.getInstance().startPay(this);
    }

    @Override
    public void onAuthorized() {
        authorized = true;
        pay();
    }

    @Override
    public void onUnauthorized() {
        authorized = false;
        pay();
    }

    private void pay() {
        // Null or empty order text places a new order; any other text is paid by QR as it is, even
        // without an order number.
        if (TextUtils.isEmpty(orderInfo)) {
            placeOrder();
        } else {
            PayManager.getInstance().startQrPaymentWithId(orderInfo, orderNoOf(orderInfo), this);
        }
    }

    @Override
    public void onComplete() {
    }

    private void placeOrder() {
        ItemInfo info = new ItemInfo();
        // The order name is the device's cloud id and the current millisecond joined by "_", so
        // repeat pays on one device get new names.
        info.setName(AppPackageResolver.getCloudUuid(McConfig.getGlobalContext()) + "_" + System.currentTimeMillis());
        info.setCount(amount);
        info.setLabel(productName);
        // the token needs a notify URL; this pay has no partner callback, marked as GalriTix.startPay marks it
        info.setHint("http://no_call_back_url");
        if (authorized) {
            PayManager.getInstance().placeOrder(info, this);
        } else {
            PayManager.getInstance().placeOrderWithToken(info, this);
        }
    }

    /**
     * The order number that the order text names, as partner_order_no or orderNo; null if none.
     */
    static String orderNoOf(String orderInfo) {
        // The first pair with either key wins: "x=1&orderNo=42" gives "42". Split limit 2 keeps
        // later '=' in the value, so "orderNo=a=b" gives "a=b". Pairs without '=' are skipped.
        for (String pair : orderInfo.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && ("partner_order_no".equals(keyValue[0]) || "orderNo".equals(keyValue[0]))) {
                return keyValue[1];
            }
        }
        return null;
    }

    @Override
    public void onTokenReceived(TokenBean tokenBean) {
        // Authorized users confirm on the consume screen; others get a QR code for the same token.
        if (authorized) {
            PayManager.getInstance().startConsume(tokenBean.getTokenInfo(), productName, null, null, this);
        } else {
            PayManager.getInstance().startQrPayment(tokenBean.getTokenInfo(), this);
        }
    }

    @Override
    public void onSuccess() {
        payListener.onSuccess(productName, amount);
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void onError(int errorCode, String message) {
        payListener.onError(productName, amount, message);
    }

    @Override
    public void onCancel() {
        payListener.onCancel(productName, amount);
    }
}

/*
 * Sets up the SDK once and routes payments. init stores device capabilities, the device id and the
 * SDK version in static fields that the other GalriTix$ classes and the pay methods read, and
 * destroy clears the init flag. The pay, payAliPayOrder and payFromServer overloads fill in
 * defaults and funnel into dispatchPay, which builds an order string with buildOrder and sends it
 * to the pay router with a result callback or to a PayTask fallback. payFromServer goes through
 * startPay first, which may run a PartnerPayTask instead.
 */
package com.de.aligame.api;

import galritix.AppPackageResolver;
import galritix.AuthSession;
import galritix.ChargeModeChecker;
import galritix.HandlerProvider;
import galritix.PartnerPayTask;
import galritix.SdkManager;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.mc.pay.PayTask;
import com.de.aligame.core.tv.bz.config.SdkConfigManager;
import com.de.aligame.mc.pay.PayCore;
import com.pay.order.util.OrderBuilder;
import com.taobao.api.internal.util.a_2;
import com.yunos.tv.b.c;
import com.yunos.tv.b.e;

public class GalriTix {
    /**
     * Set by init and read by GalriTix$Lottery and isSupportAuthorize; stays false until init
     * succeeds.
     */
    static boolean sIsSupportAuthorize = false;
    /**
     * When true and the remote core-pay switch is on, the int-price pay posts a PayCore instead of
     * starting a PayTask.
     */
    private static boolean sIsSupportCorePay = false;
    static String sUuid = null;
    /**
     * Guards init so a repeat call does nothing; only the success branch sets it and destroy
     * clears it.
     */
    private static boolean sHasInited = false;
    private static String sdkVersion = null;

    /**
     * Synchronized so two threads cannot both pass the sHasInited check. On an empty key or
     * secret, or a null context, it reports onInitError and returns without setting sHasInited, so
     * a later call can retry.
     */
    public static synchronized void init(Context context, String appKey, String appSecret, Listeners$IInitListener initListener, Listeners$IAuthListener authListener) {
        if (sHasInited) {
            return;
        }
        if (StringUtils.isEmpty(appKey) || StringUtils.isEmpty(appSecret)) {
            // a non-empty secret is masked in the log
            a_2.b("appKey " + appKey + " appSecret:" + (StringUtils.isEmpty(appSecret) ? appSecret : "***"));
            if (initListener != null) {
                initListener.onInitError("appKey or appSecret isEmpty");
            }
        } else if (context == null) {
            if (initListener != null) {
                // Both the log line and the callback happen only when a listener is given; with a
                // null listener this failure is silent.
                a_2.b("context is null.");
                initListener.onInitError("context is null.");
            }
        } else {
            // sHasInited is set only after every step below, so an exception partway through
            // leaves init open to another attempt.
            SdkManager.getInstance().init(context, appKey, appSecret, initListener, authListener, false);
            AppPackageResolver.preloadPackages(context);
            sIsSupportAuthorize = AppPackageResolver.isAuthSupported(context);
            SdkConfigManager.getInstance().init(false);
            sdkVersion = McConstants.getVersion(false);
            sIsSupportCorePay = AppPackageResolver.isPayEnabled(context);
            a_2.b("GameSDK Release version(" + getSdkVersion() + ")");
            a_2.b("isYunosSystem = " + AppPackageResolver.isYunosDevice());
            a_2.b("isSupportCorePay = " + sIsSupportCorePay);
            // GalriTix$Account.getUUID returns this value, which stays null until this line runs.
            sUuid = ChargeModeChecker.resolveDeviceId(context);
            a_2.b("uuid = " + sUuid);
            sHasInited = true;
        }
    }

    /**
     * The context argument is not used; the flag cached by init is returned, false before init.
     */
    public static boolean isSupportAuthorize(Context context) {
        return sIsSupportAuthorize;
    }

    public static void logSwitch(boolean switchValue) {
        a_2.setDebug(switchValue);
    }

    public static void pay(String productName, int rmbCoins, Listeners$IPayListener payListener) {
        // Both the device check from init and the remote config switch must be on; if either is
        // off the call falls through to the plain PayTask.
        if (sIsSupportCorePay && SdkConfigManager.getInstance().getCorePaySupportSwitch()) {
            // PayCore is posted as a task to the handler and runs later, not inside this call; the
            // return skips the PayTask path.
            HandlerProvider.getHandler(true).post(new PayCore(productName, rmbCoins, null, null, payListener));
            return;
        }
        new PayTask(productName, rmbCoins, payListener).startPayTask();
    }

    /**
     * With orderInfo empty, taobaoOrderNo picks the format: empty gives the partner format,
     * non-empty the trade format keyed by orderNo and taobaoOrderNo. A non-empty orderInfo goes to
     * the two-argument build together with the partner string, except when taobaoOrderNo is set,
     * where only the trade string is built.
     */
    private static OrderBuilder buildOrder(String orderInfo, String partnerId, String productName, String outGoodsId, String partnerNotifyUrl, String partnerOrderId, String outTradeNo, String taobaoOrderNo, int payType, int useBackendGetOrder, int rmbCoins) {
        OrderBuilder order = new OrderBuilder();
        if (TextUtils.isEmpty(orderInfo)) {
            if (TextUtils.isEmpty(taobaoOrderNo)) {
                // Example: partnerId empty, outGoodsId 0, productName Gem, rmbCoins 9,
                // partnerOrderId abc, payType 0 and isPartner 0 give
                // partner=&subject_id=0&subject=Gem&price=9&partner_notify_url= then the URL, then
                // &partner_order_no=abc&pay_type=0&isPartner=0; values are joined without
                // encoding.
                orderInfo = "partner=" + partnerId + "&subject_id=" + outGoodsId + "&subject=" + productName + "&price=" + rmbCoins + "&partner_notify_url=" + partnerNotifyUrl + "&partner_order_no=" + partnerOrderId + "&pay_type=" + payType + "&isPartner=" + useBackendGetOrder;
            } else {
                orderInfo = "orderNo=" + outTradeNo + "&subject=" + productName + "&price=" + rmbCoins + "&orderType=trade&taobaoOrderNo=" + taobaoOrderNo + "&pay_type=" + payType + "&isPartner=" + useBackendGetOrder;
            }
            order.build(orderInfo);
        } else if (TextUtils.isEmpty(taobaoOrderNo)) {
            order.build(orderInfo, "partner=" + partnerId + "&subject_id=" + outGoodsId + "&subject=" + productName + "&price=" + rmbCoins + "&partner_notify_url=" + partnerNotifyUrl + "&partner_order_no=" + partnerOrderId + "&pay_type=" + payType + "&isPartner=" + useBackendGetOrder);
        } else {
            order.build("orderNo=" + outTradeNo + "&subject=" + productName + "&price=" + rmbCoins + "&orderType=trade&taobaoOrderNo=" + taobaoOrderNo + "&pay_type=" + payType + "&isPartner=" + useBackendGetOrder);
        }
        return order;
    }

    /**
     * Each String-price pay overload fills the next argument with null and ends in the
     * seven-argument version, which adds payType 0 and calls dispatchPay.
     */
    public static void pay(String productName, String price, Listeners$IPayListener payListener) {
        pay(productName, null, price, payListener);
    }

    public static void pay(String productName, String productId, String price, Listeners$IPayListener payListener) {
        pay(productName, productId, price, null, payListener);
    }

    public static void pay(String productName, String productId, String price, String outTradeNo, Listeners$IPayListener payListener) {
        // outTradeNo lands in the partnerOrderId slot with no notify URL, so dispatchPay writes it
        // as partner_order_no and uses its placeholder callback URL.
        pay(productName, productId, price, null, outTradeNo, payListener);
    }

    public static void pay(String productName, String productId, String price, String partnerNotifyUrl, String partnerOrderId, Listeners$IPayListener payListener) {
        pay(productName, productId, price, partnerNotifyUrl, partnerOrderId, 0, payListener);
    }

    /**
     * The payFromServer overloads default productId, partnerOrderId and partnerId to null and
     * payType to 0, all ending in the nine-argument version.
     */
    public static void payFromServer(String productName, String price, String outTradeNo, String partnerNotifyUrl, Listeners$IPayListener payListener) {
        payFromServer(productName, price, outTradeNo, partnerNotifyUrl, (String) null, payListener);
    }

    public static void payFromServer(String productName, String price, String outTradeNo, String partnerNotifyUrl, int payType, Listeners$IPayListener payListener) {
        payFromServer(productName, price, outTradeNo, partnerNotifyUrl, (String) null, payType, payListener);
    }

    public static void payFromServer(String productName, String price, String outTradeNo, String partnerNotifyUrl, String productId, Listeners$IPayListener payListener) {
        payFromServer(productName, price, outTradeNo, partnerNotifyUrl, productId, 0, payListener);
    }

    public static void payFromServer(String partnerOrderId, String partnerId, String productName, String price, String outTradeNo, String partnerNotifyUrl, String productId, Listeners$IPayListener payListener) {
        payFromServer(partnerOrderId, partnerId, productName, price, outTradeNo, partnerNotifyUrl, productId, 0, payListener);
    }

    public static void payFromServer(String productName, String price, String outTradeNo, String partnerNotifyUrl, String productId, int payType, Listeners$IPayListener payListener) {
        payFromServer((String) null, (String) null, productName, price, outTradeNo, partnerNotifyUrl, productId, payType, payListener);
    }

    public static void payFromServer(String partnerOrderId, String partnerId, String productName, String price, String outTradeNo, String partnerNotifyUrl, String productId, int payType, Listeners$IPayListener payListener) {
        // An empty notify URL or outTradeNo ends the call; onError and the log run only when a
        // listener is given. The callback price is truncated, so 12.50 gives 12, and a non-numeric
        // price throws here.
        if (TextUtils.isEmpty(partnerNotifyUrl) || TextUtils.isEmpty(outTradeNo)) {
            if (payListener != null) {
                payListener.onError(productName, (int) Double.parseDouble(price), "notifyUrl、orderId不能为空");
                a_2.d("consume", "notifyUrl、orderId不能为空");
            }
            return;
        }
        // outTradeNo goes into the partnerNotifySign slot, so it becomes partner_order_no in the
        // order string; both trade-number slots stay null.
        startPay(partnerOrderId, partnerId, productName, productId, price, partnerNotifyUrl, outTradeNo, null, null, payType, 0, payListener);
    }

    /**
     * Partner fields stay null, so buildOrder uses the trade format with alipayTradeno as
     * taobaoOrderNo and partnerOutTradeNo as orderNo, with useBackendGetTradeNo 0.
     */
    public static void payAliPayOrder(String alipayTradeno, String partnerOutTradeNo, String productName, String price, Listeners$IPayListener payListener) {
        dispatchPay(null, null, productName, null, price, null, null, partnerOutTradeNo, alipayTradeno, 0, 0, payListener);
    }

    public static void payAliPayOrder(String alipayTradeno, String partnerOutTradeNo, String productName, String price, int payType, Listeners$IPayListener payListener) {
        // Unlike the five-argument version this passes 1 as useBackendGetTradeNo, which is written
        // into the order as isPartner=1.
        dispatchPay(null, null, productName, null, price, null, null, partnerOutTradeNo, alipayTradeno, payType, 1, payListener);
    }

    public static void pay(String productName, String productId, String price, String partnerNotifyUrl, String partnerOrderId, int payType, Listeners$IPayListener payListener) {
        dispatchPay(null, null, productName, productId, price, partnerNotifyUrl, partnerOrderId, null, null, payType, 0, payListener);
    }

    public static void pay(String productName, String productId, String price, String partnerNotifyUrl, String partnerOrderId, int payType, int useBackendGetTradeNo, Listeners$IPayListener payListener) {
        dispatchPay(null, null, productName, productId, price, partnerNotifyUrl, partnerOrderId, null, null, payType, useBackendGetTradeNo, payListener);
    }

    /**
     * Normalises its inputs, builds the order and sends it to the pay router, or to a PayTask when
     * the router conditions fail. Any exception, such as a null or non-numeric price, is caught by
     * the outer catch and printed, and the listener then gets no callback.
     */
    protected static void dispatchPay(String partnerOrderId, String partnerId, String productName, String productId, String price, String partnerNotifyUrl, String partnerNotifySign, String taoPaoOutTradeNo, String yunPayTradeNo, int payType, int useBackendGetTradeNo, Listeners$IPayListener payListener) {
        String outGoodsId;
        String partnerId2;
        String partnerNotifyUrl2;
        String partnerOrderId2;
        String partnerNotifySign2;
        try {
            // The price is truncated toward zero, so 9.99 becomes 9; this value goes into the
            // order and into every listener callback.
            int formatPrice = (int) Double.parseDouble(price);
            // Nulls get defaults: empty partner fields, product id 0, the placeholder callback
            // URL, an empty trade number, and, for an empty notify sign, a generated id.
            if (partnerOrderId == null) {
                partnerId2 = "";
            } else {
                partnerId2 = partnerOrderId;
            }
            if (partnerId == null) {
                outGoodsId = "";
            } else {
                outGoodsId = partnerId;
            }
            if (productId == null) {
                partnerNotifyUrl2 = "0";
            } else {
                partnerNotifyUrl2 = productId;
            }
            if (TextUtils.isEmpty(partnerNotifyUrl)) {
                partnerOrderId2 = "http://no_call_back_url";
            } else {
                partnerOrderId2 = partnerNotifyUrl;
            }
            if (TextUtils.isEmpty(partnerNotifySign)) {
                // The generated id is the cloud UUID, an underscore and the current time in
                // milliseconds, e.g. u1 at 1000 gives u1_1000, so each such call gets a fresh
                // partner_order_no.
                partnerNotifySign2 = AppPackageResolver.getCloudUuid(McConfig.getGlobalContext()) + "_" + System.currentTimeMillis();
            } else {
                partnerNotifySign2 = partnerNotifySign;
            }
            if (yunPayTradeNo == null) {
                yunPayTradeNo = "";
            }
            // An empty first argument with payType 1 needs a pay service that passes
            // isAuthVersionOk; otherwise onError is called and nothing is sent.
            if (TextUtils.isEmpty(partnerId2) && payType == 1 && !AppPackageResolver.isAuthVersionOk(McConfig.getGlobalContext())) {
                payListener.onError(productName, formatPrice, "支付服务版本过低，请升级最新版本后再试~");
                a_2.b("支付服务版本过低，请升级最新版本后再试~");
            } else {
                Bundle extras = new Bundle();
                extras.putString("provider", "alipay");
                // The app key, secret and session token are added only when the first argument is
                // empty; otherwise just the provider is sent.
                if (TextUtils.isEmpty(partnerId2)) {
                    extras.putString("appkey", McConfig.getAppKey());
                    extras.putString("appsecret", McConfig.getAppSecret());
                    extras.putString("authCode", AuthSession.getInstance().getSessionToken());
                }
                // Arguments shift against buildOrder's names: the first becomes orderInfo,
                // productId becomes subject_id, the notify URL partner_notify_url and the notify
                // sign partner_order_no.
                OrderBuilder sign = buildOrder(partnerId2, outGoodsId, productName, partnerNotifyUrl2, partnerOrderId2, partnerNotifySign2, taoPaoOutTradeNo, yunPayTradeNo, payType, useBackendGetTradeNo, formatPrice);
                String orderInfo = sign.getOrder();
                String alipaySign = sign.getSign();
                // The router is used when all packages are present and the auth version passes,
                // when payType is 1, or when all packages are present and the first argument is
                // non-empty; any other case takes the PayTask fallback.
                if ((AppPackageResolver.hasAllPackages(McConfig.getGlobalContext()) && AppPackageResolver.isAuthVersionOk(McConfig.getGlobalContext())) || payType == 1 || (AppPackageResolver.hasAllPackages(McConfig.getGlobalContext()) && !TextUtils.isEmpty(partnerId2))) {
                    final String callbackProductName = productName;
                    final int callbackPrice = formatPrice;
                    final Listeners$IPayListener callbackListener = payListener;
                    com.yunos.tv.b.a_2 payRouter = new com.yunos.tv.b.a_2();
                    try {
                        payRouter.a(McConfig.getGlobalContext(), orderInfo, alipaySign, extras, new c() {
                            @Override
                            public void onPayProcessEnd(e result) {
                                a_2.b("GalriTix", "router onPayProcessEnd result" + (result == null ? null : result.getPayResult()));
                                // A null result or a false pay result is a failure; only feedback
                                // equal to 取消 (cancel) becomes onCancel, and any other feedback,
                                // null included, goes to onError as the message.
                                if (result == null || !result.getPayResult()) {
                                    String errMsg = result == null ? null : result.getPayFeedback();
                                    a_2.d("GalriTix", "router pay result errMsg = " + errMsg);
                                    if (errMsg == null || !errMsg.equals("取消")) {
                                        callbackListener.onError(callbackProductName, callbackPrice, errMsg);
                                    } else {
                                        callbackListener.onCancel(callbackProductName, callbackPrice);
                                    }
                                } else {
                                    callbackListener.onSuccess(callbackProductName, callbackPrice);
                                }
                            }
                        });
                    } catch (RemoteException e) {
                        // A RemoteException from the router is only printed; the listener is not
                        // called.
                        e.printStackTrace();
                    }
                } else if (!StringUtils.isEmpty(price)) {
                    try {
                        // The fallback PayTask gets the truncated price, the value 1 and the built
                        // order string.
                        new PayTask(productName, formatPrice, payListener, 1, orderInfo).startPayTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Applies the same defaults and version check as dispatchPay, then forwards to it or builds
     * the order itself for a PartnerPayTask. It has no outer catch, so a bad price throws to the
     * caller.
     */
    protected static void startPay(String partnerOrderId, String partnerId, String productName, String productId, String price, String partnerNotifyUrl, String partnerNotifySign, String taoPaoOutTradeNo, String yunPayTradeNo, int payType, int useBackendGetTradeNo, Listeners$IPayListener payListener) {
        String outGoodsId;
        String partnerId2;
        String partnerNotifyUrl2;
        String partnerOrderId2;
        String partnerNotifySign2;
        int formatPrice = (int) Double.parseDouble(price);
        if (partnerOrderId == null) {
            partnerId2 = "";
        } else {
            partnerId2 = partnerOrderId;
        }
        if (partnerId == null) {
            outGoodsId = "";
        } else {
            outGoodsId = partnerId;
        }
        if (productId == null) {
            partnerNotifyUrl2 = "0";
        } else {
            partnerNotifyUrl2 = productId;
        }
        if (TextUtils.isEmpty(partnerNotifyUrl)) {
            partnerOrderId2 = "http://no_call_back_url";
        } else {
            partnerOrderId2 = partnerNotifyUrl;
        }
        // From payFromServer this slot holds the non-empty outTradeNo, so no id is generated; an
        // id generated here is passed on and dispatchPay keeps it.
        if (TextUtils.isEmpty(partnerNotifySign)) {
            partnerNotifySign2 = AppPackageResolver.getCloudUuid(McConfig.getGlobalContext()) + "_" + System.currentTimeMillis();
        } else {
            partnerNotifySign2 = partnerNotifySign;
        }
        if (yunPayTradeNo == null) {
            yunPayTradeNo = "";
        }
        if (TextUtils.isEmpty(partnerId2) && payType == 1 && !AppPackageResolver.isAuthVersionOk(McConfig.getGlobalContext())) {
            payListener.onError(productName, formatPrice, "支付服务版本过低，请升级最新版本后再试~");
            a_2.b("支付服务版本过低，请升级最新版本后再试~");
        } else if ((AppPackageResolver.hasAllPackages(McConfig.getGlobalContext()) && AppPackageResolver.isAuthVersionOk(McConfig.getGlobalContext())) || payType == 1 || (AppPackageResolver.hasAllPackages(McConfig.getGlobalContext()) && !TextUtils.isEmpty(partnerId2))) {
            dispatchPay(partnerId2, outGoodsId, productName, partnerNotifyUrl2, price, partnerOrderId2, partnerNotifySign2, taoPaoOutTradeNo, yunPayTradeNo, payType, useBackendGetTradeNo, payListener);
        } else if (!StringUtils.isEmpty(price)) {
            OrderBuilder sign = buildOrder(partnerId2, outGoodsId, productName, partnerNotifyUrl2, partnerOrderId2, partnerNotifySign2, taoPaoOutTradeNo, yunPayTradeNo, payType, useBackendGetTradeNo, formatPrice);
            String orderInfo = sign.getOrder();
            sign.getSign();
            try {
                // PartnerPayTask gets the truncated price, the order string, the callback URL and
                // the value 1.
                new PartnerPayTask(productName, formatPrice, orderInfo, partnerOrderId2, 1, payListener).startPayTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getSdkVersion() {
        // Null until init succeeds.
        return sdkVersion;
    }

    /**
     * Releases the SDK manager and clears sHasInited so init can run again; the other cached
     * fields keep their values until a later successful init overwrites them.
     */
    public static synchronized void destroy() {
        if (sHasInited) {
            SdkManager.release();
            sHasInited = false;
        }
    }
}

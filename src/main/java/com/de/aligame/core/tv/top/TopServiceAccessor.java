/*
 * Singleton gateway that turns each public call into a typed service request and sends it through
 * the client built in initSdk. Every request-building method goes through sendSignedRequest, which
 * attaches the session token when AuthSession reports a login. The exceptions are queryPayResult
 * and queryTvpayOrder, which use sendUnsignedRequest. Both paths stamp the request with
 * ServerClock time, log its parameters, and wrap the caller's listener in a galritix callback
 * inside a ResponseCallbackAdapter, which returns results to the main thread through postToMain.
 * initSdk must run first, because it creates the client and the main-thread handler that every
 * result depends on.
 */
package com.de.aligame.core.tv.top;

import galritix.ActivityInfoCallback;
import galritix.AddressConfirmCallback;
import galritix.AuthCodeSendCallback;
import galritix.AuthSession;
import galritix.BillingPurchaseCallback;
import galritix.BillingPurchasePayCallback;
import galritix.CancelLoanCallback;
import galritix.ChargeModeChecker;
import galritix.AuthCodeCheckCallback;
import galritix.CheckLoanAuthCodeCallback;
import galritix.CoinChargeCallback;
import galritix.CoinConsumePromotionCallback;
import galritix.CommonConsumeCallback;
import galritix.ConfigGetCallback;
import galritix.ConsumeResultCallback;
import galritix.ConsumeTokenCallback;
import galritix.DataReportCallback;
import galritix.DeliveryAddressListCallback;
import galritix.DepositNewGetCallback;
import galritix.GamegiftQueryCallback;
import galritix.GamegiftRecordMarkCallback;
import galritix.LicenseActivateCallback;
import galritix.LuckydrawCallback;
import galritix.MachineIdClient;
import galritix.OpenLoanCallback;
import galritix.OrderPrecreateCallback;
import galritix.SecurityTokenApplyCallback;
import galritix.SendLoanAuthCodeCallback;
import galritix.ServerClock;
import galritix.ProductListCallback;
import galritix.TairValueGetCallback;
import galritix.TairValueSetCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.bz.report.ReportConstant;
import com.de.aligame.core.tv.tvservice.ConsumeType;
import com.googlecode.evvivik.BeanInfo;
import com.googlecode.evvivik.Introspector;
import com.googlecode.evvivik.PropertyDescriptor;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.request.DegGatewayDataReportRequest;
import com.taobao.api.request.DegUserGamegiftQueryRequest;
import com.taobao.api.request.TvpayOrderPrecreateRequest;
import com.taobao.api.request.TvpayOrderQueryRequest;
import com.taobao.api.request.BaodianConsumeresultGetRequest;
import com.taobao.api.request.BaodianConsumetokenGetRequest;
import com.taobao.api.request.BaodianCommonConsumeRequest;
import com.taobao.api.request.BaodianServerSdkConfigGetRequest;
import com.taobao.api.request.BaodianAuthcodeCheckRequest;
import com.taobao.api.request.BaodianChargeChargetoconsumeRequest;
import com.taobao.api.request.BaodianAuthcodeSendRequest;
import com.taobao.api.request.BaodianChageConsumePromotionGetRequest;
import com.taobao.api.request.BaodianDepositNewGetRequest;
import com.taobao.api.request.BaodianLoanCancelRequest;
import com.taobao.api.request.BaodianTopserviceCheckauthcodeRequest;
import com.taobao.api.request.BaodianTopserviceGetvfromtairRequest;
import com.taobao.api.request.BaodianTopserviceOpenloanserviceRequest;
import com.taobao.api.request.BaodianTopserviceSendloadauthcodeRequest;
import com.taobao.api.request.BaodianTopserviceSetvaluetotairRequest;
import com.taobao.api.request.DeActivityDeliveryAddrConfirmRequest;
import com.taobao.api.request.DeActivityDeliveryAddrGetRequest;
import com.taobao.api.request.DeActivityInfoGetRequest;
import com.taobao.api.request.DeActivityLuckydrawRequest;
import com.taobao.api.request.DeActivitySecuritytokenApplyRequest;
import com.taobao.api.request.DegGameStoreViBillingPurchasePayRequest;
import com.taobao.api.request.DegGameStoreViBillingPurchaseRequest;
import com.taobao.api.request.DegGameStoreViLicenseActivateRequest;
import com.taobao.api.request.DegGameStoreViProductListRequest;
import com.taobao.api.request.DegGamegiftRecordMarkRequest;
import com.taobao.api.d;
import com.taobao.api.e;
import com.taobao.api.internal.util.a_2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class TopServiceAccessor {

    /**
     * Request client created by initSdk; it is null before that, so a request method called
     * earlier fails when it dereferences client.
     */
    private e client;
    /**
     * Lazily created single instance, guarded by the synchronized getInstance.
     */
    private static TopServiceAccessor instance;

    /**
     * Private so that getInstance is the only way to obtain an accessor.
     */
    private TopServiceAccessor() {
    }

    /**
     * Synchronized so that two threads racing on first use cannot create two instances; every
     * later call returns the same object.
     */
    public static synchronized TopServiceAccessor getInstance() {
        if (instance == null)
            instance = new TopServiceAccessor();

        return instance;
    }

    /**
     * Initialises the machine-id client with the same credentials, then the request client, then
     * the handler; calling it again replaces the client and handler on the existing singleton.
     */
    public void initSdk(String tvBsId, String subAppKey, String subAppSecret) {
        MachineIdClient.getInstance().init(tvBsId, subAppKey, subAppSecret);
        client = new com.taobao.api.b(tvBsId, subAppKey, subAppSecret);
        // Handler creation is guarded; if it throws, the error is logged and mainHandler keeps its
        // previous value, null on a first call, so postToMain then drops every result.
        try {
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Exception ex) {
            a_2.d(ex.toString());
        }

    }

    // 已登录时带上 session 发起请求
    private <T extends TaobaoResponse> void sendSignedRequest(TaobaoRequest<T> request, d<T> callback) {
        request.setTimestamp(ServerClock.now());
        AuthSession authSession = AuthSession.getInstance();
        // Login state is read at send time, per request; each branch logs before handing the
        // request to client.a.
        if (authSession.isLoggedIn()) {
            String sessionToken = authSession.getSessionToken();
            logRequest(request);
            // This three-argument form carries the session token; the two-argument form below is
            // the same one sendUnsignedRequest uses.
            client.a(request, sessionToken, new TopServiceAccessor$ResponseCallbackAdapter<T>(this, callback));
        } else {
            logRequest(request);
            client.a(request, new TopServiceAccessor$ResponseCallbackAdapter<T>(this, callback));
        }
    }

    // 始终不带 session 发起请求
    private <T extends TaobaoResponse> void sendUnsignedRequest(TaobaoRequest<T> request, d<T> callback) {
        // Used only by queryPayResult and queryTvpayOrder; the steps match the logged-out branch
        // of sendSignedRequest.
        request.setTimestamp(ServerClock.now());
        logRequest(request);
        client.a(request, new TopServiceAccessor$ResponseCallbackAdapter<T>(this, callback));
    }

    /**
     * Builds one debug line from the API method name and its text parameters; for example, params
     * a=1 and b=2 give "name: a=1, b=2" in the map's iteration order.
     */
    private <T extends TaobaoResponse> void logRequest(TaobaoRequest<T> request) {
        Map<String, String> params = request.getTextParams();
        StringBuilder sb = new StringBuilder(request.getApiMethodName() + ": ");
        // The trim is skipped for an empty map, leaving just "name: ", since cutting two
        // characters would remove that separator.
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append(", ");
            }

            // Removes the trailing ", " left after the last parameter.
            sb.setLength(sb.length() - 2);
        }

        a_2.b("TopServiceAccessor", sb.toString());
    }


    /**
     * Main-looper handler set by initSdk; it stays null if initSdk was never called or if Handler
     * creation failed.
     */
    private Handler mainHandler;

    /**
     * Package-private entry used by ResponseCallbackAdapter; with no handler, the runnable is
     * discarded and the callback never fires.
     */
    void postToMain(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void getStoreProductList(String device, final TopServiceAccessor$ProductListCallback callback) {
        a_2.c("TopServiceAccessor", "getStoreProductList");

        DegGameStoreViProductListRequest request = new DegGameStoreViProductListRequest();
        request.setDevice(device);

        sendSignedRequest(request, new ProductListCallback(this, callback));
    }

    /**
     * The licenseInfo argument is sent in the request's device field.
     */
    public void getLicenseActivateResult(String licenseInfo, final TopServiceAccessor$LicenseActivateCallback callback) {
        a_2.c("TopServiceAccessor", "getLicenseActivateResult");

        DegGameStoreViLicenseActivateRequest request = new DegGameStoreViLicenseActivateRequest();
        request.setDevice(licenseInfo);

        sendSignedRequest(request, new LicenseActivateCallback(this, callback));
    }

    public void queryIfAllowShowLottery(String eventKey, final TopServiceAccessor$LotteryAllowCallback callback) {
        a_2.c("TopServiceAccessor", "queryIfAllowShowLottery");

        DeActivitySecuritytokenApplyRequest request = new DeActivitySecuritytokenApplyRequest();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the event key unset
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(eventKey)) {
            request.setEventKey(eventKey);
        }

        sendSignedRequest(request, new SecurityTokenApplyCallback(this, callback));
    }

    public void getActivityInfo(String eventKey, final TopServiceAccessor$ActivityListCallback callback) {
        a_2.c("TopServiceAccessor", "getActivityInfo");

        DeActivityInfoGetRequest request = new DeActivityInfoGetRequest();
        // Same optional event-key rule as queryIfAllowShowLottery.
        if (!TextUtils.isEmpty(eventKey)) {
            request.setEventKey(eventKey);
        }

        sendSignedRequest(request, new ActivityInfoCallback(this, callback));
    }

    /**
     * One of the two unsigned calls, alongside queryTvpayOrder; the request carries only the
     * consume token.
     */
    public void queryPayResult(String token, final TopServiceAccessor$PayResultCallback callback) {
        a_2.c("TopServiceAccessor", "queryPayResult");

        BaodianConsumeresultGetRequest request = new BaodianConsumeresultGetRequest();
        request.setConsumeToken(token);

        sendUnsignedRequest(request, new ConsumeResultCallback(this, callback));
    }

    public void queryValueByKey(String key, final TopServiceAccessor$KeyValueCallback callback) {
        a_2.c("TopServiceAccessor", "queryValueByKey, key=\"" + key + "\"");

        BaodianTopserviceGetvfromtairRequest request = new BaodianTopserviceGetvfromtairRequest();
        request.setKey(key);

        // The wrapper receives the key too, besides this accessor and the listener.
        sendSignedRequest(request, new TairValueGetCallback(this, callback, key));
    }

    public void storeValueByKey(String key, String value, final TopServiceAccessor$StoreValueCallback callback) {
        // Both key and value are written to the info log.
        a_2.c("TopServiceAccessor", "storeValueByKey, key=\"" + key + "\", value=\"" + value + "\"");

        BaodianTopserviceSetvaluetotairRequest request = new BaodianTopserviceSetvaluetotairRequest();
        request.setKey(key);
        request.setValue(value);

        sendSignedRequest(request, new TairValueSetCallback(this, callback, key, value));
    }

    /**
     * Reports a tracking message under the given report type; the SDK type is a fixed string, and
     * the channel is added only when ChargeModeChecker returns a non-empty one.
     */
    public void recordTrackLog(ReportConstant.ReportType reportType, String msg, final TopServiceAccessor$ReportCallback callback) {
        a_2.c("TopServiceAccessor", "reportTrack");

        DegGatewayDataReportRequest request = new DegGatewayDataReportRequest();
        request.setSdkType("OsTvRelease");
        if (!TextUtils.isEmpty(ChargeModeChecker.getChannel())) {
            request.setChannel(ChargeModeChecker.getChannel());
        }
        request.setBizType(reportType.getValue());
        request.setJsonMsg(msg);

        sendSignedRequest(request, new DataReportCallback(this, callback));
    }

    /**
     * Token-based variant; sendAuthCodeNoToken uses a different request type with no parameters
     * and reports to the same listener type.
     */
    public void sendAuthCode(String token, final TopServiceAccessor$AuthCodeSentCallback callback) {
        a_2.c("TopServiceAccessor", "sendAuthCode");

        BaodianAuthcodeSendRequest request = new BaodianAuthcodeSendRequest();
        request.setToken(token);

        sendSignedRequest(request, new AuthCodeSendCallback(this, callback));
    }

    /**
     * Sends the token and the entered code together; the result arrives as three strings on the
     * listener.
     */
    public void checkAuthCode(String token, String authCode, final TopServiceAccessor$AuthCodeCheckCallback callback) {
        a_2.c("TopServiceAccessor", "checkAuthCode");

        BaodianAuthcodeCheckRequest request = new BaodianAuthcodeCheckRequest();
        request.setToken(token);
        request.setAuthcode(authCode);

        sendSignedRequest(request, new AuthCodeCheckCallback(this, callback));
    }

    /**
     * Although it takes no token, this still goes through sendSignedRequest, so the session is
     * attached whenever the user is logged in.
     */
    public void sendAuthCodeNoToken(final TopServiceAccessor$AuthCodeSentCallback callback) {
        a_2.c("TopServiceAccessor", "sendAuthCode without token");

        BaodianTopserviceSendloadauthcodeRequest request = new BaodianTopserviceSendloadauthcodeRequest();
        sendSignedRequest(request, new SendLoanAuthCodeCallback(this, callback));
    }

    /**
     * Token-free counterpart of checkAuthCode: only the auth code is set, and the session comes
     * from the signed path.
     */
    public void checkAuthCodeNoToken(String authCode, final TopServiceAccessor$AuthCodeCheckCallback callback) {
        a_2.c("TopServiceAccessor", "checkAuthCode without token");

        BaodianTopserviceCheckauthcodeRequest request = new BaodianTopserviceCheckauthcodeRequest();
        request.setAuthCode(authCode);

        sendSignedRequest(request, new CheckLoanAuthCodeCallback(this, callback));
    }

    /**
     * The request sets no parameters of its own, so only what the signed path adds goes with it.
     */
    public void sendLoanCancel(final TopServiceAccessor$LoanCancelCallback callback) {
        a_2.c("TopServiceAccessor", "sendLoanCancel");

        BaodianLoanCancelRequest request = new BaodianLoanCancelRequest();
        sendSignedRequest(request, new CancelLoanCallback(this, callback));
    }

    public void getUserAddrList(final TopServiceAccessor$AddressListCallback callback) {
        a_2.c("TopServiceAccessor", "getUserAddrList");

        DeActivityDeliveryAddrGetRequest request = new DeActivityDeliveryAddrGetRequest();
        sendSignedRequest(request, new DeliveryAddressListCallback(this, callback));
    }

    public void checkUserAddrList(String adddressSign, String itemName, final TopServiceAccessor$UserAddrCheckCallback callback) {
        a_2.c("TopServiceAccessor", "checkUserAddrList");

        DeActivityDeliveryAddrConfirmRequest request = new DeActivityDeliveryAddrConfirmRequest();
        request.setAddressSign(adddressSign);
        // itemName is sent as the serial number field, and adddressSign as the address sign.
        request.setSerialNumber(itemName);

        sendSignedRequest(request, new AddressConfirmCallback(this, callback));
    }

    /**
     * No parameters of its own; the result reaches the listener through OpenLoanCallback.
     */
    public void enableLoan(final TopServiceAccessor$LoanEnableCallback callback) {
        a_2.c("TopServiceAccessor", "enableLoan");

        BaodianTopserviceOpenloanserviceRequest request = new BaodianTopserviceOpenloanserviceRequest();
        sendSignedRequest(request, new OpenLoanCallback(this, callback));
    }

    public void getGameGiftRecords(final TopServiceAccessor$GiftRecordListCallback callback) {
        DegUserGamegiftQueryRequest request = new DegUserGamegiftQueryRequest();
        // Status is fixed to 1. Unlike most methods here, this one writes no info log line.
        request.setStatus(1L);

        sendSignedRequest(request, new GamegiftQueryCallback(this, callback));
    }

    /**
     * Sends the device model, device id and SDK version; McConstants.getVersion is called with
     * false.
     */
    public void queryUserInfo(final TopServiceAccessor$DepositCallback callback) {
        a_2.c("TopServiceAccessor", "queryUserInfoAsync");

        BaodianDepositNewGetRequest request = new BaodianDepositNewGetRequest();
        request.setDeviceModel(ChargeModeChecker.getDeviceModel());
        request.setUuid(ChargeModeChecker.getDeviceId());
        request.setSdkVersion(McConstants.getVersion(false));

        sendSignedRequest(request, new DepositNewGetCallback(this, callback));
    }

    /**
     * Charges the amount against the given consume token in a single request; gameTrackId travels
     * in the otherMsg field.
     */
    public void chargeAndConsume(long amount, String token, String gameTrackId, final TopServiceAccessor$ChargeCallback callback) {
        a_2.c("TopServiceAccessor", "chargeAndConsume");

        BaodianChargeChargetoconsumeRequest request = new BaodianChargeChargetoconsumeRequest();
        request.setAmount(amount);
        request.setConsumeToken(token);
        request.setOtherMsg(gameTrackId);

        sendSignedRequest(request, new CoinChargeCallback(this, callback));
    }

    public void queryRecordStatus(Long recordId, final TopServiceAccessor$RecordStatusCallback callback) {
        DegGamegiftRecordMarkRequest request = new DegGamegiftRecordMarkRequest();
        request.setRecordId(recordId);
        // The external order id is the current time in milliseconds as a decimal string, so 12345
        // ms gives "12345"; two calls in the same millisecond send the same id.
        request.setExtOrderId(System.currentTimeMillis() + "");

        sendSignedRequest(request, new GamegiftRecordMarkCallback(this, callback));
    }

    @Deprecated
    public void getConsumeToken(String appOrderId, int price, String goodsName, String subTitle, int option, final TopServiceAccessor$TokenCallback callback) {
        a_2.c("TopServiceAccessor", "getConsumeToken");

        BaodianConsumetokenGetRequest request = new BaodianConsumetokenGetRequest();
        request.setAppOrderId(appOrderId);
        // price is widened from int to long, and a null subTitle is sent as "" in the notify URL
        // field.
        request.setAmount((long) price);
        request.setTitle(goodsName);
        request.setNotifyUrl(subTitle == null ? "" : subTitle);
        // option is sent only when it is positive; 0 or a negative value leaves it off the
        // request.
        if (option > 0) {
            request.setOption((long) option);
        }
        request.setSdkVer(ChargeModeChecker.getSdkVersion());
        String subAppKey = McConfig.getSubAppKey();
        // An empty or null sub app key falls back to ChargeModeChecker.getAppId() as the CP app
        // key.
        request.setCpAppKey(TextUtils.isEmpty(subAppKey) ? ChargeModeChecker.getAppId() : subAppKey);

        sendSignedRequest(request, new ConsumeTokenCallback(this, callback));
    }

    /**
     * The request carries the data string, the device id and the app's package name from the
     * global context.
     */
    public void sendDeviceData(String data, int amount, String productTitle, String productDetail, int option, final TopServiceAccessor$ObjectCallback callback) {
        TvpayOrderPrecreateRequest request = new TvpayOrderPrecreateRequest();
        request.setData(data);
        request.setDeviceId(ChargeModeChecker.getDeviceId());
        request.setFrom(McConfig.getGlobalContext().getPackageName());
        sendSignedRequest(request, new OrderPrecreateCallback(this, callback));
    }

    public void getConsumePromotion(String token, final TopServiceAccessor$PromotionCallback callback) {
        a_2.c("TopServiceAccessor", "getGetConsumePromotion");

        BaodianChageConsumePromotionGetRequest request = new BaodianChageConsumePromotionGetRequest();
        request.setConsumeToken(token);

        // Only the consume token is sent; the result reaches the listener through
        // CoinConsumePromotionCallback.
        sendSignedRequest(request, new CoinConsumePromotionCallback(this, callback));
    }

    /**
     * bizType supplies the consume type value and is also handed to CommonConsumeCallback;
     * subBizType goes in otherMsg.
     */
    public void consumeCommon(String token, ConsumeType bizType, String subBizType, final TopServiceAccessor$ConsumeCallback callback) {
        a_2.c("TopServiceAccessor", "consumeCommon");

        BaodianCommonConsumeRequest request = new BaodianCommonConsumeRequest();
        request.setConsumeToken(token);
        request.setConsumeType(bizType.getValue());
        request.setOtherMsg(subBizType);

        sendSignedRequest(request, new CommonConsumeCallback(this, bizType, callback));
    }

    /**
     * The listener is not the last parameter: machineCode follows it and is sent as the machine
     * id.
     */
    public void getAwardResult(String key, long sequence, String sign, String channel, String market, String behaviorKey, final TopServiceAccessor$LuckyDrawCallback callback, String machineCode) {
        a_2.c("TopServiceAccessor", "getAwardResult");

        DeActivityLuckydrawRequest request = new DeActivityLuckydrawRequest();
        request.setEventKey(key);
        request.setSequenceId(sequence);
        request.setConfirmKey(sign);
        request.setChannel(channel);
        request.setMarket(market);

        // A null behaviour key is replaced with "" so the field is never left unset.
        if (behaviorKey == null)
            behaviorKey = "";
        request.setBehaviorKey(behaviorKey);

        // The channel argument fills both the channel and the distribution channel fields; the
        // uuid is the utdid, not the device id used by other methods.
        request.setDistribChannel(channel);
        request.setUuid(ChargeModeChecker.getUtdid());
        request.setDeviceModel(ChargeModeChecker.getDeviceModel());
        request.setMachineId(machineCode);

        sendSignedRequest(request, new LuckydrawCallback(this, callback));
    }

    public void getConfigInfo(String channel, String sdkVersion, long appKeyType, final TopServiceAccessor$ConfigInfoCallback callback) {
        a_2.c("TopServiceAccessor", "getConfigInfo");

        BaodianServerSdkConfigGetRequest request = new BaodianServerSdkConfigGetRequest();
        // Channel and SDK version are optional, and each is logged and set only when non-empty;
        // the app key always comes from ChargeModeChecker.getAppId().
        if (!TextUtils.isEmpty(channel)) {
            a_2.b("TopServiceAccessor", "channel: " + channel);
            request.setChannel(channel);
        }

        if (!TextUtils.isEmpty(sdkVersion)) {
            a_2.b("TopServiceAccessor", "sdkVersion: " + sdkVersion);
            request.setSdkVer(sdkVersion);
        }

        request.setAppkey(ChargeModeChecker.getAppId());
        request.setType(appKeyType);

        sendSignedRequest(request, new ConfigGetCallback(this, callback));
    }

    /**
     * price and quantity are boxed Longs passed straight to the request; null is not checked here.
     */
    public void purchase(String productId, Long price, Long quantity, String device, final TopServiceAccessor$PurchaseCallback callback) {
        a_2.c("TopServiceAccessor", "Purchase");

        DegGameStoreViBillingPurchaseRequest request = new DegGameStoreViBillingPurchaseRequest();
        request.setDevice(device);
        request.setProductId(productId);
        request.setPrice(price);
        request.setQuantity(quantity);

        sendSignedRequest(request, new BillingPurchaseCallback(this, callback));
    }

    public void purchasePay(String orderId, String device, final TopServiceAccessor$PurchasePayCallback callback) {
        a_2.c("TopServiceAccessor", "purchasePay");

        DegGameStoreViBillingPurchasePayRequest request = new DegGameStoreViBillingPurchasePayRequest();
        request.setDevice(device);
        request.setOrderId(orderId);
        // Payment type and payment params are fixed strings, identical on every call.
        request.setPayment("baodian");
        request.setPaymentParams("{'sdkVersion': 'ostv_1.0.3.4'}");

        sendSignedRequest(request, new BillingPurchasePayCallback(this, callback));
    }

    /**
     * True only for the codes "26" and "27"; calling equals on the literal makes a null code
     * return false.
     */
    private boolean isRetryCode(String code) {
        return "26".equals(code) || "27".equals(code);
    }

    /**
     * Converts a bean's readable properties into strings by reflection. String values are stored
     * as is, while Boolean and Long values are converted by concatenation, so a null becomes
     * "null". Other types, including primitive boolean and long, whose simple names differ, are
     * skipped. A null bean gives an empty map.
     */
    public Map<String, String> toParamMap(Object bean) {
        Map<String, String> map = new HashMap<String, String>();
        if (bean != null) {
            try {
                BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
                for (PropertyDescriptor property : beanInfo.getPropertyDescriptors()) {
                    String key = property.getName();

                    // 过滤class属性
                    if (!key.equals("class")) {
                        // 得到property对应的getter方法
                        Method getter = property.getReadMethod();
                        // Logs each getter's return type next to the name it is compared with.
                        Log.d("TopServiceAccessor", getter.getReturnType().getSimpleName() + " " + String.class.getSimpleName());
                        if (getter.getReturnType().getSimpleName().equals(String.class.getSimpleName())) {
                            Object value = getter.invoke(bean);
                            // A null String value is stored as a null map entry, unlike Boolean
                            // and Long.
                            map.put(key, (String) value);
                        } else if (getter.getReturnType().getSimpleName().equals(Boolean.class.getSimpleName())) {
                            Object value = getter.invoke(bean);
                            map.put(key, "" + (Boolean) value);
                        } else if (getter.getReturnType().getSimpleName().equals(Long.class.getSimpleName())) {
                            Object value = getter.invoke(bean);
                            map.put(key, "" + (Long) value);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("TopServiceAccessor", "transBean2Map Error " + ex);
            }
        }
        return map;
    }

    /**
     * Static entry to the private isRetryCode, taking the accessor explicitly, for callers outside
     * this class.
     */
    public static boolean checkStatusCode(TopServiceAccessor accessor, String code) {
        return accessor.isRetryCode(code);
    }

    public void queryTvpayOrder(String orderNo, String orderType, String bizOrderId, String isTao, String outOrderNo, final TopServiceAccessor$OrderQueryCallback callback) {
        TvpayOrderQueryRequest request = new TvpayOrderQueryRequest();
        request.setDeviceId(ChargeModeChecker.getDeviceId());
        request.setFrom(McConfig.getGlobalContext().getPackageName());
        request.setOrderNo(orderNo);
        request.setOrderType(orderType);
        request.setOutOrderNo(outOrderNo);
        request.setBizOrderId(bizOrderId);
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false.
        request.setIsTao(Boolean.parseBoolean(isTao));

        // Sent unsigned, like queryPayResult, so no session token is attached.
        sendUnsignedRequest(request, new galritix.OrderQueryCallback(this, callback));
    }
}

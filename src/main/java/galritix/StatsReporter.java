/*
 * Sends analytics events and page views. Each public method fills a fresh map with its own fields
 * and routes it through sendEventWithParams or sendPage into send. send merges in
 * buildCommonParams and passes the map to the tracker from getTracker. init must run first: it
 * passes context, channel, credentials and version to b_2's instance, clears the account and sends
 * a boot event. Static fields carry state between calls: reset keeps the current and previous
 * token, which some events send as order_id and order_id_old, and markGameStart records the time
 * that trackGameUse measures from.
 */
package galritix;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.ut.UTEvent;
import com.de.aligame.core.tv.ut.UTPage;
import com.taobao.api.internal.util.a_2;
import com.ut.mini.b_2;
import com.ut.mini.d_2;
import com.ut.mini.e_2;
import com.ut.mini.f_2;
import com.ut.mini.g_2;
import com.ut.mini.h_2;

import java.util.HashMap;
import java.util.Map;

/**
 * UT的上报类
 * 
 */
public final class StatsReporter {
	/**
	 * Stays 0 until markGameStart. If trackGameUse runs first, its duration is the whole time
	 * since the epoch in milliseconds.
	 */
	private static long startTime = 0;
	/**
	 * Previous token from reset. It is attached as order_id_old only when not empty.
	 */
	private static String lastOrderId = "";
	/**
	 * Cached by getAppName after the first lookup.
	 */
	private static String appName = "";
	/**
	 * Set by init and sent as ext-sdkver. This is separate from ChargeModeChecker's sdkVersion,
	 * which trackPayment sends as sdkver.
	 */
	private static String sdkVersion = "";
	
	/**
	 * Set only by reset. It is empty when there is no token.
	 */
	private static String orderId = "";
	
	/**
	 * 支付结果打点
	 *
	 * @param errCode
	 *            错误码
	 * @param errDesc
	 *            错误描述
	 * @param orderid
	 *            订单号
	 * @param orderTotalStr
	 *            订单金额
	 * @param payType
	 *            支付方式
	 */
	public static void trackPayment(int errCode, String errDesc, String orderid, String orderTotalStr, String payType) {
		
		// The common params are merged here. send merges them again through builder.a because it
		// is called with null params.
		Map<String, String> map = new HashMap<String, String>();
		map.put("payMethod", payType);
		map.put("sdkver", ChargeModeChecker.getSdkVersion());
		map.putAll(buildCommonParams());
		com.ut.mini.g.a_2 builder = new com.ut.mini.g.a_2("", errCode, errDesc, orderid, orderTotalStr, map);
		send(builder, null);
		
		
	}

	/**
	 * 刷新支付宝类型
	 *
	 * @param orderId
	 *            订单号
	 * @param payType
	 *            渠道类型
	 * @param balance
	 *            余额
	 */
	public static void reportPayType(String orderId, String payType, String balance) {
		// Matching ignores case; for example, "alipay" sends type code "1002". Any other value,
		// including null, sends nothing.
		if ("Balance".equalsIgnoreCase(payType)) {
			trackAlipayType(orderId, "1001", balance);
		} else if ("Alipay".equalsIgnoreCase(payType)) {
			trackAlipayType(orderId, "1002", balance);
		} else if ("Loan".equalsIgnoreCase(payType)) {
			trackAlipayType(orderId, "1003", balance);
		} else if ("SnSCoin".equalsIgnoreCase(payType)) {
			trackAlipayType(orderId, "1004", balance);
		}
	}

	/**
	 * 支付宝调起曝光
	 *
	 * @param context
	 *            上下文
	 * @param orderId
	 *            订单号
	 * @param typeCode
	 *            曝光代码
	 */
	public static void reportPayChannels(Context context, String orderId,
			String typeCode) {
		Map<String, String> params = newParams();
		params.put("order_id", orderId);
		// order_id_old is added only after reset has recorded a previous, different token.
		if (!TextUtils.isEmpty(lastOrderId)) {
			params.put("order_id_old", lastOrderId);
		}

		params.put("expose_code", typeCode);
		sendEventWithParams(UTEvent.ALIPAY_EXPOSE, params);
	}

	/**
	 * 订单信息打点
	 * 
	 * @param loggedIn
	 */
	public static void reportAuthState(boolean loggedIn) {
		Map<String, String> params = newParams();
		params.put("is_login", loggedIn ? "1"
				: "0");
		sendEventWithParams(UTEvent.ORDER_INFO, params);
	}

	/**
	 * 账户密保锁验证成功
	 */
	public static void reportSafeLockSet() {
		sendEvent(UTEvent.SECURITY_LOCK_SUCC);
	}

	/**
	 * 账户密保锁曝光
	 */
	public static void reportSafeLockShown() {
		sendEvent(UTEvent.SECURITY_LOCK_EXPOSE);
	}

	/**
	 * 授权成功事件
	 */
	public static void reportAuthorized() {
		Map<String, String> params = newParams();
		// These token fields are left out entirely, rather than sent empty, when no token is set.
		if (!TextUtils.isEmpty(orderId)) {
			params.put("order_id", orderId);
		}
		if (!TextUtils.isEmpty(lastOrderId)) {
			params.put("order_id_old", lastOrderId);
		}
		sendEventWithParams(UTEvent.AUTH_SUCC, params);
	}

	/**
	 * 登录成功事件
	 */
	public static void flush() {
		Map<String, String> params = newParams();
		if (!TextUtils.isEmpty(orderId)) {
			params.put("order_id", orderId);
		}
		if (!TextUtils.isEmpty(lastOrderId)) {
			params.put("order_id_old", lastOrderId);
		}

		a_2.c("authmanager", "commitLoginSuccessEvent");
		sendEventWithParams(UTEvent.LOGIN_SUCC, params);
	}

	/**
	 * 刷新 accountToken
	 *
	 * @param accountToken
	 *            新的token，为空时清除
	 */
	public static void reset(String accountToken) {
		// An empty token clears both fields. The same token again changes nothing, and a new token
		// moves the current one into lastOrderId. For example, reset("A") then reset("B") leaves
		// orderId "B" and lastOrderId "A", and a further reset("B") keeps "A".
		if (TextUtils.isEmpty(accountToken)) {
			orderId = "";
			lastOrderId = "";
			a_2.b("utdump", "clear token");
		} else {
			if (!orderId.equals(accountToken)) {
				lastOrderId = orderId;
				orderId = accountToken;
			}
		}
	}

	/**
	 * 短信校验事件
	 *
	 * @param orderid
	 *            订单号
	 * @param sms
	 *            来源
	 */
	public static void trackSmsCheck(String orderid, String sms) {
		Map<String, String> params = newParams();
		params.put("order_id", orderid);
		params.put("from", sms);
		sendEventWithParams(UTEvent.SMS_CHECK, params);
	}

	/**
	 * 开通花呗事件
	 * 
	 * @param orderid
	 *            订单号
	 * @param sms
	 *            来源
	 */
	public static void trackCreditSale(String orderid, String sms) {
		Map<String, String> params = newParams();
		params.put("order_id", orderid);
		params.put("from", sms);
		sendEventWithParams(UTEvent.OPEN_CREDIT_SALE, params);
	}

	/**
	 * 刷新账户信息
	 *
	 * @param name
	 *            账户名称
	 * @param id
	 *            账户ID
	 */
	public static void reportUser(String name, String id) {
		a_2.b("utdump", "===== " + name + " ===== login");
		a_2.c("authmanager", "set ut account = [" + name + "], id = [" + id
				+ "]");
		b_2.getInstance().a(name, id);
	}

	/**
	 * 退出登录
	 */
	public static void onLogout() {
		// Logout only delegates to release.
		release();
	}

	/**
	 * 重置用户账号
	 */
	public static void release() {
		a_2.c("authmanager", "set ut account = null");
		getTracker().a("os_tv_game_sdk");
		// This is the same call reportUser makes, with empty strings in place of name and id.
		b_2.getInstance().a("", "");
	}

	/**
	 * 登录Page
	 */
	public static void reportQrPayShow(String orderId) {
		Map<String, String> params = newParams();
		params.put("order_id", orderId);
		sendPage(UTPage.QRCODE, params);
	}

	/**
	 * 二维码点击
	 * 
	 * @param orderId
	 */
	public static void reportQrPayClick(String orderId) {
		Map<String, String> params = newParams();
		params.put("ControlName", "Login");
		params.put("order_id", orderId);
		sendEventWithParams(UTEvent.CLICK_QRCODE, params);
	}

	/**
	 * 确认协议Page
	 */
	public static void reportFirstLoan(String orderid) {
		Map<String, String> params = newParams();
		params.put("order_id", orderid);
		sendPage(UTPage.CONFIRM_PROTOCOL, params);
	}

	/**
	 * 确认协议点击事件
	 */
	public static void reportProtocolAction(String controlName, String orderId) {
		Map<String, String> params = newParams();
		params.put("ControlName", controlName);
		params.put("order_id", orderId);
		sendEventWithParams(UTEvent.CLICK_CONFIRM_PROTOCOL, params);
	}

	/**
	 * 返回拦截页面
	 */
	public static void reportExitDialogShown() {
		Map<String, String> params = newParams();
		sendPage(UTPage.CONFIRM_BACK, params);
	}

	/**
	 * 返回拦截页面点击事件
	 */
	public static void reportExitChoice(String controlName) {
		Map<String, String> params = newParams();
		params.put("ControlName", controlName);
		sendEventWithParams(UTEvent.CLICK_CONFIRM_BACK, params);
	}

	/**
	 * “协议”页面事件
	 */
	public static void trackConsume(String orderId) {
		Map<String, String> params = newParams();
		params.put("order_id", orderId);
		sendPage(UTPage.CECEK_PROTOCOL, params);
	}

	/**
	 * 开始打点
	 */
	public static void markGameStart() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * 游戏使用时间
	 */
	public static void trackGameUse() {
		// Milliseconds since the last markGameStart, sent as a decimal string.
		long duration = System.currentTimeMillis() - startTime;
		Map<String, String> params = newParams();
		params.put("duration", String.valueOf(duration));
		sendEventWithParams(UTEvent.GAME_USE, params);
	}

	/**
	 * 支付宝面板打点
	 */
	public static void reportKeyAction(String controlName, String type,
			long price, boolean show) {
		Map<String, String> params = newParams();
		params.put("ControlName", controlName);
		params.put("type_code", type);
		// The long price is sent as its decimal string, and show is sent as "1" or "0".
		params.put("account_balance", String.valueOf(price));
		params.put("is_new", show ? "1" : "0");
		sendEventWithParams(UTEvent.CLICK_ALIPAY_TYPE, params);
	}

	private static void trackAlipayType(String orderId, String typeCode,
			String balance) {
		Map<String, String> params = newParams();
		params.put("order_id", orderId);
		params.put("type_code", typeCode);
		params.put("account_balance", balance);
		sendEventWithParams(UTEvent.CLICK_ALIPAY_TYPE, params);
	}

	/**
	 * 账户密保锁打点（同意按钮）
	 */
	public static void reportParentLock(String userId, int payKey) {
		Map<String, String> params = newParams();
		params.put("user_id", userId);
		params.put("result", "" + payKey);
		sendEventWithParams(UTEvent.IS_SECURITY_LOCK_OPEN, params);
	}

	/**
	 * 是否通过账户密保锁打点
	 */
	public static void reportChildLock(int payKey) {
		Map<String, String> params = newParams();
		params.put("result", "" + payKey);
		sendEventWithParams(UTEvent.IS_SECURITY_LOCK_SUCC, params);
	}

	public static void trackSecurityLockClick() {
		sendEvent(UTEvent.SECURITY_LOCK_CLICK);
	}

	/**
	 * 勾选协议打点
	 */
	public static void reportProtocolType(String controlName, String orderId) {
		Map<String, String> params = newParams();
		params.put("ControlName", controlName);
		params.put("order_id", orderId);
		sendEventWithParams(UTEvent.CLICK_CHECK_PROTOCOL, params);
	}

	/**
	 * 短信错误打点
	 */
	public static void trackSmsError(String orderid, String errorCode,
			String errorInfo) {
		Map<String, String> params = newParams();
		params.put("order_id", orderid);
		params.put("error_code", errorCode);
		params.put("error_info", errorInfo);
		sendEventWithParams(UTEvent.SMS_ERROR, params);
	}

	/**
	 * 初始化UT统计信息
	 * 
	 * @param context
	 * @param appKey
	 */
	public static void init(Context context, String appKey, String appSecret,
			String version) {
		// Set first, so the boot event sent at the end of init already carries ext-sdkver.
		sdkVersion = version;
		b_2.getInstance().a();
		b_2.getInstance().setContext(context);
		b_2.getInstance().setAppApplicationInstance(
				(Application) context.getApplicationContext());
		// ChargeModeChecker.init must have run already; otherwise this passes the initial empty
		// channel.
		b_2.getInstance().setChannel(ChargeModeChecker.getChannel());
		b_2.getInstance().setRequestAuthentication(
				new com.ut.mini.core.g.b(appKey, appSecret));
		b_2.getInstance().setAppVersion(version);

		g_2.getInstance().a();
		// release runs before the boot event, so the boot event is sent after the account values
		// are reset to empty strings.
		release();
		sendEvent(UTEvent.UT_EVE_BOOT);
	}

	/**
	 * Event 上报
	 * 
	 * @param event
	 */
	private static void sendEvent(UTEvent event) {
		sendEventWithParams(event, null);
	}

	/**
	 * 带参数的Event
	 * 
	 * @param event
	 * @param params
	 */
	private static void sendEventWithParams(UTEvent event,
			Map<String, String> params) {
		d_2 builder = new d_2(event.a());
		send(builder, params);
	}

	/**
	 * 展示PageView
	 *
	 * @param page
	 *            PageView
	 * @param params
	 *            附加参数
	 */
	private static void sendPage(UTPage page, Map<String, String> params) {
		f_2 builder = new f_2(page.a());
		builder.a(page.a());
		send(builder, params);
	}

	private static void discard(Map<String, String> params) {
		// 不做任何处理
	}

	private static void send(e_2 builder, Map<String, String> params) {
		h_2 tracker = getTracker();
		// With no tracker, nothing is sent and a caller's map is left unchanged.
		if (tracker != null) {
			if (params == null) {
				params = buildCommonParams();
			} else {
				// Common params go into the caller's own map and overwrite any keys it shares with
				// them, such as app_version.
				params.putAll(buildCommonParams());
			}

			builder.a(params);
			Map<String, String> map = builder.a();
			tracker.a(map);
			discard(map);
		}
	}

	/**
	 * After the first lookup the name is cached, including the "UnknowAppname" fallback, so a
	 * failed lookup is never retried. It uses McConfig's global context, not the context given to
	 * init.
	 */
	private static String getAppName() {
		if (!TextUtils.isEmpty(appName)) {
			return appName;
		}

		try {
			Context context = McConfig.getGlobalContext();
			String packageName = context.getPackageName();
			if (!TextUtils.isEmpty(packageName)) {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(packageName, 0);
				if (packageInfo != null) {
					appName = context
							.getPackageManager()
							.getApplicationLabel(packageInfo.applicationInfo)
							.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(appName)) {
			appName = "UnknowAppname";
		}

		return appName;
	}

	/**
	 * 获取apk的包名
	 * 
	 */
	private static String getApkName() {
		// Empty until ChargeModeChecker.init has run loadAppVersion.
		return ChargeModeChecker.getPackageName();
	}

	@SuppressLint("NewApi")
	private static Map<String, String> buildCommonParams() {
		// A fresh map is built on every call, so callers may change it freely. The ext-os and OS
		// values are fixed strings.
		Map<String, String> params = newParams();
		params.put("ext-os", "TVBox");
		params.put("ext-sn", Build.SERIAL);
		params.put("ext-sdkver", sdkVersion);
		params.put("OS", "YunOS");
		params.put("apk_name", getApkName());
		params.put("app_name", getAppName());
		params.put("app_version", ChargeModeChecker.getAppVersion());
		params.put("call_source",
				ChargeModeChecker.isCallSourceSystem() ? "system" : "sdk");

		return params;
	}

	private static h_2 getTracker() {
		// Every send path and release use the same key, "os_tv_game_sdk".
		return b_2.getInstance().a("os_tv_game_sdk");
	}
	

	private static Map<String, String> newParams() {
		return new HashMap<String, String>();
	}

}

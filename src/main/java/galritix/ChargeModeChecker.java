/*
 * Gathers device, app and OS facts into static fields during init and serves them through static
 * getters. buildRequestParams serializes a fixed subset of them to JSON with Gson. Until init
 * runs, most getters return null or the initial empty strings. The device id comes from a
 * reflective CloudUUID lookup with a Wi-Fi MAC fallback, and the channel comes from ApkMetaReader.
 * Screen, telephony and package data are read from Android system services.
 */
package galritix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.de.aligame.core.mc.global.McConfig;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ChargeModeChecker {
	protected static String sdkVersion;
	private static Context appContext;
	private static String imei;
	private static String imsi;
	private static String osName;
	private static String osVersion;
	private static String deviceModel;
	private static String resolution;
	private static String utdid;
	/**
	 * Both stay 0 if the WindowManager or its default display is unavailable, in which case
	 * resolution becomes "0x0".
	 */
	public static int screenShort = 0;
	public static int screenLong = 0;
	/**
	 * Empty-string defaults mean these getters return "" rather than null before init.
	 */
	private static String appId = "";
	private static String appSecret = "";
	private static String channel = "";
	private static String appVersion = "";
	private static String packageName = "";
	private static String androidId;
	/**
	 * StatsReporter sends this as call_source, "system" when true and "sdk" when false.
	 */
	private static boolean callSourceSystem = true;
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static String resolveDeviceId(Context context){
		return getDeviceId();
	}
	
	/**
	 * The values come from the static fields that init fills. Called before init, several entries
	 * are null. HashMap gives no key order, so the field order in the JSON is unspecified.
	 */
	public static String buildRequestParams(String userNickForRequest) {
		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("app_id", getAppId());
		mapParams.put("appSecret", getAppSecret());
		mapParams.put("app_version", getAppVersion());
		mapParams.put("channel", getChannel());
		mapParams.put("os", getOsName());
		mapParams.put("os_version", getOsVersion());
		mapParams.put("usernick", userNickForRequest);
		mapParams.put("utdid", getUtdid());
		mapParams.put("sdk_version", getSdkVersion());
		mapParams.put("device_model", getDeviceModel());
		mapParams.put("resolution", getResolution());
		
		return new com.google.gson.Gson().toJson(mapParams);
	}

	public static void init(Context context, String appId, String appSecret,
			String version, boolean isCallSourceSystem) {
		ChargeModeChecker.appId = appId;
		ChargeModeChecker.appSecret = appSecret;
		// resolveDeviceId ignores its context. The MAC fallback in getDeviceId reads McConfig's
		// global context, not the one passed to init.
		utdid = resolveDeviceId(context);
		channel = ApkMetaReader.getChannel(context);
		appContext = context;
		// This must run before resolution is built below, because that line reads screenLong and
		// screenShort.
		loadScreenSize(appContext);
		loadTelephonyIds(appContext);
		loadAppVersion(appContext);
		osName = getOsType();
		osVersion = Build.VERSION.RELEASE;
		sdkVersion = version;
		deviceModel =  Build.MANUFACTURER + " " + Build.MODEL;
		resolution = screenLong + "x" + screenShort;
		androidId = Settings.System.getString(context.getContentResolver(), (Settings.Secure.ANDROID_ID));
		callSourceSystem = isCallSourceSystem;
	}
	/**
	 * Returns "" when the Wi-Fi service is unavailable; otherwise returns whatever WifiInfo
	 * reports.
	 */
	public static String getMacAddress2(Context context) {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String macAdress = "";
		if (wifiMgr != null) {
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			macAdress = wifiInfo.getMacAddress();
		}
		return macAdress;
	}

	/**
	 * The store's requests name the device by its id.
	 */
	public static String getChargeMode() {
		return getDeviceId();
	}

	/**
	 * The VIP, dispatch, other-pay and auth-state-only modes: nothing in this build turns them on.
	 */
	public static boolean isVipMode() {
		return false;
	}

	public static boolean isDispatchEnabled() {
		return false;
	}

	public static boolean isOtherPayEnabled() {
		return false;
	}

	public static boolean isEnabled() {
		return false;
	}

	public static boolean isCallSourceSystem() {
		return callSourceSystem;
	}
	public static String getDeviceId() {
		String deviceId = null;

		// 优先使用 CloudUUID，取不到时使用 MAC 地址
		try {
			// Reflection lets this run without a compile-time dependency on CloudUUID. If the
			// class or method is missing, the exception skips the MAC fallback entirely.
			Class<?> cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
			Method mthd = cls.getMethod("getCloudUUID");
			deviceId = (String) mthd.invoke(null);
			// The MAC fallback is reached only when CloudUUID exists and returns an empty id.
			if (TextUtils.isEmpty(deviceId))
				deviceId = getMacAddress2(McConfig.getGlobalContext());
		} catch (Exception e) {
		}

		// Both sources empty or failing gives the fixed "no_device_id", so the result is never
		// null or empty.
		if (TextUtils.isEmpty(deviceId)) {
			String realDeviceId = "no_device_id";
			return realDeviceId;
		}
		String result = deviceId;
		return result;
	}
	
	private static void loadAppVersion(Context context) {
		// Reset before the lookup so that a failure leaves empty strings rather than values from
		// an earlier init.
		appVersion = "";
		packageName = "";
		try {
			packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			appVersion = info.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String getAppId() {
		return appId;
	}
	
	private static void loadTelephonyIds(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        imsi = tm.getSubscriberId();
        // Empty values are replaced by the fixed 15-digit strings below, so getImei and getImsi
        // return non-empty text after init.
        if( TextUtils.isEmpty(imei) ){
        	imei = "123451234567890";
        }
        if( TextUtils.isEmpty(imsi) ){
        	imsi = "123456789012345";
        }
	}

	public static String getAppSecret() {
		return appSecret;
	}
	private static void loadScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics outMetrics = new DisplayMetrics();
			Display display = wm.getDefaultDisplay();
			if (display != null) {
				display.getMetrics(outMetrics);
		        // min and max make the values independent of orientation. For example, a 1080x1920
		        // portrait display gives screenShort 1080 and screenLong 1920, so resolution is
		        // "1920x1080".
		        screenShort = Math.min( outMetrics.widthPixels, outMetrics.heightPixels );
				screenLong = Math.max( outMetrics.widthPixels, outMetrics.heightPixels );
			}
		}
	}

	public static String getChannel() {
		return channel;
	}
	public static String getAppVersion() {
		return appVersion;
	}
	public static String getPackageName() {
		return packageName;
	}
	public static String getOsName() {
		return osName;
	}
	public static String getOsVersion() {
		return osVersion;
	}
	public static String getUtdid() {
		return utdid;
	}
	public static String getSdkVersion() {
		return sdkVersion;
	}
	public static String getDeviceModel() {
		return deviceModel;
	}
	public static String getResolution() {
		return resolution;
	}
	
	public static String getImei(){
		return imei;
	}

	public static String getImsi(){
		return imsi;
	}
	
	public static String getOsType() {
		return "tvos";
	}

}

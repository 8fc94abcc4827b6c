/*
 * Keeps the server's SDK config as one JSON object and answers switch and URL queries from it.
 * init asks TopServiceAccessor for the config of this channel and version, passing itself as the
 * callback. onReceiveConfigInfo swaps in the new object; the two failure callbacks only log and
 * keep the object already held. Every getter reads the current object through opt calls, so before
 * an answer arrives, or after a failure, they see the empty object the field starts with.
 */
package com.de.aligame.core.tv.bz.config;

import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$ConfigInfoCallback;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.BaodianServerSdkConfigGetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import galritix.ChargeModeChecker;

/**
 * The SDK's switches and page URLs, fetched from the server's config at init. Until the config
 * arrives, or when it lacks a value, switches are off and URLs are null.
 */
public class SdkConfigManager implements TopServiceAccessor$ConfigInfoCallback {
    private static SdkConfigManager instance;
    /**
     * volatile because the answer callback replaces the whole object while other threads may be
     * reading it; the object is fully parsed before the assignment, so a reader gets either the
     * old object or the new one.
     */
    private volatile JSONObject config = new JSONObject();

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SdkConfigManager getInstance() {
        if (instance == null) {
            instance = new SdkConfigManager();
        }
        return instance;
    }

    public void init(boolean isTest) {
        TopServiceAccessor.getInstance().getConfigInfo(ChargeModeChecker.getChannel(), McConstants.getVersion(isTest), isTest ? 1 : 0, this);
    }

    /**
     * The config is the one object that the answer's body wraps.
     */
    @Override
    public void onReceiveConfigInfo(BaodianServerSdkConfigGetResponse res) {
        try {
            JSONObject body = new JSONObject(res.getBody());
            // Takes the body's first key, so a body {"x": {...}} yields the inner object. A body
            // with no keys makes next() throw, and a first value that is no object makes
            // getJSONObject throw; either way the catch leaves the old config in place.
            config = body.getJSONObject(body.keys().next());
        } catch (Exception e) {
            a_2.d("SdkConfigManager", "bad config: " + e.getMessage());
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        a_2.d("SdkConfigManager", "get config failed: " + errorCode + " " + errorMsg);
    }

    @Override
    public void onAuthExpire() {
        a_2.d("SdkConfigManager", "get config failed: auth expired");
    }

    public boolean getCorePaySupportSwitch() {
        return config.optBoolean("core_pay_switch");
    }

    public boolean getAutoPaySupportSwitch() {
        return config.optBoolean("auto_pay_switch");
    }

    public String getStartUrl() {
        // The null fallback makes a missing key read as null rather than as an empty string.
        return config.optString("start_url", null);
    }

    public String getExitUrl() {
        return config.optString("exit_url", null);
    }

    public String getQRUrl() {
        return config.optString("qr_url", null);
    }

    public boolean isSupportOtherPayType(String type) {
        JSONArray types = config.optJSONArray("other_pay_types");
        // A missing or non-array value ends the loop at once and gives false. Items are compared
        // as strings, so a number 3 in the array matches the type "3".
        for (int i = 0; types != null && i < types.length(); i++) {
            if (types.optString(i).equals(type)) {
                return true;
            }
        }
        return false;
    }
}

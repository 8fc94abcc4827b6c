/*
 * Builds one analytics event as a map of named values and serializes it to JSON with Gson. Both
 * constructors first fill the common app, device and user fields from ChargeModeChecker and
 * AuthManager. The four-argument constructor then adds the scene type, action key, action value
 * and log time.
 */
package galritix;

import com.de.aligame.core.tv.models.BaodianUserInfo;
import com.google.gson.Gson;

import java.util.HashMap;

public class TrackingEvent {
    /**
     * A HashMap keeps no key order, so the order of fields in the JSON output is not fixed.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    public TrackingEvent() {
        fillCommonParams();
    }

    public TrackingEvent(final String sceneType,
                         final String actionKey,
                         final Object actionValue,
                         final long logTime) {
        // The common fields go in first, so a scene field with the same name as a common field
        // would replace it.
        fillCommonParams();
        params.put("scene_type", sceneType);
        params.put("action_key", actionKey);
        params.put("action_value", actionValue);
        params.put("log_time", logTime);
    }

    private void fillCommonParams() {
        params.put("app_id", ChargeModeChecker.getAppId());
        params.put("app_version", ChargeModeChecker.getAppVersion());
        params.put("channel", ChargeModeChecker.getChannel());
        params.put("os", ChargeModeChecker.getOsName());
        params.put("os_version", ChargeModeChecker.getOsVersion());

        BaodianUserInfo userInfo = getCurrentUser();
        // The user id and nickname are added only when AuthManager returns user info. An anonymous
        // event simply lacks these keys.
        if (userInfo != null) {
            params.put("userid", userInfo.getUserId());
            params.put("usernick", userInfo.getUserNick());
        }

        params.put("utdid", ChargeModeChecker.getUtdid());
        params.put("sdk_version", ChargeModeChecker.getSdkVersion());
        params.put("device_model", ChargeModeChecker.getDeviceModel());
        params.put("resolution", ChargeModeChecker.getResolution());
        params.put("imei", ChargeModeChecker.getImei());
        params.put("imsi", ChargeModeChecker.getImsi());
    }

    private BaodianUserInfo getCurrentUser() {
        return AuthManager.getInstance().getUserInfo();
    }

    public String toJson() {
        // Each value is serialized by its runtime type. By default Gson leaves out entries whose
        // value is null.
        return new Gson().toJson(params);
    }
}

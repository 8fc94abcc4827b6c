/*
 * Handles the reply to a key-value query for the PvP flag on behalf of McPvpManager. Every outcome
 * first clears the manager's busy flag. A value other than exactly "true", null included, switches
 * the listener to normal mode, while "true" asks the manager to clear the flag. Auth expiry and
 * errors reach the listener's onError as text.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.mc.pvp.McPvpManager;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.tv.top.TopServiceAccessor$KeyValueCallback;

public class PvpFlagCallback implements TopServiceAccessor$KeyValueCallback {

    final McPvpManager manager;

    public PvpFlagCallback(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void onValueQueried(String retKey, String retValue) {

        a_2.c("McPvpManager", "TopServiceAccessor queryValueByKey success, key=\"" + retKey + "\", value=\"" + retValue + "\"");

        McPvpManager.setTopBusy(manager, false);

        if (!TextUtils.equals(retValue, "true")) {
            a_2.c("McPvpManager", "pvp flag is not true, normal mode");
            McPvpManager.getListener(manager).onNormalMode();
        } else {
            McPvpManager.invokeClearPvpFlag(manager);
        }
    }

    @Override
    public void onAuthExpire() {
        a_2.d("McPvpManager", "TopServiceAccessor queryValueByKey auth expire");
        McPvpManager.setTopBusy(manager, false);
        // Auth expiry is reported with a fixed message rather than a code.
        McPvpManager.getListener(manager).onError("Need login and auth");

    }

    @Override
    public void onError(String code, String msg) {
        a_2.d("McPvpManager", "TopServiceAccessor queryValueByKey error, code=" + code + ", msg=" + msg);
        McPvpManager.setTopBusy(manager, false);
        McPvpManager.getListener(manager).onError(msg);
    }
}

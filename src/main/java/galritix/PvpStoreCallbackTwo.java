/*
 * Handles the result of a second PVP store by key. Each outcome first clears the manager's busy
 * flag. Success goes on to post that PVP is ready, while an expired authorization or an error goes
 * to the listener.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.mc.pvp.McPvpManager;
import com.de.aligame.core.tv.top.TopServiceAccessor$StoreValueCallback;

public class PvpStoreCallbackTwo implements TopServiceAccessor$StoreValueCallback {
    final McPvpManager manager;

    public PvpStoreCallbackTwo(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void onAuthExpire() {
        com.taobao.api.internal.util.a_2.d("McPvpManager", "TopServiceAccessor storeValueByKey auth expire");
        McPvpManager.setTopBusy(manager, false);
        McPvpManager.getListener(manager).onError("Need login and auth");
    }

    @Override
    public void onValueStored(String key, String value) {
        com.taobao.api.internal.util.a_2.c("McPvpManager", "TopServiceAccessor storeValueByKey success, key=\""
                + key + "\", value=\""+ value + "\"");
        McPvpManager.setTopBusy(manager,false);
        McPvpManager.invokePostPvpReady(manager);
    }

    /**
     * Only msg reaches the listener; code is not passed on.
     */
    @Override
    public void onError(String code, String msg) {
        com.taobao.api.internal.util.a_2.d("McPvpManager", "TopServiceAccessor storeValueByKey error, code=" + code + ", msg=" + msg);
        McPvpManager.setTopBusy(manager,false);
        McPvpManager.getListener(manager).onError(msg);
    }
}

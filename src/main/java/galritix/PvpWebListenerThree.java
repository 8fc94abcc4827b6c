/*
 * Mirrors the web view's state into the manager's web-busy flag: true while the view is open,
 * false once it closes.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.mc.pvp.McPvpManager;
import com.de.aligame.core.api.Listeners$IWebListener;

public class PvpWebListenerThree implements Listeners$IWebListener {
    final McPvpManager manager;

    public PvpWebListenerThree(McPvpManager manager1) {
        manager = manager1;
    }

    /**
     * Clearing the flag on close lets the manager see the web view as free again.
     */
    @Override
    public void onWebClose() {
        McPvpManager.setWebBusy(manager, false);
        com.taobao.api.internal.util.a_2.c("McPvpManager", "webView close, params:" + McPvpManager.getWebParams(manager));
    }

    @Override
    public void onWebOpen() {
        McPvpManager.setWebBusy(manager, true);
        com.taobao.api.internal.util.a_2.c("McPvpManager", "webView open, params:" + McPvpManager.getWebParams(manager));
    }
}

/*
 * Runnable that calls onExit on the manager's PVP listener, which is looked up at run time.
 */
package galritix;

import com.de.aligame.mc.pvp.McPvpManager;

public class PvpExitTaskTwo implements Runnable {
    final McPvpManager manager;

    public PvpExitTaskTwo(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void run() {
        McPvpManager.getListener(manager).onExit();
    }
}

/*
 * Runnable that calls onRestart on the manager's PVP listener, which is looked up at run time.
 */
package galritix;

import com.de.aligame.mc.pvp.McPvpManager;

public class PvpRestartTask implements Runnable {
    final McPvpManager manager;

    public PvpRestartTask(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void run() {
        McPvpManager.getListener(manager).onRestart();
    }
}

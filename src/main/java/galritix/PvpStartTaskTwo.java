/*
 * Runnable that passes player two's name to the listener's onPlayerStart, reading both the player
 * and the listener when it runs.
 */
package galritix;

import com.de.aligame.mc.pvp.McPvpManager;

public class PvpStartTaskTwo implements Runnable {
    final McPvpManager manager;

    public PvpStartTaskTwo(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void run() {
        McPvpManager.getListener(manager).onPlayerStart(McPvpManager.getPlayerTwo(manager).getName());
    }
}

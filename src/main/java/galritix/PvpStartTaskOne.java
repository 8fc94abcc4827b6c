/*
 * Runnable that passes player one's name to the listener's onPlayerStart, reading both the player
 * and the listener when it runs.
 */
package galritix;

import com.de.aligame.mc.pvp.McPvpManager;

public class PvpStartTaskOne implements Runnable {
    final McPvpManager manager;

    public PvpStartTaskOne(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void run() {
        McPvpManager.getListener(manager).onPlayerStart(McPvpManager.getPlayerOne(manager).getName());
    }
}

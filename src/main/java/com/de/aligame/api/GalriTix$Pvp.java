/*
 * Starts a player-versus-player session through the McPvpManager singleton, and records a player's
 * score and win flag before asking it to show its page again.
 */
package com.de.aligame.api;

import com.de.aligame.core.api.Listeners$IPvpListener;
import com.de.aligame.mc.pvp.McPvpManager;

public class GalriTix$Pvp {
    public static void start(Listeners$IPvpListener listener) {
        McPvpManager.getInstance().showWebPage(listener);
    }

    public static void setScoreAndStartNext(String score, int isWinner) {
        McPvpManager pvpManager = McPvpManager.getInstance();
        pvpManager.setPlayerScore(score, isWinner);
        pvpManager.showPage();
    }
}

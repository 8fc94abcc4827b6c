/*
 * Handles the answer to a remote key lookup of the two PVP players. Every outcome first clears the
 * manager's busy flag. Then it either stores both players and starts player one's turn, or reports
 * an error to the manager's listener.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.mc.pvp.McPvpManager;
import com.de.aligame.mc.pvp.McPvpManager$PvpPlayer;
import com.de.aligame.core.tv.top.TopServiceAccessor$KeyValueCallback;

public class PvpQueryCallback implements TopServiceAccessor$KeyValueCallback {
    final McPvpManager manager;

    public PvpQueryCallback(McPvpManager manager1) {
        manager = manager1;
    }

    /**
     * An expired authorization is reported to the listener as a need to log in and authorize.
     */
    @Override
    public void onAuthExpire() {
        com.taobao.api.internal.util.a_2.d("McPvpManager", "TopServiceAccessor queryValueByKey auth expire");
        McPvpManager.setTopBusy(manager,false);
        McPvpManager.getListener(manager).onError("Need login and auth");
    }

    /**
     * The value must be non-empty and split on "_" into at least two parts. The first two parts
     * become player one and player two, and any further parts are ignored. Example: "p1_p2_x"
     * gives players p1 and p2, while "p1" alone yields one part and an error.
     */
    @Override
    public void onValueQueried(String key, String value) {
        com.taobao.api.internal.util.a_2.c("McPvpManager", "TopServiceAccessor queryValueByKey success, key=\""
                + key + "\", value=\""+ value + "\"");
        McPvpManager.setTopBusy(manager, false);
        if (value != null && !TextUtils.equals(value, "")) {
            String[] players = value.split("_");
            if (players != null && players.length >= 2){
                McPvpManager.setPlayerOne(manager,new McPvpManager$PvpPlayer(manager, players[0]));
                McPvpManager.setPlayerTwo(manager, new McPvpManager$PvpPlayer(manager, players[1]));
                McPvpManager.invokeShowPlayerOneStart(manager);
            } else {
                McPvpManager.getListener(manager).onError("player info invalid, need \"_\"");
            }

        }else{
            McPvpManager.getListener(manager).onError("player info is null or empty");
        }
    }

    /**
     * Only msg reaches the listener; code is not passed on.
     */
    @Override
    public void onError(String code, String msg) {
        com.taobao.api.internal.util.a_2.d("McPvpManager", "TopServiceAccessor queryValueByKey error, code=" + code + ", msg=" + msg);
        McPvpManager.setTopBusy(manager, false);
        McPvpManager.getListener(manager).onError(msg);
    }
}

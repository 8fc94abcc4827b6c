/*
 * Opens the detail page for the manager's result URL by starting an intent with a custom-scheme
 * link that embeds it.
 */
package galritix;

import com.de.aligame.mc.pvp.McPvpManager;

public class OpenDetailTask implements Runnable {
    final McPvpManager manager;

    public OpenDetailTask(McPvpManager manager1) {
        manager = manager1;
    }

    @Override
    public void run() {
        String url = "yunos_newactivity://detail?url=" + McPvpManager.getResultUrl(manager);
        AndroidUtils.startIntent(url);
    }
}

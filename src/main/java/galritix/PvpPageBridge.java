package galritix;

import android.webkit.JavascriptInterface;

import com.de.aligame.mc.pvp.McPvpManager;

/**
 * The PK page's calls back into the SDK: WebViewActivity registers it on its page as "pvp", and
 * each of the page's actions goes on to the manager's turn.
 */
public class PvpPageBridge {
    /**
     * The page's script reaches the bridge by this name, and so do the tests.
     */
    public static final String NAME = "pvp";

    final McPvpManager manager;

    public PvpPageBridge(McPvpManager manager1) {
        manager = manager1;
    }

    /**
     * WebView calls these on its own bridge thread, not the main thread, so the manager is entered
     * off the main thread.
     */
    @JavascriptInterface
    public void playerOneStart() {
        manager.onWebPlayerOneStart();
    }

    @JavascriptInterface
    public void playerTwoStart() {
        manager.onWebPlayerTwoStart();
    }

    @JavascriptInterface
    public void restart() {
        manager.onWebRestart();
    }

    @JavascriptInterface
    public void winnerAction(String pkgName, String url) {
        manager.onWebWinnerAction(pkgName, url);
    }

    @JavascriptInterface
    public void exit() {
        manager.onWebExit();
    }
}

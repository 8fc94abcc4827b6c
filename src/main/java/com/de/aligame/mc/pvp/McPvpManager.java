/*
 * Drives a two-player pvp round as a state machine on one shared instance: READY, then player one
 * playing, then player two playing, then back to READY. showWebPage and showPage dispatch on the
 * current state: READY queries the remote pvp flag, and the later states open the web page for
 * player two's start or for the result. Remote key-value calls go through TopServiceAccessor with
 * callbacks that reach back into the manager through the static accessors. Web pages report back
 * through the onWeb* methods, which change the state and post tasks to the main-thread handler.
 * The topBusy and webBusy flags keep one remote request and one web launch in flight, and each
 * guarded step returns early while its flag is set or when the state is not the one it expects.
 */
package com.de.aligame.mc.pvp;

import galritix.OpenDetailTask;
import galritix.PvpExitTaskOne;
import galritix.PvpExitTaskTwo;
import galritix.PvpFlagCallback;
import galritix.PvpQueryCallback;
import galritix.PvpRestartTask;
import galritix.PvpStartTaskOne;
import galritix.PvpStartTaskTwo;
import galritix.PvpStoreCallbackOne;
import galritix.PvpStoreCallbackTwo;
import galritix.PvpWebListenerOne;
import galritix.PvpWebListenerThree;
import galritix.PvpWebListenerTwo;
import galritix.ScoreReporter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.de.aligame.core.api.Listeners$IPvpListener;
import com.de.aligame.core.api.McConstants$LeaderboardScoreType;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$KeyValueCallback;
import com.de.aligame.core.tv.top.TopServiceAccessor$StoreValueCallback;
import com.de.aligame.mc.web.WebViewActivity;
import com.taobao.api.internal.util.a_2;

import java.util.HashMap;

public class McPvpManager {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static McPvpManager instance;
    private Listeners$IPvpListener listener;
    /**
     * URL from the last onWebWinnerAction, exposed through getResultUrl.
     */
    private String resultUrl = "";
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    private Handler handler;
    /**
     * All four callbacks are created once in the constructor, each holding this manager, and are
     * reused for every request.
     */
    private TopServiceAccessor$KeyValueCallback pvpFlagCallback;
    private TopServiceAccessor$KeyValueCallback playersCallback;
    private TopServiceAccessor$StoreValueCallback clearFlagCallback;
    private TopServiceAccessor$StoreValueCallback resultCallback;
    private McPvpManager$PvpState state;
    private McPvpManager$PvpPlayer playerOne;
    private McPvpManager$PvpPlayer playerTwo;
    /**
     * Set just before each TopServiceAccessor request; nothing in this class resets it afterwards,
     * so only setTopBusy clears it.
     */
    private boolean topBusy;
    /**
     * Cleared by the onWeb* methods and after a failed launch.
     */
    private boolean webBusy;

    private McPvpManager() {
        this.handler = new Handler(Looper.getMainLooper());
        this.topBusy = false;
        this.webBusy = false;
        this.pvpFlagCallback = new PvpFlagCallback(this);
        this.playersCallback = new PvpQueryCallback(this);
        this.clearFlagCallback = new PvpStoreCallbackOne(this);
        this.resultCallback = new PvpStoreCallbackTwo(this);
        this.state = McPvpManager$PvpState.PVP_ST_READY;
    }

    public static McPvpManager getInstance() {
        if (McPvpManager.instance == null) {
            synchronized (McPvpManager.class) {
                if (McPvpManager.instance == null) {
                    McPvpManager.instance = new McPvpManager();
                }
            }
        }
        return McPvpManager.instance;
    }

    // Accessors used by the callbacks and tasks in the galritix package
    public static Listeners$IPvpListener getListener(McPvpManager manager) {
        return manager.listener;
    }

    public static McPvpManager$PvpPlayer setPlayerOne(McPvpManager manager, McPvpManager$PvpPlayer player) {
        manager.playerOne = player;
        return player;
    }

    public static boolean setTopBusy(McPvpManager manager, boolean busy) {
        manager.topBusy = busy;
        return busy;
    }

    public static McPvpManager$PvpPlayer setPlayerTwo(McPvpManager manager, McPvpManager$PvpPlayer player) {
        manager.playerTwo = player;
        return player;
    }

    /**
     * The invoke* methods let outside code run these private steps, and each step still applies
     * its own busy and state checks.
     */
    public static void invokeClearPvpFlag(McPvpManager manager) {
        manager.clearPvpFlag();
    }

    public static boolean setWebBusy(McPvpManager manager, boolean busy) {
        manager.webBusy = busy;
        return busy;
    }

    public static void invokeShowPlayerOneStart(McPvpManager manager) {
        manager.showPlayerOneStart();
    }

    public static void invokeFetchPlayersInfo(McPvpManager manager) {
        manager.fetchPlayersInfo();
    }

    public static void invokePostPvpReady(McPvpManager manager) {
        manager.postPvpReady();
    }

    public static McPvpManager$PvpPlayer getPlayerOne(McPvpManager manager) {
        return manager.playerOne;
    }

    public static McPvpManager$PvpPlayer getPlayerTwo(McPvpManager manager) {
        return manager.playerTwo;
    }

    public static HashMap getWebParams(McPvpManager manager) {
        return manager.buildWebParams();
    }

    public static String getResultUrl(McPvpManager manager) {
        return manager.resultUrl;
    }

    /**
     * Each state maps to exactly one next step, and the later two pass the stored scores along, so
     * the players they read must already be set.
     */
    private void dispatchStage() {
        switch (this.state) {
            case PVP_ST_READY: {
                a_2.c("McPvpManager", "Pvp stage: " + this.state.getLabel());
                this.fetchPvpFlag();
                break;
            }
            case PVP_ST_PLAYER_1_PLAYING: {
                a_2.c("McPvpManager", "Pvp stage: " + this.state.getLabel());
                // playerOne must already be set through setPlayerOne, or this line throws
                // NullPointerException.
                this.showPlayerTwoStart(this.playerOne.getScore());
                break;
            }
            case PVP_ST_PLAYER_2_PLAYING: {
                a_2.c("McPvpManager", "Pvp stage: " + this.state.getLabel());
                this.showPvpResult(this.playerOne.getScore(), this.playerTwo.getScore());
                break;
            }
            default: {
                final String errMsg = "Unexpected pvp stage: " + this.state.getLabel();
                a_2.d("McPvpManager", errMsg);
                this.listener.onError(errMsg);
                break;
            }
        }
    }

    /**
     * Same guard pattern as the other remote steps: while a request is in flight or the stage is
     * not READY, the call only logs and returns, and the caller gets no error.
     */
    private void fetchPvpFlag() {
        if (this.topBusy) {
            a_2.d("McPvpManager", "top is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "fetch pvp flag");
        this.topBusy = true;
        // The reply arrives in pvpFlagCallback, and topBusy stays true until setTopBusy clears it.
        TopServiceAccessor.getInstance().queryValueByKey("pvp", this.pvpFlagCallback);
    }

    private void clearPvpFlag() {
        if (this.topBusy) {
            a_2.d("McPvpManager", "top is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "clear pvp flag");
        this.topBusy = true;
        // Writes the string "false" under the same "pvp" key that fetchPvpFlag reads.
        TopServiceAccessor.getInstance().storeValueByKey("pvp", "false", this.clearFlagCallback);
    }

    /**
     * Players "a" and "b" give "a_b"; both players must be non-null.
     */
    private String getPlayerSummary() {
        return this.playerOne.getName() + "_" + this.playerTwo.getName();
    }

    /**
     * Scores 12 and 7 give "12_7".
     */
    private String getResultSummary() {
        return this.playerOne.getScore() + "_" + this.playerTwo.getScore();
    }

    /**
     * Called from onWebWinnerAction right after it sets READY, so the stage check passes on that
     * path.
     */
    private void storePvpResult() {
        if (this.topBusy) {
            a_2.d("McPvpManager", "top is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        // With players a and b scoring 12 and 7 in READY, this gives
        // player=a_b&state=1&result=12_7.
        String content = "player=" + this.getPlayerSummary() + "&state=" + this.state.getCode() + "&result=" + this.getResultSummary();
        a_2.c("McPvpManager", "store pvp result for winner action, result={" + content + "}");
        this.topBusy = true;
        TopServiceAccessor.getInstance().storeValueByKey("result", content, this.resultCallback);
    }

    /**
     * Called by onWebRestart after it has reset the state to READY; the reply goes to
     * playersCallback.
     */
    private void fetchPlayersInfo() {
        if (this.topBusy) {
            a_2.d("McPvpManager", "top is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "fetch players' info");
        this.topBusy = true;
        TopServiceAccessor.getInstance().queryValueByKey("players", this.playersCallback);
    }

    /**
     * After a failed launch webBusy is cleared and the listener gets onError; a successful launch
     * leaves the state unchanged until an onWeb* call moves it on.
     */
    private void showPlayerOneStart() {
        if (this.webBusy) {
            a_2.d("McPvpManager", "web is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "show player1 start");
        if (!WebViewActivity.launchFullScreen(new PvpWebListenerOne(this), "http://www.pvp.example/market/pk.php", this.buildWebParams())) {
            this.webBusy = false;
            this.listener.onError("Launch webview fail");
        }
    }

    /**
     * scoreOne is only logged here; the page receives both scores through buildWebParams.
     */
    private void showPlayerTwoStart(final int scoreOne) {
        if (this.webBusy) {
            a_2.d("McPvpManager", "web is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_PLAYER_1_PLAYING) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_PLAYER_1_PLAYING.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "show player2 start, player1 score=" + scoreOne);
        if (!WebViewActivity.launchFullScreen(new PvpWebListenerTwo(this), "http://www.pvp.example/market/pk.php", this.buildWebParams())) {
            this.webBusy = false;
            this.listener.onError("Launch webview fail");
        }
    }

    /**
     * Sets webBusy before reporting scores and launching, so a second dispatch during this launch
     * is refused.
     */
    private void showPvpResult(final int scoreOne, final int scoreTwo) {
        if (this.webBusy) {
            a_2.d("McPvpManager", "web is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_PLAYER_2_PLAYING) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_PLAYER_2_PLAYING.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        a_2.c("McPvpManager", "show pvp result");
        this.webBusy = true;
        // Both scores go to the leaderboard before the page opens, and they are reported even if
        // the launch then fails.
        this.reportLeaderboardScores();
        if (!WebViewActivity.launchFullScreen(new PvpWebListenerThree(this), "http://www.pvp.example/market/pk.php", this.buildWebParams())) {
            this.webBusy = false;
            this.listener.onError("Launch webview fail");
        }
    }

    /**
     * Makes no remote call itself but uses the same topBusy and READY guard before posting
     * OpenDetailTask to the main thread.
     */
    private void postPvpReady() {
        if (this.topBusy) {
            a_2.d("McPvpManager", "top is proccessing");
            return;
        }
        if (this.state != McPvpManager$PvpState.PVP_ST_READY) {
            a_2.d("McPvpManager", "Pvp stage error, expect=" + McPvpManager$PvpState.PVP_ST_READY.getLabel() + ", actually=" + this.state.getLabel());
            return;
        }
        this.handler.post(new OpenDetailTask(this));
    }

    private void reportLeaderboardScores() {
        final ScoreReporter reporter = ScoreReporter.getInstance();
        reporter.reportScore(McConstants$LeaderboardScoreType.METHOD_RESULT, this.playerOne.getName(), this.playerOne.getScore());
        reporter.reportScore(McConstants$LeaderboardScoreType.METHOD_RESULT, this.playerTwo.getName(), this.playerTwo.getScore());
    }

    /**
     * Builds a fresh map for each launch, with the current time in milliseconds and the underscore
     * summaries, so both players must be set whenever a page opens.
     */
    private HashMap<String, String> buildWebParams() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", Long.toString(System.currentTimeMillis()));
        params.put("state", this.state.getCode());
        params.put("player", this.getPlayerSummary());
        params.put("result", this.getResultSummary());
        return params;
    }

    /**
     * Stores the listener that later onError calls use and that getListener exposes; showPage
     * dispatches with whatever listener was kept from the last call.
     */
    public void showWebPage(final Listeners$IPvpListener listener) {
        Log.i("McPvpManager", "show web page");
        this.listener = listener;
        this.dispatchStage();
    }

    /**
     * The target player is chosen by the current state alone: P1 sets playerOne, P2 sets
     * playerTwo, and in READY the call only logs.
     */
    public void setPlayerScore(final String player, final int score) {
        Log.i("McPvpManager", "set player score");
        switch (this.state) {
            case PVP_ST_PLAYER_1_PLAYING: {
                Log.i("McPvpManager", "set player 1 score");
                this.playerOne.setScore(score);
                break;
            }
            case PVP_ST_PLAYER_2_PLAYING: {
                Log.i("McPvpManager", "set player 2 score");
                this.playerTwo.setScore(score);
                break;
            }
            default: {
                a_2.d("McPvpManager", "Unexpected pvp stage: " + this.state.getLabel());
                break;
            }
        }
    }

    public void showPage() {
        Log.i("McPvpManager", "show web page");
        this.dispatchStage();
    }

    /**
     * The state changes before the task is posted, so the task and any later dispatch see player
     * one as playing.
     */
    public void onWebPlayerOneStart() {
        a_2.c("McPvpManager", "On web player1 start pvp");
        this.state = McPvpManager$PvpState.PVP_ST_PLAYER_1_PLAYING;
        this.webBusy = false;
        this.handler.post(new PvpStartTaskOne(this));
    }

    public void onWebPlayerTwoStart() {
        a_2.c("McPvpManager", "On web player2 start pvp");
        this.state = McPvpManager$PvpState.PVP_ST_PLAYER_2_PLAYING;
        this.webBusy = false;
        this.handler.post(new PvpStartTaskTwo(this));
    }

    /**
     * Resets to READY before fetchPlayersInfo, whose stage check would otherwise refuse the call;
     * unlike onWebExit, it keeps both players.
     */
    public void onWebRestart() {
        a_2.c("McPvpManager", "On web restart pvp");
        this.state = McPvpManager$PvpState.PVP_ST_READY;
        this.webBusy = false;
        this.handler.post(new PvpRestartTask(this));
        this.fetchPlayersInfo();
    }

    /**
     * Order matters here: the state becomes READY and resultUrl is set before storePvpResult,
     * which requires READY, so the stored state code is READY's.
     */
    public void onWebWinnerAction(final String pkgName, final String url) {
        a_2.c("McPvpManager", "On web winner action, pkgName=" + pkgName + ", url=" + url);
        this.state = McPvpManager$PvpState.PVP_ST_READY;
        this.webBusy = false;
        this.handler.post(new PvpExitTaskTwo(this));
        this.resultUrl = url;
        this.storePvpResult();
    }

    /**
     * Clears both players, so any later summary, score or result step needs new players through
     * setPlayerOne and setPlayerTwo.
     */
    public void onWebExit() {
        a_2.c("McPvpManager", "On web exit pvp");
        this.state = McPvpManager$PvpState.PVP_ST_READY;
        this.webBusy = false;
        this.playerOne = null;
        this.playerTwo = null;
        this.handler.post(new PvpExitTaskOne(this));
    }

}

/*
 * Wraps an init listener and an auth listener and forwards the SDK's callbacks to whichever of
 * them is non-null, logging each event. Init results pass through once only: the first
 * onInitFinish or onInitError sets initFinished and every later init callback is dropped. Auth
 * callbacks forward on each call, and each also triggers an AuthListenerRegistry step even when no
 * auth listener is set: errors clear by type and message, success clears by type, and logout adds
 * a default listener. The connected flag is set only through setConnected.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IInitListener;

public class AuthListener implements Listeners$IAuthListener, Listeners$IInitListener {

    /**
     * Shared by onInitError and onInitFinish, so whichever comes first wins: an error followed by
     * a finish reports only the error.
     */
    private boolean initFinished = false;

    private boolean connected = false;

    private Listeners$IInitListener initListener = null;

    private Listeners$IAuthListener authListener = null;

    public AuthListener(Listeners$IInitListener initListener, Listeners$IAuthListener authListener) {
        this.initListener = initListener;
        this.authListener = authListener;
    }

    /**
     * Once init has finished, later init calls are dropped, so their log lines are left out too.
     */
    public boolean isSuppressed() {
        return initFinished;
    }

    /**
     * Whether the account service is connected, as its connection callback last said.
     */
    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void onAuthCancel() {
        if (authListener != null) {
            com.taobao.api.internal.util.a_2.a("authmanager", "=====onCancel=====");
            authListener.onAuthCancel();
        }
    }

    @Override
    public void onAuthError(int authType, String msg) {
        if (authListener != null) {
            com.taobao.api.internal.util.a_2.d("authmanager", "=====onAuthError===== " + authType + ", "
                    + msg);
            authListener.onAuthError(authType, msg);
        }
        // Runs outside the null check, so the registry is cleared even when no auth listener was
        // given.
        AuthListenerRegistry.clearKeyed(authType, msg);
    }

    @Override
    public void onAuthSucess(int authType) {
        if (authListener != null) {
            com.taobao.api.internal.util.a_2.a("authmanager", "=====onAuthSucess===== " + authType);
            authListener.onAuthSucess(authType);
        }
        AuthListenerRegistry.clearType(authType);
    }

    @Override
    public void onInitError(String msg) {
        if (!initFinished) {
            initFinished = true;
            com.taobao.api.internal.util.a_2.d("authmanager", "=====onInitError===== " + msg);
            if (initListener != null) {
                initListener.onInitError(msg);
            }
        }
    }

    @Override
    public void onInitFinish() {
        if (!initFinished) {
            initFinished = true;
            com.taobao.api.internal.util.a_2.a("authmanager", "=====onInitFinish=====");
            if (initListener != null) {
                initListener.onInitFinish();
            }
        }
    }

    @Override
    public void onLogout() {
        if (authListener != null) {
            com.taobao.api.internal.util.a_2.a("authmanager", "=====onLogout=====");
            authListener.onLogout();
        }
        // Called after the logout has been forwarded, so the wrapped listener hears onLogout
        // before the default listener is added.
        AuthListenerRegistry.addDefaultListener();
    }
}

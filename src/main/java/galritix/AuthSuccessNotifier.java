/*
 * Passes a fixed auth code to every listener it is handed as a key and listener pair.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.taobao.api.internal.util.a_2;

final class AuthSuccessNotifier implements KeyValueCallback<String, Listeners$IAuthListener> {
    final int authCode;
    AuthSuccessNotifier(int i) {
        authCode = i;
    }

    @Override
    public void handle(String key, Listeners$IAuthListener listener) {
        a_2.b("GlobalAuthListener", "notifyAuthSuccess key:" + key + "listener :" + listener);
        // A null listener is skipped, so an empty entry does not throw.
        if(listener != null) {
            listener.onAuthSucess(authCode);
        }
    }
}

/*
 * Receives authorization results and login status changes, called by ResultHandler on the service
 * thread.
 */
package galritix;

import android.os.Bundle;

public interface AuthCallback {
    public void onAuthResult(int authMsg, String accessToken, Bundle other);
    public void onAuthStatus(boolean loginStatus);
}

/*
 * Receives the consume token from an order request, or an error code with a message.
 */
package galritix;

import com.de.aligame.core.tv.models.TokenBean;

public interface TokenCallback {
    public void onTokenReceived(TokenBean tokenBean);

    public void onError(int errorCode, String message);
}

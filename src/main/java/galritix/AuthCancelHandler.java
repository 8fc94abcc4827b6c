/*
 * Forwards an auth cancellation to the listener passed with a key, and ignores null listeners.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;

final class AuthCancelHandler implements KeyValueCallback<String, Listeners$IAuthListener> {

	public void handle(String key, Listeners$IAuthListener listener) {
		if (listener != null) {
			listener.onAuthCancel();
		}
	}
}

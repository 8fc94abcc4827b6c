/*
 * Calls onLogout on the auth listener passed to handle. It skips null listeners and ignores the
 * String key.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;

final class LogoutListenerNotifier implements KeyValueCallback<String, Listeners$IAuthListener> {

	@Override
	public void handle(String k, Listeners$IAuthListener v) {
		if (v != null) {
			v.onLogout();
		}
	}
}

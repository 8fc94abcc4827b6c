/*
 * Delivers one fixed auth error code and message to each listener it is handed, skipping null
 * listeners; the key argument is not read.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IAuthListener;

final class AuthErrorNotifier implements KeyValueCallback<String, Listeners$IAuthListener> {
	final int errorCode;
	final String errorMessage;

	AuthErrorNotifier(int code, String msg) {
		this.errorCode = code;
		this.errorMessage = msg;
	}

	@Override
	public void handle(String key, Listeners$IAuthListener listener) {
		if (listener != null)
			listener.onAuthError(this.errorCode, this.errorMessage);
	}
}

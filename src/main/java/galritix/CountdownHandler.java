/*
 * Re-applies the pay button's state on every message, whatever its what code, on the looper of the
 * thread that created the handler.
 */
package galritix;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final PayCountdownButton owner;

	CountdownHandler(PayCountdownButton button) {
		this.owner = button;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.applyButtonState();
	}
}

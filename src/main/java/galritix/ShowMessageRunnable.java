/*
 * Wraps a toast of a fixed message in a Runnable, so it can run later on whatever thread runs it.
 */
package galritix;

import com.de.aligame.core.ui.common.BaseActivity;

public class ShowMessageRunnable implements Runnable {

	final BaseActivity activity;
	final String message;

	public ShowMessageRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}


	public void run() {
		PayUtils.showToast(this.activity, this.message);
	}
}

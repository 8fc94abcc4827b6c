package galritix;

import com.de.aligame.core.ui.common.BaseActivity;

/**
 * Shows a toast for the activity. It is a Runnable so it can be posted to the UI thread.
 */
public class ShowMessageRunnable implements Runnable {

	final BaseActivity activity;
	final String message;

	public ShowMessageRunnable(BaseActivity paramBaseActivity, String paramString) {
		this.activity = paramBaseActivity;
		this.message = paramString;
	}


	public void run() {
		PayUtils.showToast(this.activity, this.message);
	}
}

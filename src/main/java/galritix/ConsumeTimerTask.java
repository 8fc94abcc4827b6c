/*
 * On each timer tick, runs the activity's background check while checking stays enabled, and
 * cancels the check timer once it is disabled.
 */
package galritix;

import com.de.aligame.core.ui.common.ConsumeBaseActivity;

import java.util.TimerTask;

public class ConsumeTimerTask extends TimerTask {

	final ConsumeBaseActivity activity;

	public ConsumeTimerTask(ConsumeBaseActivity activity) {
		this.activity = activity;
	}


	public void run() {
		// run executes on the Timer's thread, so these activity methods are called off the UI
		// thread.
		if (!ConsumeBaseActivity.isBackgroundCheckEnabled(this.activity)) {
			ConsumeBaseActivity.cancelCheckTimer(this.activity);
		} else {
			ConsumeBaseActivity.runBackgroundCheck(this.activity);
		}
	}
}

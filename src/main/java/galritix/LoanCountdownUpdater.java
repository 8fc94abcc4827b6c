/*
 * Shows the timer's remaining seconds in the countdown label and then decrements the count, so
 * successive ticks show 5, 4, 3 in turn.
 */
package galritix;

import com.de.aligame.core.ui.common.LoanActivity;

class LoanCountdownUpdater implements Runnable {
	final LoanCountdownTimer timer;

	LoanCountdownUpdater(LoanCountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		LoanActivity.getCountdownDesc(timer.activity)
				.setText(timer.remainingSeconds + "秒后自动返回");
		timer.remainingSeconds -= 1;
	}
}

/*
 * Counts down before leaving the loan screen. Each tick posts a LoanCountdownUpdater to refresh
 * the label, and when the timer finishes the screen closes.
 */
package galritix;

import android.os.CountDownTimer;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanCountdownTimer extends CountDownTimer {
	final LoanActivity activity;
	/**
	 * Read and decremented by LoanCountdownUpdater.
	 */
	int remainingSeconds = 5;

	public LoanCountdownTimer(LoanActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		HandlerProvider.getHandler(true).post(new LoanCountdownUpdater(this));
	}
}

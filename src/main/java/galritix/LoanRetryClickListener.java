/*
 * On click, hides the pre-open layout, shows the loan protocol and then marks a cancel as pending
 * on the screen.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanRetryClickListener implements View.OnClickListener {
	final LoanActivity activity;

	public LoanRetryClickListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoanActivity.getPreOpenLayout(activity).setVisibility(View.GONE);
		LoanActivity.getController(activity).showProtocol(
				LoanActivity.getLoanListener(activity), activity,
				LoanActivity.isFromCharge(activity));
		LoanActivity.setCancelPending(activity, true);
	}
}

/*
 * Acts on the loan protocol answer: acceptance requests a code through the controller, and refusal
 * closes the loan screen.
 */
package galritix;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanConfirmCallback implements LoanProtocolCallback {
	final LoanActivity activity;

	public LoanConfirmCallback(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProtocolResult(boolean confirmed) {
		if (confirmed)
			LoanActivity.getController(activity).tryRequestCode();
		else
			activity.finish();
	}
}

/*
 * On click, asks the loan screen's controller to turn deferred pay off, reporting back through the
 * screen's verify listener.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanActionClickListener implements View.OnClickListener {
	final LoanActivity activity;

	public LoanActionClickListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoanActivity.getController(activity).disableDeferredPay(
				LoanActivity.getVerifyListener(activity));
	}
}

/*
 * Closes the loan screen on click; the clicked view is not read.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanFinishClickListener implements View.OnClickListener {
	final LoanActivity activity;

	public LoanFinishClickListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

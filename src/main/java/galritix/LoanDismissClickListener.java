/*
 * On click, hides the pre-open layout and asks the controller for a code, skipping the protocol
 * step that LoanRetryClickListener goes through.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanDismissClickListener implements View.OnClickListener {
	final LoanActivity activity;

	public LoanDismissClickListener(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoanActivity.getPreOpenLayout(activity).setVisibility(View.GONE);
		LoanActivity.getController(activity).tryRequestCode();
	}
}

/*
 * Reacts to the send and check stages reported through LoanAuthListener on the consume screen.
 * Send errors and failures set the paying flag and show the common dialog, and a send expiry hides
 * the second confirm view. A successful check clears the protocol-shown flag, reports which
 * protocol was agreed and then calls consumeBaodian with the activity's pay type. Check errors and
 * failures are only tracked.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.api.StringUtils;
import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeViewCallbackImpl implements LoanAuthListener {

	final ConsumeActivity activity;

	public ConsumeViewCallbackImpl(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onSendExpired() {
		this.activity.dismissLoadingDialog();
		// The view keeps its space in the layout.
		ConsumeActivity.getSecondConfirmView(this.activity).setVisibility(View.INVISIBLE);
	}


	public void onSendError(String errorCode, String errorMsg) {
		// Unlike onSendFailed, this leaves the loading dialog up and shows the given message
		// instead of the fixed busy text.
		ConsumeActivity.setPaying(this.activity, true);
		ConsumeActivity.getCommonDialogView(this.activity).setVisibility(View.VISIBLE);
		ConsumeActivity.getCommonDialogView(this.activity).setDialogText(errorMsg, "", "我知道了");
	}


	/**
	 * A check expiry changes nothing.
	 */
	public void onCheckExpired() {
	}


	public void onSendFailed(String errorCode, String errorMsg) {
		this.activity.dismissLoadingDialog();
		ConsumeActivity.setPaying(this.activity, true);
		ConsumeActivity.getCommonDialogView(this.activity).setVisibility(View.VISIBLE);
		ConsumeActivity.getCommonDialogView(this.activity).setDialogText("亲 服务正忙 请稍后再试", "", "我知道了");
	}


	public void onCheckSuccess() {
		ConsumeActivity.setProtocolShown(this.activity, false);

		// Nothing is reported when the agreed protocol is empty or is neither of the two names
		// below.
		if (!StringUtils.isEmpty(ConsumeActivity.getAgreedProtocol(this.activity))) {
			if (ConsumeActivity.getAgreedProtocol(this.activity).equals("confirm_protocol")) {
				StatsReporter.reportProtocolType(ConsumeActivity.getTokenInfo(this.activity), "confirm_protocol");
			} else if (ConsumeActivity.getAgreedProtocol(this.activity).equals("check_protocol")) {
				StatsReporter.reportProtocolType(ConsumeActivity.getTokenInfo(this.activity), "check_protocol");
			}

		}

		// Consumption goes ahead whether or not a protocol report was sent.
		this.activity.consumeBaodian(ConsumeActivity.getPayType(this.activity), true);
	}


	public void onCheckError(String errorCode, String errorMsg) {
		// Check errors and failures are tracked the same way and do not change the screen.
		StatsReporter.trackSmsError(ConsumeActivity.getTokenInfo(this.activity), errorCode, errorMsg);
	}


	public void onCheckFailed(String errorCode, String errorMsg) {
		StatsReporter.trackSmsError(ConsumeActivity.getTokenInfo(this.activity), errorCode, errorMsg);
	}
}

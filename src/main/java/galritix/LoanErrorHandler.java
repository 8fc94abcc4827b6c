/*
 * Handles the code-send and code-check outcomes of opening deferred pay. A passed check goes on to
 * enableDeferredPay with the screen's tick listener; every other outcome except a failed check
 * shows a one-button confirm dialog.
 */
package galritix;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanErrorHandler implements LoanAuthListener {
	final LoanActivity activity;

	public LoanErrorHandler(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendExpired() {
		// Only the send-expiry and send-failure paths dismiss the loading dialog first.
		activity.dismissLoadingDialog();
		LoanActivity.showConfirmDialogFor(activity, "请重新登录", "", "我知道了");
	}

	@Override
	public void onSendError(String errorCode, String errorMsg) {
		LoanActivity.showConfirmDialogFor(activity, errorMsg, "", "我知道了");
	}

	@Override
	public void onCheckExpired() {
		LoanActivity.showConfirmDialogFor(activity, "请重新登录", "", "我知道了");
	}

	@Override
	public void onCheckSuccess() {
		LoanActivity.getController(activity).enableDeferredPay(
				LoanActivity.getTickListener(activity));
	}

	@Override
	public void onCheckError(String errorCode, String errorMsg) {
		LoanActivity.showConfirmDialogFor(activity, "亲 服务正忙 请稍后再试, "
				+ errorMsg, "", "我知道了");
	}

	@Override
	public void onSendFailed(String errorCode, String errorMsg) {
		activity.dismissLoadingDialog();
		LoanActivity.showConfirmDialogFor(activity, "亲 服务正忙 请稍后再试", errorMsg,
				"我知道了");
	}

	/**
	 * A failed check produces no dialog and no further call.
	 */
	@Override
	public void onCheckFailed(String errorCode, String errorMsg) {
	}
}

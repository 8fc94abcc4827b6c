/*
 * Reports the result of enabling deferred pay: success shows the granted allowance, and the other
 * outcomes show a one-button confirm dialog.
 */
package galritix;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanResultHandler implements LoanEnableListener {
	final LoanActivity activity;

	public LoanResultHandler(LoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExpired() {
		LoanActivity.showConfirmDialogFor(activity, "请重新登录", "", "我知道了");
	}

	@Override
	public void onSuccess(long allowance) {
		// Success and failure dismiss the loading dialog before showing anything; expiry and error
		// do not.
		activity.dismissLoadingDialog();
		LoanActivity.showSuccess(activity, allowance);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		LoanActivity.showConfirmDialogFor(activity, "亲 服务正忙 请稍后再试, " + errorMsg, "",
				"我知道了");
	}

	@Override
	public void onFailed(String errorCode, String errorMsg) {
		activity.dismissLoadingDialog();
		LoanActivity.showConfirmDialogFor(activity, "开通失败", errorMsg, "我知道了");
	}
}

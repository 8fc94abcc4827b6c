/*
 * Turns each outcome of the deferred-pay cancel request into a one-button confirm dialog on the
 * loan screen; only the expiry and error paths also pass their details to a_2.d first.
 */
package galritix;

import com.de.aligame.core.ui.common.LoanActivity;

public class CancelLoanCallback2 implements LoanCancelListener {

	final LoanActivity activity;

	public CancelLoanCallback2(LoanActivity loanActivity) {
		this.activity = loanActivity;
	}

	@Override
	public void onExpired() {
		com.taobao.api.internal.util.a_2.d("LoanActivity", "cancelLoan auth expire");
		// Expiry shows a fixed detail line in place of a server message.
		LoanActivity.showConfirmDialogFor(activity, "关闭先用后付失败，请稍后再试",
				"TOP失效", "我知道了");
	}

	@Override
	public void onError(String errCode, String errMsg) {
		com.taobao.api.internal.util.a_2.d("LoanActivity", "cancelLoan error, code=" + errCode + ", msg: "
				+ errMsg);
		LoanActivity.showConfirmDialogFor(activity, "关闭先用后付失败，请稍后再试。", errMsg,
				"我知道了");
	}

	@Override
	public void onSuccess() {
		LoanActivity.showConfirmDialogFor(activity, "已成功关闭先用后付", "",
				"我知道了");
	}

	@Override
	public void onFailed(String status, String errMsg) {
		LoanActivity.showConfirmDialogFor(activity, "关闭先用后付失败，请稍后再试", errMsg,
				"我知道了");
	}

}

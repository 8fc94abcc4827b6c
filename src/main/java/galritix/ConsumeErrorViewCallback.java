/*
 * Updates the consume screen's close view and common dialog according to the outcome reported
 * through LoanCancelListener. Success shows the close view's result, failure swaps it for a
 * busy-message dialog, and expiry only hides it.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeErrorViewCallback implements LoanCancelListener {

	final ConsumeActivity activity;

	public ConsumeErrorViewCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onExpired() {
		ConsumeActivity.getCloseView(this.activity).setVisibility(View.INVISIBLE);
	}


	/**
	 * An error changes nothing on screen.
	 */
	public void onError(String errorCode, String errorMsg) {
	}


	public void onSuccess() {
		ConsumeActivity.setCloseViewShown(this.activity, false);
		ConsumeActivity.getCloseView(this.activity).showResult();
	}


	public void onFailed(String errorCode, String errorMsg) {
		// Both success and failure clear the shown flag before changing any view.
		ConsumeActivity.setCloseViewShown(this.activity, false);
		// GONE here, while onExpired uses INVISIBLE.
		ConsumeActivity.getCloseView(this.activity).setVisibility(View.GONE);
		ConsumeActivity.getCommonDialogView(this.activity).setVisibility(View.VISIBLE);
		ConsumeActivity.getCommonDialogView(this.activity).setDialogText("亲 服务正忙 请稍后再试", "", "我知道了");
	}
}

/*
 * Screen for enabling or cancelling a loan. The intent flags LOAN_ENABLED and KEY_LOAN_FROM_CHARGE
 * decide, in initViews, whether a close-confirmation dialog or the pre-open panel appears, and
 * whether charge-screen backgrounds and a blurred bitmap are used. Click listeners, callbacks and
 * a LoanAuthController are built with this activity, and static accessors expose private fields
 * and methods to other classes. On success a panel shows the available amount and a five-second
 * countdown starts. Because onResume sets cancelConsumeOnPause, leaving the screen finishes it
 * through ConsumeBaseActivity.
 */
package com.de.aligame.core.ui.common;

import galritix.BlurUtils;
import galritix.CancelLoanCallback2;
import galritix.LoanActionClickListener;
import galritix.LoanAuthController;
import galritix.LoanAuthListener;
import galritix.LoanCancelListener;
import galritix.LoanConfirmCallback;
import galritix.LoanCountdownTimer;
import galritix.LoanDismissClickListener;
import galritix.LoanEnableListener;
import galritix.LoanErrorHandler;
import galritix.LoanFinishClickListener;
import galritix.LoanProtocolCallback;
import galritix.LoanResultHandler;
import galritix.LoanRetryClickListener;
import galritix.ResourceUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.ui.view.BdPayCommonDialogView;
import com.de.aligame.core.ui.view.VerificationCodeView;
import com.taobao.api.internal.util.a_2;

public class LoanActivity extends ConsumeBaseActivity {
	/**
	 * Shared across instances; a blur is drawn only when it is non-null and the screen comes from
	 * charging.
	 */
	private static Bitmap blurBitmap;
	/**
	 * Both are set by readIntent before initViews runs, because BaseActivity.onCreate calls
	 * parseIntent first.
	 */
	private boolean fromCharge, loanEnabled;
	private boolean blockBackKeys = false;
	/**
	 * The four callbacks are created as field initializers, before onCreate runs, and are handed
	 * out through the static getters.
	 */
	private LoanProtocolCallback loanListener = new LoanConfirmCallback(this);
	private LoanAuthListener verifyListener = new LoanErrorHandler(this);
	private LoanEnableListener tickListener = new LoanResultHandler(this);
	private LoanCancelListener stateListener = new CancelLoanCallback2(this);
	private CountDownTimer countDownTimer;
	private String orderId = null;
	private View rootView;
	private LinearLayout preOpenLayout;
	private TextView confirmButton;
	private TextView protocolText;
	private VerificationCodeView verificationView;
	private BdPayCommonDialogView commonDialog;
	private LinearLayout successLayout;
	private TextView successSubtitle;
	private TextView countdownDesc;
	private LoanAuthController controller;
	/**
	 * Set from outside through setCancelPending; while true, Back or gamepad B hides the code view
	 * and finishes.
	 */
	private boolean cancelPending = false;

	public static boolean isFromCharge(LoanActivity activity) {
		return activity.fromCharge;
	}

	@Override
	protected void releaseConsume() {
	}

	public static TextView getCountdownDesc(LoanActivity activity) {
		return activity.countdownDesc;
	}

	@Override
	public void bindData() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only key-down events are checked; while blockBackKeys is set, every key goes to the
		// default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (blockBackKeys) {
				if (!(keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
						&& keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_BUTTON_A && keyCode != KeyEvent.KEYCODE_BUTTON_B))
					return super.dispatchKeyEvent(event);
				else
					return super.dispatchKeyEvent(event);
			} else if (cancelPending
					&& (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				// Returning true consumes the key, so the default Back handling does not also run.
				controller.hideCodeView();
				cancelPending = false;
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void initViews() {
		commonDialog = (BdPayCommonDialogView) this.findViewById(getResId("common_dialog"));
		rootView = findViewById(getResId("root_layout"));
		preOpenLayout = (LinearLayout) this.findViewById(getResId("pre_open_loan_dialog"));
		confirmButton = (TextView) this.findViewById(getResId("ali_de_bd_open_loan_confirme"));
		protocolText = (TextView) this.findViewById(getResId("ali_de_bd_open_loan_protocol"));
		successLayout = (LinearLayout) this.findViewById(getResId("open_loan_success_layout"));
		successSubtitle = (TextView) this.findViewById(getResId("open_loan_success_subtitle"));
		countdownDesc = (TextView) this.findViewById(getResId("open_loan_success_countdown_desc"));
		verificationView = (VerificationCodeView) this.findViewById(getResId("verification"));
		// Built after the views are found, because it takes verificationView.
		controller = new LoanAuthController(this, orderId, verifyListener,	verificationView);
		// With the loan already on, the screen asks to close it; otherwise it offers to open it.
		if (loanEnabled) {
			showCloseConfirm();
		} else {
			showPreOpenView();

		}
		// Charge-screen styling: solid panel backgrounds and the code view's keyboard background.
		if (fromCharge) {
			verificationView.setKeyboardBackground();
			preOpenLayout.setBackgroundResource(ResourceUtils.findDrawable(this, "ali_de_bd_bg_payment_stock_solid"));
			successLayout.setBackgroundResource(ResourceUtils.findDrawable(this, "ali_de_bd_bg_payment_solid"));
		}
	}

	@Override
	public void initWindowAttrs() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passes the layout name, so BaseActivity sets the view and then runs parseIntent before
		// initViews.
		super.onCreate("ali_de_bd_activity_loan", savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Cancels this class's countdown; ConsumeBaseActivity's onDestroy then stops its own timer
		// and may cancel the payment.
		stopCheckTimer();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Only re-reads the flags; views already shown are not rebuilt.
		readIntent(getIntent());
	}

	private void showCloseConfirm() {
		commonDialog.setVisibility(View.VISIBLE);
		if (fromCharge && blurBitmap != null) {
			a_2.c("LoanActivity", "blur");
			rootView.setBackgroundDrawable(new BitmapDrawable(BlurUtils.blur(blurBitmap)));
		} else {
			setFrostedGlassBg("root_layout");
		}
		commonDialog.setDialogText("\u786e\u5b9a\u5173\u95ed\u5148\u7528\u540e\u4ed8\u5417\uff1f", "", "\u786e\u5b9a\u5173\u95ed");
		// Confirming closes through LoanActionClickListener.
		commonDialog.setConfirmListener(new LoanActionClickListener(this));
	}

	private void showConfirmDialog(String content, String tip, String confirm) {
		commonDialog.setVisibility(View.VISIBLE);
		commonDialog.setDialogText(content, tip, confirm);
		// Unlike the close dialog, confirming here goes to LoanFinishClickListener.
		commonDialog.setConfirmListener(new LoanFinishClickListener(this));
	}

	private void readIntent(Intent intent) {
		loanEnabled = intent.getBooleanExtra("LOAN_ENABLED", false);
		a_2.c("LoanActivity", loanEnabled ? "Try to cancel loan"
				: "Try to enable loan");
		fromCharge = intent.getBooleanExtra("KEY_LOAN_FROM_CHARGE", false);
	}

	@Override
	protected void onResume() {
		// Set on every resume, so any later pause finishes this screen through tryCancelPayment;
		// releaseConsume here does nothing.
		setCancelConsumeOnPause(true);
		super.onResume();
	}

	@Override
	public void parseIntent() {
		readIntent(getIntent());
	}

	public static boolean setCancelPending(LoanActivity activity,
			boolean cancelPending) {
		// Returns the value just assigned.
		return activity.cancelPending = cancelPending;
	}

	public static void showConfirmDialogFor(LoanActivity activity,
			String content, String tip, String confirm) {
		activity.showConfirmDialog(content, tip, confirm);
	}

	@Override
	public void registerListers() {

	}

	private void showPreOpenView() {
		confirmButton.setOnClickListener(new LoanDismissClickListener(this));
		protocolText.setOnClickListener(new LoanRetryClickListener(this));
		preOpenLayout.setVisibility(View.VISIBLE);
		if (fromCharge && blurBitmap != null) {
			a_2.c("LoanActivity", "blur");
			rootView.setBackgroundDrawable(new BitmapDrawable(
					BlurUtils.blur(blurBitmap)));
		} else {
			setFrostedGlassBg("root_layout");
		}
	}

	public static void showSuccess(LoanActivity activity, long count) {
		activity.showLoanSuccess(count);
	}

	private void showLoanSuccess(long count) {
		successLayout.setVisibility(View.VISIBLE);
		// The amount arrives in hundredths: count 1250 shows 12.5, and 500 shows 5.0, since the
		// float is concatenated as text.
		successSubtitle.setText("可用额度: " + count / 100.0F + " M币");
		// Cancels any earlier countdown so only one runs; this private stopCheckTimer is separate
		// from the parent's background timer.
		stopCheckTimer();
		// 5000 ms in total, ticking every 1000 ms.
		countDownTimer = new LoanCountdownTimer(this, 5000L, 1000L);
		countDownTimer.start();
	}

	private void stopCheckTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	public static LoanProtocolCallback getLoanListener(LoanActivity activity) {
		return activity.loanListener;
	}

	public static LoanEnableListener getTickListener(LoanActivity activity) {
		return activity.tickListener;
	}

	/**
	 * Despite its name, this getter returns stateListener.
	 */
	public static LoanCancelListener getVerifyListener(LoanActivity activity) {
		return activity.stateListener;
	}

	public static LoanAuthController getController(LoanActivity activity) {
		return activity.controller;
	}

	public static LinearLayout getPreOpenLayout(LoanActivity activity) {
		return activity.preOpenLayout;
	}
}

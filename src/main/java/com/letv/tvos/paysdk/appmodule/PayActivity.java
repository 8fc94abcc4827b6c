/*
 * Runs the payment flow full screen as two pages swapped inside pay_container: page 0 chooses the
 * payment type and page 1 pays. onCreate reads the LetvOrder from the "LetvOrderImpl" extra and
 * finds both header labels, and only then opens page 0, because switchFragment needs the order and
 * the views. Each switch hands the order to the new fragment, records currentPage and, when moving
 * forward, animates the headers. Back on page 0 reports that the user gave up and quits; back on
 * page 1 is handed to the PayFragment. The payment type list is kept here so the fragments can
 * share it.
 */
package com.letv.tvos.paysdk.appmodule;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.letv.tvos.paysdk.AppConfig;
import com.letv.tvos.paysdk.LetvPay;
import com.letv.tvos.paysdk.R;
import com.letv.tvos.paysdk.application.activity.BaseActivity;
import com.letv.tvos.paysdk.appmodule.pay.PayFragment;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;
import com.letv.tvos.paysdk.appmodule.payway.PaymentTypeFragment;
import com.letv.tvos.paysdk.appmodule.payway.model.PaymentTypeModel;

import java.util.List;

public class PayActivity extends BaseActivity implements PageSwitcher,
		PaymentTypeHolder {


	/**
	 * Shared with the fragments through setPaymentTypes and getPaymentTypes; it stays null until a
	 * fragment sets it.
	 */
	private List<PaymentTypeModel> paymentTypeList;
	private TextView paymentTypeText;
	private TextView autoPayText;
	/**
	 * Points at the PayFragment created by the last switch to page 1; onBackPressed uses it only
	 * while currentPage is 1.
	 */
	private BackPressHandler backHandler;
	/**
	 * Last target given to switchFragment; onBackPressed uses it to choose what back does.
	 */
	private int currentPage;
	/**
	 * Horizontal offset in pixels for the header slide animations, read in onCreate.
	 */
	private int slideDistance;
	private LetvOrder letvOrder;


	/**
	 * target: 0 为支付方式页面, 1 为支付页面
	 */
	@Override
	public final void switchFragment(int target, boolean isForward) {

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		Bundle bundle = new Bundle();
		// Every new fragment gets the same order, and "ReplaceToWhichFragment" holds the other
		// page's index (target 1 stores 0, target 0 stores 1).
		bundle.putSerializable("LetvOrderImpl", letvOrder);
		Fragment fragment;
		if (target == 1) {
			// Before the pay page is shown, the header shows the pay name of the order.
			autoPayText.setText(letvOrder.getPayName());
			bundle.putInt("ReplaceToWhichFragment", 0);
			fragment = new PayFragment();
			backHandler = ((BackPressHandler) fragment);
			if (isForward) {
				fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		} else if (target == 0) {
			if (this != null) {
				paymentTypeText.setText(getResources().getString(
						R.string.letv_pay_sdk_paymentType));
			}
			bundle.putInt("ReplaceToWhichFragment", 1);
			fragment = new PaymentTypeFragment();
			if (isForward) {
				fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		} else {
			fragment = null;
		}
		fragment.setArguments(bundle);

		fragmentTransaction.replace(R.id.pay_container, fragment);
		fragmentTransaction.commit();
		this.currentPage = target;
		// Header animation runs only on forward switches: four animators played together over 400
		// ms with an accelerate-decelerate curve.
		if (isForward) {
			autoPayText.setVisibility(View.VISIBLE);
			AnimatorSet setAnimatorSet = new AnimatorSet();
			ObjectAnimator defaultObjectAnimator = null;
			ObjectAnimator textBottomObjectAnimator = null;
			ObjectAnimator textBottomAlphaObjectAnimator = null;
			ObjectAnimator textBottomDefaultObjectAnimator = null;
			switch (currentPage) {
			case 0:

				// Page 0 case: autoPayText slides right by slideDistance and fades out, while
				// paymentTypeText slides in from -slideDistance and fades in. For example, with
				// left 50 and distance 200, autoPayText's x moves from 50 to 250.
				defaultObjectAnimator = ObjectAnimator.ofFloat(autoPayText,"x",new float[]{autoPayText.getLeft(),autoPayText.getLeft()+slideDistance});
				textBottomObjectAnimator = ObjectAnimator.ofFloat(paymentTypeText,"x",new float[]{-slideDistance,paymentTypeText.getLeft()});
				textBottomAlphaObjectAnimator = ObjectAnimator.ofFloat(paymentTypeText,"alpha",new float[]{0.f,1.f});
				textBottomDefaultObjectAnimator = ObjectAnimator.ofFloat(autoPayText,"alpha",new float[]{1.f,0.f});

				break;

			case 1:
				// Page 1 case reverses the roles: autoPayText slides in from -slideDistance and
				// fades in, while paymentTypeText fades out and slides right.
				defaultObjectAnimator = ObjectAnimator.ofFloat(autoPayText,"x",new float[]{-slideDistance,autoPayText.getLeft()});
				textBottomObjectAnimator = ObjectAnimator.ofFloat(autoPayText,"alpha",new float[]{0.f,1.f});
				textBottomAlphaObjectAnimator = ObjectAnimator.ofFloat(paymentTypeText,"alpha",new float[]{1.f,0.f});
				textBottomDefaultObjectAnimator = ObjectAnimator.ofFloat(paymentTypeText,"x",new float[]{paymentTypeText.getLeft(),paymentTypeText.getLeft()+slideDistance});

				break;
			}
			setAnimatorSet.playTogether(defaultObjectAnimator,textBottomObjectAnimator,textBottomAlphaObjectAnimator,textBottomDefaultObjectAnimator);
			setAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
			setAnimatorSet.setDuration(400).start();
		}
	}

	@Override
	public final void setPaymentTypes(List<PaymentTypeModel> list) {
		paymentTypeList = list;
	}

	@Override
	public final List<PaymentTypeModel> getPaymentTypes() {
		return paymentTypeList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_pay);
		if (getIntent() != null) {
			letvOrder = (LetvOrder) getIntent().getSerializableExtra(
					"LetvOrderImpl");
		}
		paymentTypeText = (TextView) findViewById(R.id.tv_payment_type);
		autoPayText = (TextView) findViewById(R.id.tv_auto_pay);
		// getDimension returns pixels as a float; the cast drops the fraction.
		slideDistance = (int)getResources().getDimension(R.dimen.s_217);

		// The first page opens with isForward false, so neither the fragment transition nor the
		// header animation runs.
		switchFragment(0, false);
	}

	@Override
	public void onBackPressed() {
		if (currentPage == 0) {
			// The listener hears of a failure with the user give-up code only when both the order
			// and the listener exist; the activity then closes and LetvPay.quit runs.
			if (letvOrder != null && LetvPay.getOnPayListener() != null) {
				LetvPay.getOnPayListener().onPayFailed(
						letvOrder,
						AppConfig.ErrorInfo.STATE_CODE_USER_GIVEUP
								.getErrorCode());
			}
			super.onBackPressed();
			LetvPay.quit();
		} else if (currentPage == 1) {
			// On the pay page, back is handed to the PayFragment's handler instead of closing the
			// activity.
			backHandler.handleBackPress();
		}
	}

	@Override
	public void onClickEvent(View v) {

	}

}

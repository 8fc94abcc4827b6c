/*
 * Handles the PayHelper outcome for the PidOrderCallback flow, reaching the activity through that
 * callback's field.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.lucas.playlibrary.DangBeiResultCallback;

class PidPayResultCallback2 implements DangBeiResultCallback {

	final PidOrderCallback callback;

	PidPayResultCallback2(PidOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPayResult(int resultCode, String orderCode) {
		// On success the activity's result becomes RESULT_OK with isNeedPay false, and the pay
		// dialog opens for the order code returned by the payment side. Any other code only shows
		// a toast and leaves the result unchanged.
		switch (resultCode) {
		// 1 marks a completed payment
		case 1:
			Intent sIntent = new Intent();
			sIntent.putExtra("isNeedPay", false);
			callback.activity.setResult(Activity.RESULT_OK, sIntent);
			
			callback.activity.showPayDialog(orderCode);
			break;
		default:
			Toast.makeText(callback.activity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}

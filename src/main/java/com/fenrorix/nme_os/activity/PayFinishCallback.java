/*
 * Receives the outcome of the payment started by OrderPrecreateCallback. Only on success does it
 * set the activity's result to RESULT_OK with isNeedPay false; error and cancel leave the result
 * unchanged.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.lucas.playlibrary.PayResultCallback;

class PayFinishCallback implements PayResultCallback {
	final OrderPrecreateCallback callback;

	PayFinishCallback(OrderPrecreateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String orderNo, int paytype) {
		Intent sIntent = new Intent();
		sIntent.putExtra("isNeedPay", false);
		callback.activity.setResult(Activity.RESULT_OK, sIntent);
	}

	@Override
	public void onError(String orderNo, int paytype, String msg) {
	}

	@Override
	public void onCancel(String orderNo, int paytype) {
	}
}

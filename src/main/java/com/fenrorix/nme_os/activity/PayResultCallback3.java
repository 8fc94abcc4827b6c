/*
 * Reacts to the XmxPayHandler outcome for the AlipayPrecreateCallback flow, reaching the
 * pay-center activity through that callback's field.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.example.lucas.playlibrary.XmxResultCallback;
import com.ixvevio.pay.PayInfo;

class PayResultCallback3 implements XmxResultCallback {

	final AlipayPrecreateCallback callback;

	PayResultCallback3(AlipayPrecreateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPaymentResult(int resultCode, PayInfo payInfo) {
		switch (resultCode) {
		// 11 marks a completed payment
		case 11:
			// The dialog gets the order ID from PayInfo, not the orderId the activity stored
			// earlier. Any other code shows a failure toast.
			callback.activity.showPayDialog(payInfo.getCallbackOrderID());
			break;
		default:
			Toast.makeText(callback.activity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		}
		
	}

}

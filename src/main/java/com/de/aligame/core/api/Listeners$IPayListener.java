/*
 * Payment callbacks keyed by trade number: success with an amount, error with a code, or cancel.
 */
package com.de.aligame.core.api;

//支付
	public interface Listeners$IPayListener {
		void onSuccess(String out_trade_no,int payment_amount);
		void onError(String out_trade_no,int errorCode,String errorMessage);
		void onCancel(String errorMessage,int cancel);
	}

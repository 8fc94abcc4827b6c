/*
 * Extends Listeners$IOnError with pay cancel and pay success callbacks keyed by trade number.
 */
package com.de.aligame.core.api;

public abstract interface Listeners$OnDoPurchaseListener extends Listeners$IOnError{
		public abstract void onPayCancel(String out_trade_no,int errorCode);
		public abstract void	onPaySuccess(String out_trade_no,int payment_amount);
	}

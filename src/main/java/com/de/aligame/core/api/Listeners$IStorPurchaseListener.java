/*
 * Delivers a completed Listeners$PurchaseOrder or a purchase error message.
 */
package com.de.aligame.core.api;

public interface Listeners$IStorPurchaseListener{
		void onPurchaseSuccess(Listeners$PurchaseOrder order);
		void onPurchaseError(String message);
	}

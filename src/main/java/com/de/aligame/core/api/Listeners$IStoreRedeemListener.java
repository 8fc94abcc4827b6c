/*
 * Delivers redeemed products as Listeners$ProductGroup entries, or an error message.
 */
package com.de.aligame.core.api;

import java.util.List;

public interface Listeners$IStoreRedeemListener{
		void onRedeemSuccess(List<Listeners$ProductGroup> products);
		void onRedeemError(String message);
	}

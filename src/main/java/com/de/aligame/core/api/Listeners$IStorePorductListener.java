/*
 * Delivers a list of Listeners$PurchasableProduct or an error message.
 */
package com.de.aligame.core.api;

import java.util.List;

public interface Listeners$IStorePorductListener{
		void onGetProductListSuccess(List<Listeners$PurchasableProduct> list);
		void onGetProductListError(String message);
	}

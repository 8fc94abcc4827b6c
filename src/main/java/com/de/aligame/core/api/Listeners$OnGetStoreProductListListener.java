/*
 * Extends Listeners$IOnError with a callback that receives an ArrayList of
 * Listeners$PurchasableProduct.
 */
package com.de.aligame.core.api;

import java.util.ArrayList;

public abstract interface Listeners$OnGetStoreProductListListener extends Listeners$IOnError{
		public abstract void onResult(ArrayList<Listeners$PurchasableProduct> items);
	}

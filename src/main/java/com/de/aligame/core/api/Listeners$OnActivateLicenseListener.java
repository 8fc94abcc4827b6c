/*
 * Adds a string result callback to the onError and onAuthExpire callbacks of Listeners$IOnError.
 */
package com.de.aligame.core.api;

public abstract interface Listeners$OnActivateLicenseListener extends Listeners$IOnError{
		public abstract void onResult(String errorString);
	}

/*
 * Reports a boolean result for taking gifts, or an error message.
 */
package com.de.aligame.core.api;

public interface Listeners$ITakeGiftListener {
		void onTakeGiftListSuccess(boolean result);
		void onTakeGiftListError(String errorMessage);
	}

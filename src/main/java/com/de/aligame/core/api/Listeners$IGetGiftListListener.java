/*
 * Callback pair that delivers a list of Listeners$Gift or an error message.
 */
package com.de.aligame.core.api;

import java.util.List;

public interface Listeners$IGetGiftListListener {
		void onGetGiftListSuccess(List<Listeners$Gift> giftList);
		void onGetGiftListError(String errorMessage);
	}

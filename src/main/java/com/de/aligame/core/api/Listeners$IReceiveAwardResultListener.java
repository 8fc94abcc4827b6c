/*
 * Delivers one award result with amounts, a lucky flag and remaining times, or an error.
 */
package com.de.aligame.core.api;

public interface Listeners$IReceiveAwardResultListener{
		void onResult(Listeners$Award award, long accessAmount, boolean isLucky, long consumeAmount, int restTimes);
		void onError(int errorCode, String errorMessage);
	}

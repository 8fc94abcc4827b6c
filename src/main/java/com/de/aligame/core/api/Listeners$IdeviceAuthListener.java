/*
 * Receives a Boolean deviceSettle flag on success, or an error message.
 */
package com.de.aligame.core.api;

/*
	 * device authorization listener
	 */
	public interface Listeners$IdeviceAuthListener {
		void onSuccess(Boolean deviceSettle);
		void onError(String errorMessage);
	}

/*
 * Reports that initialization finished or failed with an error message.
 */
package com.de.aligame.core.api;

//init
	public interface Listeners$IInitListener {
		void onInitFinish();
		void onInitError(String errorMessage);
	}

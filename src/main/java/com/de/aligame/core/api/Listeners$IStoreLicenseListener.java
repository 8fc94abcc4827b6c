/*
 * Paired success and error callbacks for two steps: checking whether a license is active and
 * activating it.
 */
package com.de.aligame.core.api;

/*
	 * tv store listener
	 */
	public interface Listeners$IStoreLicenseListener{
		void onCheckLicenseSuccess(boolean isActive);
		void onCheckLicenseError(String message);
		void onActivateLicenseSuccess(boolean result, String message);
		void onActivateLicenseError(String message);
	}

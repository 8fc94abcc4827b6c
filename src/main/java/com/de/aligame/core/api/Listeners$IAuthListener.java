/*
 * Callbacks for authorization success with an int result, error, cancel and logout.
 */
package com.de.aligame.core.api;

public interface Listeners$IAuthListener {
		void onAuthSucess(int imgResult);
		void onAuthError(int errorCode, String errorMessage);
		void onAuthCancel();
		void onLogout();
	}

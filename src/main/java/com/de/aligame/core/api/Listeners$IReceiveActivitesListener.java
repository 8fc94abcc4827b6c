/*
 * Delivers a list of Listeners$Activity, or an error code and message.
 */
package com.de.aligame.core.api;

import java.util.List;

public interface Listeners$IReceiveActivitesListener{
		void onResult(List<Listeners$Activity> activityList);
		void onError(int errorCode, String errorMessage);
	}

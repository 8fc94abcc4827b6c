/*
 * Receives a Listeners$UserInfo on success or an int error code.
 */
package com.de.aligame.core.api;

//用户信息
	public interface Listeners$IGetUserinfoListener {
		void onSuccess(Listeners$UserInfo userinfo);
		void onError(int errorCode);
	}

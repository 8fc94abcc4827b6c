/*
 * Runnable that AuthWrapperActivity starts on a new thread to call AuthManager's login-and-auth
 * with the given login source.
 */
package com.de.aligame.core.ui.common;

import galritix.AuthManager;

class LoginAuthTask implements Runnable
{
	final AuthWrapperActivity activity;
	int loginFrom = 0;
	
	public LoginAuthTask(AuthWrapperActivity activity, int loginFrom) 
	{
		this.activity = activity;
		this.loginFrom = loginFrom;
	}
	
	@Override
	public void run() 
	{
		AuthManager.getInstance().setLoginFlagAndAuth(loginFrom);
	}
}

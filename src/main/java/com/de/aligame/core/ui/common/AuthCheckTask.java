/*
 * Polls the auth state on a background thread while its AuthWrapperActivity is checking. It closes
 * the wrapper once authorization succeeds, or after four failed checks one second apart. The
 * activity starts it and stops it through cancel.
 */
package com.de.aligame.core.ui.common;

import galritix.AuthManager;

import com.taobao.api.internal.util.a_2;

class AuthCheckTask implements Runnable
{
	final AuthWrapperActivity activity;
	private int checkCount;
	private boolean canceled;
		
	AuthCheckTask(AuthWrapperActivity wa)
	{
		activity = wa;
		checkCount = 0;
		canceled = false;
	}
	
	final synchronized void cancel()
	{
		checkCount = -100;
		canceled = true;
	}
	
	private synchronized boolean isCanceled()
	{
		return canceled;
	}
	
	@Override
	public void run() 
	{
		while(activity.checking)
		{
			final boolean loggedIn = AuthManager.getInstance().checkAuth();
			a_2.b("authmanager", "wrapper check auth. checkCnt = " + checkCount + ". " + loggedIn);
			// Checked after the slow auth call, so a task cancelled during onPause stops before it
			// touches the activity.
			if(isCanceled())
			{
				a_2.c("authmanager", "check auth is canceled");
				break;
			}
			if(loggedIn)
			{
				if(activity.loggedIn && activity.isChangeLogin())
				{
					activity.releaseAuthListener();
				}
				activity.closeWrapper();
			}				
			else
			{
				activity.loggedIn = false;
				checkCount ++;					
				// Failures 1 to 3 each sleep one second, so about three seconds pass before the
				// fourth failure gives up.
				if(checkCount >= 4)
				{
					activity.releaseAuthListener();
					activity.closeWrapper();
				}
				else
				{
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}
		}
	}
}

/*
 * Ends a payment or login screen when the user leaves its flow. onPause starts a daemon Timer that
 * runs ConsumeTimerTask every second, and onResume stops it. checkTopActivity asks the
 * ActivityManager for the top activity of the front task. If that activity is not part of the
 * flow, it releases the consume through the subclass and finishes. A pause with
 * cancelConsumeOnPause set does the same at once, and both finish and onDestroy stop the timer.
 */
package com.de.aligame.core.ui.common;

import galritix.ConsumeTimerTask;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

import java.util.List;
import java.util.Timer;

public abstract class ConsumeBaseActivity extends BaseActivity
{
	public boolean cancelConsumeOnPause = false;	
	private boolean backgroundCheckEnabled = true;
	private Timer checkTimer = null;
		
	// true when the top activity still belongs to the payment/login flow
	private boolean isConsumeActivity(ComponentName activity)
	{
		// A null or empty name leaves finish true, so the caller ends the payment.
		boolean finish = true;
		if(activity != null)
		{
			String name = activity.getClassName();
			if(!TextUtils.isEmpty(name))
			{
				name = name.toLowerCase();
				if(name.contains("yunos"))
				{
					// Among yunos class names, only those naming payment, consume, auth, account
					// or the child-lock validation screen count. A non-yunos class counts only if
					// it is AuthWrapperActivity. Example: com.yunos.tv.auth.LoginActivity,
					// lowercased, contains "auth", so the flow goes on.
					if(name.contains("qrpaymentactivity") || name.contains("consumeactivity") ||
							name.contains("auth") || name.contains("account") || name.contains("com.yunos.tv.childlock.activity.ValidateLockActivity".toLowerCase()) ||
							name.contains("payment"))
					{
						finish = false;
					}
				}
				else if(name.contains("authwrapperactivity"))
				{
					finish = false;
				}
				a_2.b("consume", "top activity = " + name + ", finish = " + finish);
			}
			
		}
		
		return !finish;
	}
	
	protected abstract void releaseConsume();
	
	protected void setCancelConsumeOnPause(boolean cancelConsumeOnPause)
	{
		a_2.b("consume", "setCancelConsumeOnPause  = " + cancelConsumeOnPause);
		this.cancelConsumeOnPause = cancelConsumeOnPause;
	}	
	
	protected void disableConsumeCheck()
	{
		setBackgroundCheckEnabled(false);
		stopCheckTimer();
	}
		
	protected void setBackgroundCheckEnabled(boolean enabled)
	{
		backgroundCheckEnabled = enabled;
	}
	
	@Override
	public void finish()
	{
		// Disabling first means a later onPause will not start a new timer while the activity is
		// finishing.
		disableConsumeCheck();
		super.finish();
	}
	
	@Override
	protected void onDestroy() 
	{
		stopCheckTimer();
		tryCancelPayment();
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		// The timer starts before tryCancelPayment, which stops it again if it cancels.
		startCheckTimer();
		tryCancelPayment();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		stopCheckTimer();
		super.onResume();
	}
		
	private void tryCancelPayment()
	{
		a_2.b("consume", "tryCancelPayment, cancelConsumeOnPause:" + cancelConsumeOnPause);
		if(cancelConsumeOnPause)
		{
			// Cleared first, so the finish and destroy that follow do not release the consume a
			// second time.
			setCancelConsumeOnPause(false);
			a_2.b("consume", "cancel payment because get to background");
			stopCheckTimer();
			releaseConsume();
			finish();
		}
	}
	
	private void startCheckTimer() 
	{
		stopCheckTimer();
		if(backgroundCheckEnabled)
		{
			// Daemon timer; its first run is one second after the pause, then once every second.
			checkTimer = new Timer("check task", true);
			checkTimer.scheduleAtFixedRate(new ConsumeTimerTask(this), 1000, 1000);						
		}
	}

	private void stopCheckTimer() 
	{
		if(checkTimer != null)
		{
			checkTimer.cancel();			
			checkTimer = null;
		}
	}
			
	private void checkTopActivity() 
	{
		ActivityManager taskManager = (ActivityManager) McConfig.getGlobalContext()
				.getSystemService(Activity.ACTIVITY_SERVICE);
		// Asks for at most one task, the one in front.
		List<RunningTaskInfo> taskList = taskManager.getRunningTasks(1);
		boolean finishPayment = true;
		if ((taskList != null) && taskList.size()>0) {
			ComponentName cn = taskList.get(0).topActivity;
			if (isConsumeActivity(cn)) {
				finishPayment = false;
			}
		}
		// With no task info, finishPayment stays true and the payment is cancelled.
		if(finishPayment)
		{
			a_2.b("consume", "checkBackgroundTask finishPayment ");
			setCancelConsumeOnPause(true);
			tryCancelPayment();
			finish();
		}
	}

	/**
	 * Static helpers that expose the private check and timer state outside the instance.
	 */
	public static void runBackgroundCheck(ConsumeBaseActivity activity) {
		activity.checkTopActivity();
	}
	
	public static void cancelCheckTimer(ConsumeBaseActivity activity)
	{
		activity.stopCheckTimer();
	}
	
	public static boolean isBackgroundCheckEnabled(ConsumeBaseActivity activity)
	{
		return activity.backgroundCheckEnabled;
	}
}

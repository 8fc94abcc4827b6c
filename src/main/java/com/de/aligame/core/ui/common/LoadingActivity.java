/*
 * Shows a non-cancelable loading dialog in its own activity, driven by static calls from anywhere
 * in the app. show starts the activity in a new task with the text and sets a static visible flag.
 * dismiss clears that flag and sends a broadcast whose action the registered
 * LoadingDismissReceiver listens for. onResume shows the dialog only while the flag is set and
 * text is present; otherwise it finishes, so a dismiss that arrives before the resume still closes
 * the screen.
 */
package com.de.aligame.core.ui.common;

import galritix.LoadingDialog;
import galritix.LoadingDismissReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;

public class LoadingActivity extends BaseActivity
{
	/**
	 * Static so show and dismiss can set it without an instance; read in onResume.
	 */
	private static boolean visible = false;
	private String loadText = "";
	private LoadingDialog loadingDialog = null;
		
	public static void show(String loadText)
	{
		// Null or empty text shows nothing.
		if(!TextUtils.isEmpty(loadText))
		{
			visible = true;
			Context context = McConfig.getGlobalContext();
			Intent intent = new Intent(context, LoadingActivity.class);
			intent.putExtra("ali_de_string_ex_load_text", loadText);
			// Required because the application context is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	public static void dismiss()
	{
		visible = false;
		Context context = McConfig.getGlobalContext();
		Intent dismissIntent = new Intent("com.yunos.tv.childlock.broadcast." + "DISMISS_LOADING_DIALOG_BROADCAST");
		context.sendBroadcast(dismissIntent);
	}
	
	private BroadcastReceiver dismissReceiver = new LoadingDismissReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Calls the plain Activity onCreate, not BaseActivity's layout overload, so no content
		// view is set.
		super.onCreate(savedInstanceState);
		parseIntent();
		registerListers();
	}
		
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		setIntent(intent);
		readIntent(getIntent());
	}
	
	@Override
	protected void onResume() {
		if(visible && !TextUtils.isEmpty(this.loadText))
		{
			// Only the first resume creates the dialog; text from a later onNewIntent is not
			// shown.
			if(loadingDialog == null)
			{
				loadingDialog = showLoadingDialog(LoadingActivity.this, loadText);
				loadingDialog.setCancelable(false);
			}
		}
		else
		{
			dismissAndFinish();
		}
		super.onResume();
		
	}
	
	private void readIntent(Intent intent)
	{
		loadText = intent.getStringExtra("ali_de_string_ex_load_text");
	}
	
	private void dismissAndFinish()
	{
		dismissLoadingDialog();
		finish();
	}
	
	@Override
	protected void onDestroy() 
	{
		try
		{
			// Wrapped because unregistering a receiver that is not registered throws.
			unregisterReceiver(dismissReceiver);				
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public void registerListers() 
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.yunos.tv.childlock.broadcast." + "DISMISS_LOADING_DIALOG_BROADCAST");
		registerReceiver(dismissReceiver, intentFilter);
	}
	
	public static void finishLoading(LoadingActivity la)
	{
		la.dismissAndFinish();
	}

	@Override
	public void bindData() {		
	}

	@Override
	public void initViews() {
	}

	@Override
	public void parseIntent() {
		readIntent(getIntent());
	}

	@Override
	public void initWindowAttrs() {
	}
}

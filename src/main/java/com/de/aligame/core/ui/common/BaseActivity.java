/*
 * Base for the SDK's activities. onCreate(String, Bundle) inflates a layout looked up by name,
 * then calls the subclass hooks in a fixed order. Helpers resolve ids, dimensions, strings, colors
 * and styles by name through ResourceUtils. The class also owns one shared loading dialog, gated
 * by mIsActivityVisible, plus a toast helper that posts to the UI thread, a background dimming
 * helper and an enter animation sequence.
 */
package com.de.aligame.core.ui.common;

import galritix.AnimationSequence;
import galritix.ChargeModeChecker;
import galritix.LoadingDialog;
import galritix.ResourceUtils;
import galritix.ShowMessageRunnable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public abstract class BaseActivity extends Activity 
{
	/**
	 * Starts true, so dialogs show unless a subclass passes false to onResume(boolean) or
	 * onPause(boolean).
	 */
	protected boolean mIsActivityVisible = true;
	
	public abstract void registerListers();
	
	public abstract void bindData();
	
	public abstract void initViews();
	
	public abstract void parseIntent();
	
	public abstract void initWindowAttrs();	
	
	public void onCreate(String layoutRes, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window attributes are set before setContentView. The intent is parsed before initViews,
		// so views can use its values, and listeners are registered before bindData.
		initWindowAttrs();
		setContentView(getLayoutId(layoutRes));
		parseIntent();		
		initViews();
		registerListers();
		bindData();		
	}
	
	protected void closeActivity()
	{
		this.finish();
	}
	
	/**
	 * The flag controls whether loading dialogs are shown.
	 */
	protected void onResume(boolean forceUpdate)
	{
		// These overloads are not lifecycle overrides: a subclass must call them itself, and they
		// still call the plain super lifecycle methods.
		mIsActivityVisible = forceUpdate;
		super.onResume();
	}
	
	protected void onPause(boolean forceUpdate)
	{
		mIsActivityVisible = forceUpdate;
		super.onPause();
	}

	protected int getLayoutId(String name) {
		return ResourceUtils.findLayout(this, name);
	}
	
	protected int[] getStyleableId(String name) {
		return ResourceUtils.getStyleableArray(this, name);
	}
	
	protected int getDimenId(String name) {
		return ResourceUtils.findDimen(this, name);
	}
	
	protected int getDrawableId(String name) {
		return ResourceUtils.findDrawable(this, name);
	}
	
	protected float getDimenFromRes(String name) {
		return getResources().getDimension(getDimenId(name));
	}
	
	protected int getResId(String name) {
		return ResourceUtils.findId(this, name);
	}
	
	protected int getStyleId(String name) {
		return ResourceUtils.findStyle(this, name);		
	}
	
	protected int getStringId(String name) {
		return ResourceUtils.findString(this, name);		
	}
	
	protected int getColorId(String name) {
		return ResourceUtils.findColor(this, name);		
	}
	
	protected int getAnimId(String name) {
		return ResourceUtils.findAnim(this, name);		
	}
	
	protected String getStringFromRes(String name) {
		return getResources().getString(getStringId(name));
	}
	
	protected int getColorFromRes(String name) {
		return getResources().getColor(getColorId(name));
	}
	
	protected void showToast(String toast) {
		// Null or empty text is ignored; posting to the UI thread lets worker threads call this.
		if (!TextUtils.isEmpty(toast)) {
			runOnUiThread(new ShowMessageRunnable(BaseActivity.this, toast));
		}
	}
	
	protected View getRootView()
	{
		return findViewById(android.R.id.content).getRootView();
	}
	
	//模糊处理
	protected void setFrostedGlassBg(String resString)
	{
		View v = findViewById(getResId(resString));
		if(v != null)
		{
			// VIP mode gets a fully transparent background; otherwise the background is black with
			// alpha 0xaf of 0xff.
			boolean isVip = ChargeModeChecker.isVipMode();
			if(isVip)
			{
				v.setBackgroundColor(Color.parseColor("#00000000"));
			}
			else
			{
				v.setBackgroundColor(Color.parseColor("#af000000"));
			}
		}
	}
	
	protected void showNetworkErrorToast() {
		showToast(getResources().getString(getStringId("ali_de_bd_network_error")));
	}
	
	private LoadingDialog mPayProgressDialog;
	public LoadingDialog showLoadingDialog(Context context, String loadingText) {
		// Dismissing first drops a showing dialog, so each visible call builds a new one with the
		// new text. A dialog that was created but is not showing is reused with its old text.
		dismissLoadingDialog();
		if(mIsActivityVisible)
		{
			if (mPayProgressDialog == null) {
				mPayProgressDialog = new LoadingDialog(context, loadingText);
			}
			mPayProgressDialog.show();
		}
		return mPayProgressDialog;
	}

	public void dismissLoadingDialog() {
		// A dialog that is created but hidden is kept, not cleared.
		if (mPayProgressDialog != null && mPayProgressDialog.isShowing()) {
			mPayProgressDialog.dismiss();
			mPayProgressDialog = null;
		}
	}
	
	protected void startEnterAnimation(LinearLayout rootEl, List<View>... views) {
		if (views != null) {
			// All view lists go into one sequence with a 200 ms delay setting; the root layout
			// gets its own sequence.
			AnimationSequence sequence = new AnimationSequence(0);
			sequence.setDelay(200);
			for (int i = 0; i < views.length; i++) {
				sequence.addViews(views[i]);
			}
			sequence.start();
			if (rootEl != null) {
				AnimationSequence rootSequence = new AnimationSequence(0, 2);
				rootSequence.addView(rootEl);
				rootSequence.start();
			}
		}
	}
	
	protected String getFormatString(String key, Object... values) {
		// Example: a string resource "%1$s M" with value 5 gives "5 M".
		return String.format(getResString(key), values);
	}
	
	public String getResString(String key)
	{
		int id = getStringId(key);
		return getResources().getString(id);
	}
}

/*
 * Hosts a login or account-change flow and closes itself once the auth result is known. On the
 * first resume it marks checking and launches either the account app's login page or a
 * LoginAuthTask. Each later resume, coming back from that flow, starts an AuthCheckTask that polls
 * the auth state behind a non-cancelable loading dialog, and onPause cancels it. Auth callbacks,
 * registered under the class's simple name, also close the screen. closeWrapper clears checking,
 * which ends the polling loop.
 */
package com.de.aligame.core.ui.common;

import galritix.AliTvAuth;
import galritix.AppPackageResolver;
import galritix.AuthListenerRegistry;
import galritix.AuthManager;
import galritix.LoadingDialog;
import galritix.PayManager;
import galritix.ResourceUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

public class AuthWrapperActivity extends ConsumeBaseActivity implements Listeners$IAuthListener {
	/**
	 * Authorization state read in onCreate. AuthCheckTask sets it false after a failed check, and
	 * reads it to decide whether a successful change-login must also release the auth listener.
	 */
	boolean loggedIn = false;
	/**
	 * False until the first onResume starts the login flow; closeWrapper clears it, which also
	 * ends AuthCheckTask's loop.
	 */
	boolean checking = false;
	private String tag = getClass().getSimpleName();
	private int loginFrom = 0;
	private String loginType = null;
	private AuthCheckTask checkTask = null;
	@Override
	public void bindData() {
	}

	@Override
	public void initViews() {
	}

	private void handleIntent(Intent intent) {
		// Reads getIntent(), not the argument; onNewIntent calls setIntent first, so both are the
		// same intent.
		loginFrom = getIntent().getIntExtra("ali_tv_extra_login_from", 0);
		loginType = getIntent().getStringExtra("ali_tv_extra_login_type");
		// Any other type, including a missing one, is treated as a plain login.
		if (loginType == null || !loginType.equals("ali_tv_extra_login_type_change")) {
			loginType = "ali_tv_extra_login_type_login";
		}
		// background check stays enabled only for login source -9996
		setBackgroundCheckEnabled(loginFrom == -9996);
	}

	final boolean isChangeLogin() {
		return loginType.equals("ali_tv_extra_login_type_change");
	}

	@Override
	public void initWindowAttrs() {
	}

	@Override
	public void onAuthCancel() {
		closeWrapper();
	}

	@Override
	public void onAuthError(int errorCode, String errorMsg) {
		closeWrapper();
	}

	@Override
	public void onAuthSucess(int errorCode) {
		closeWrapper();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate("ali_de_bd_activity_auth_warpper", savedInstanceState);
		loggedIn = AliTvAuth.getInstance().isAuthorized();
	}

	@Override
	protected void onDestroy() {
		// Removes the listener that registerListers added under the same tag.
		AuthListenerRegistry.removeListener(tag, true);
		super.onDestroy();
	}

	@Override
	public void onLogout() {
		closeWrapper();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that handleIntent, which reads getIntent(), sees the new
		// extras.
		setIntent(intent);
		handleIntent(getIntent());
	}

	@Override
	public void parseIntent() {
		handleIntent(getIntent());
	}

	@Override
	public void registerListers() {
		AuthListenerRegistry.putListener(tag, this, true);
	}
	
	@Override
	protected void onPause() {
		// Cancels the poll before the parent's onPause starts its own background timer.
		stopCheckTimer();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// A second or later resume means the user came back from the login flow, so poll for its
		// result. The super call after this still runs, and there ConsumeBaseActivity stops its
		// timer.
		if(checking)
		{
			startCheckTimer();
		}
		else 
		{
			checking = true;
			if(isChangeLogin())		//切换账号后直接跳转到主机登录页
			{
				startChangeAccount();
			}
			else
			{
				startLoginAuth(loginFrom);
			}
		}
		super.onResume();
	}

	private void startCheckTimer()
	{
		if(checking)
		{
			// Made non-cancelable so it stays up while the polling thread runs; showLoadingDialog
			// may return null when the activity is not marked visible.
			LoadingDialog ld = showLoadingDialog(AuthWrapperActivity.this, ResourceUtils.getString2(this, "ali_de_bd_string_check_auth_result"));
			if(ld != null)
			{
				ld.setCancelable(false);
			}
			// Cancels any older task first, so at most one task keeps acting on the activity.
			stopCheckTimer();
			checkTask = new AuthCheckTask(this);
			new Thread(checkTask, "wrapper check auth").start();
		}
	}
	
	private void stopCheckTimer()
	{
		if(checkTask != null)
		{
			checkTask.cancel();
			checkTask = null;
		}
	}
	
	final void releaseAuthListener()
	{
		AuthListenerRegistry.removeListener(tag, true);
		// Besides unregistering, reports a cancel to AuthManager with the source "authwrapper".
		AuthManager.getInstance().notifyAuthCancel("authwrapper");
	}
	
	private void startChangeAccount()
	{
		a_2.a("authmanager", "start change account");
		String packageName = AppPackageResolver.getAccountPackage(McConfig.getGlobalContext());
		// When no account package name is found, nothing is started here.
		if(!TextUtils.isEmpty(packageName))
		{
			Intent intent = new Intent();
			intent.setClassName(packageName, packageName + ".AccountLoginIndex");
			// started from the application context, so in a task of its own
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("game",  true);
			intent.putExtra("force_login", true);
			intent.putExtra("from_page", "alitvpay");
			if(McConfig.getGlobalContext() != null)
			{
				intent.putExtra("from", McConfig.getGlobalContext().getPackageName());
				intent.putExtra("fromapk", McConfig.getGlobalContext().getPackageName());
				McConfig.getGlobalContext().startActivity(intent);
			}
		}
	}
	
	final void closeWrapper()
	{
		// Clearing checking first ends the AuthCheckTask loop at its next test. finish then runs
		// through ConsumeBaseActivity, which disables the background check.
		checking = false;
		dismissLoadingDialog();
		AuthWrapperActivity.this.finish();
	}
	
	@Override
	protected void releaseConsume() {
		// Called from ConsumeBaseActivity when it cancels the flow because the screen went to the
		// background.
		PayManager.enabled = true;
		AuthListenerRegistry.addCleanupListener();
	}
	
	public void startLoginAuth(int from)
	{
		a_2.a("authmanager", "start loginAuth from = " + from);
		// Runs the auth call off the UI thread.
		new Thread(new LoginAuthTask(this, from)).start();
	}
}

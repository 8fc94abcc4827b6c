/*
 * Hosts the authorization flow. On the first resume it either opens an external account-login
 * screen for an account change or starts authorization on a worker thread; on later resumes it
 * polls the result with an AuthCheckTask. The checking flag tells the first resume from later
 * ones. finishAuth clears it, which also ends the poll loop. Every listener callback and the poll
 * end in finishAuth. The listener is registered under the class's simple name during creation and
 * removed on destroy or cancel.
 */
package com.de.aligame.core.ui.common1;

import galritix.AppPackageResolver;
import galritix.AuthListenerRegistry;
import galritix.AuthManager2;
import galritix.ScrollSettleTask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

public class AuthWrapperActivity extends ConsumeBaseActivity implements Listeners$IAuthListener {
    boolean loggedIn = false;
    boolean checking = false;

    private String logTag = this.getClass().getSimpleName();
    private int loginFrom = 0;
    private String loginType = null;

    private final static String LOGIN_TYPE_CHANGE = "ali_tv_extra_login_type_change";
    private final static String LOGIN_TYPE_LOGIN = "ali_tv_extra_login_type_login";

    /**
     * 读取登录相关的启动参数
     **/
    private void readLoginExtras(Intent intent) {
        // This reads getIntent() and not the parameter, so onNewIntent must call setIntent before
        // calling this.
        loginFrom = getIntent().getIntExtra("ali_tv_extra_login_from", 0);
        loginType = getIntent().getStringExtra("ali_tv_extra_login_type");
        // Any other type, including a missing one, becomes plain login, so isChangeAccount never
        // sees null after this runs.
        if (loginType == null || !loginType.equals(LOGIN_TYPE_CHANGE)) {
            loginType = LOGIN_TYPE_LOGIN;
        }
        // Consume checking in the base class stays on only when the activity is launched with the
        // from value -9996.
        setConsumeEnabled(loginFrom == -9996);
    }

    final boolean isChangeAccount() {
        return loginType.equals(LOGIN_TYPE_CHANGE);
    }

    private void startAuthCheck() {
        // Polling restarts only while a flow is in progress. The previous task is cancelled first,
        // so its thread exits on its next pass.
        if (checking) {
            stopAuthCheck();
            authCheckTask = new AuthCheckTask(this);
            new Thread(authCheckTask, "wrapper check auth").start();
        }
    }

    private void stopAuthCheck() {
        if (authCheckTask != null) {
            authCheckTask.cancel();
            authCheckTask = null;
        }
    }

    final void cancelAuth() {
        AuthListenerRegistry.removeListener(logTag, true);
        AuthManager2.getInstance().notifyAuthCancel("authwrapper");
    }


    private void startChangeAccount() {
        a_2.a("authmanager", "start change account");
        String pkg = AppPackageResolver.getAccountPackage(McConfig.getGlobalContext());
        if (!TextUtils.isEmpty(pkg)) {
            Intent loginIntent = new Intent();
            // The target activity name is the package plus a fixed suffix. Nothing is launched
            // when the package is empty or the global context is null.
            loginIntent.setClassName(pkg, pkg + ".AccountLoginIndex");
            loginIntent.putExtra("game", true);
            loginIntent.putExtra("force_login", true);
            loginIntent.putExtra("from_page", "alitvpay");
            if (McConfig.getGlobalContext() != null) {
                loginIntent.putExtra("from", McConfig.getGlobalContext().getPackageName());
                loginIntent.putExtra("fromapk", McConfig.getGlobalContext().getPackageName());
                McConfig.getGlobalContext().startActivity(loginIntent);
            }
        }
    }

    final void finishAuth() {
        checking = false;
        dismissLoading();
        finish();
    }

    @Override
    public void preInit() {

    }

    public void startLoginAuth(int from) {
        a_2.a("authmanager", "start loginAuth from = " + from);
        new Thread(new LoginTask(this, from)).start();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void registerListener() {
        AuthListenerRegistry.putListener(logTag, this, true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadIntentArgs() {
        readLoginExtras(getIntent());
    }

    @Override
    protected void releasePayment() {
        AuthListenerRegistry.addCleanupListener();
    }

    @Override
    public void onAuthCancel() {
        finishAuth();
    }

    @Override
    public void onAuthError(int errorCode, String errorMessage) {
        finishAuth();
    }

    @Override
    public void onAuthSucess(int authTime) {
        finishAuth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initWithLayout("ali_de_bd_activity_auth_warpper", savedInstanceState);
        // The login state is captured before any polling. AuthCheckTask clears it on an
        // unauthorized reading and uses it to decide whether an account change cancels auth.
        loggedIn = ScrollSettleTask.getInstance().isLoggedIn();
    }

    @Override
    protected void onDestroy() {
        AuthListenerRegistry.removeListener(logTag, true);
        super.onDestroy();
    }

    @Override
    public void onLogout() {
        finishAuth();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readLoginExtras(getIntent());
    }

    @Override
    protected void onPause() {
        // Polling stops in the background; onResume restarts it because checking stays true.
        stopAuthCheck();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The first resume sets checking and starts the flow. Later resumes, such as returning
        // from the login screen, poll for the result instead.
        if (checking) {
            startAuthCheck();
        } else {
            checking = true;
            if (isChangeAccount()) {
                startChangeAccount();
            } else {
                startLoginAuth(loginFrom);
            }
        }
        super.onResume();
    }

    private AuthCheckTask authCheckTask = null;
}

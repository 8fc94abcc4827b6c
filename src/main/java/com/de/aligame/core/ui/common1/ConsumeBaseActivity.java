/*
 * Watches whether the app has left its payment-related screens and, when it has, releases the
 * pending payment and closes the activity. Pausing starts a daemon timer that runs
 * ConsumeCheckTask every second, and resuming stops it. The static helpers let that task reach the
 * private timer and the background check. The background check reads the top activity of the
 * running task. If that is not a payment screen, it sets cancelOnPause and calls tryCancelPayment,
 * which releases the payment and finishes.
 */
package com.de.aligame.core.ui.common1;

import galritix.ConsumeCheckTask;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

import java.util.List;
import java.util.Timer;

/**
 * 监听切换Activity的情况
 */
public abstract class ConsumeBaseActivity extends BaseActivity {


    protected boolean cancelOnPause = false;
    private boolean consumeEnabled = true;
    // 检测进入后台的定时器
    private Timer checkTimer = null;

    /**
     * 判断是否是支付相关页面
     */
    private boolean isPaymentActivity(ComponentName component) {
        boolean isMyActivity = false;
        if (component != null) {
            String className = component.getClassName();
            if (!TextUtils.isEmpty(className)) {
                // Despite the name, this is the whole qualified class name lowercased, so matching
                // ignores case across the full name.
                String shortClassName = className.toLowerCase();
                if (shortClassName.contains("yunos")) {
                    // For class names containing yunos, any of these substrings counts as a
                    // payment screen; otherwise only the auth wrapper counts.
                    isMyActivity = shortClassName.contains("qrpaymentactivity")
                            || shortClassName.contains("consumeactivity")
                            || shortClassName.contains("auth")
                            || shortClassName.contains("account")
                            || shortClassName.contains("payment");
                } else {
                    isMyActivity = shortClassName.contains("authwrapperactivity");
                }
                a_2.b("consume", "top activity = " + shortClassName + ", finish = " + !isMyActivity);
            }
        }
        return isMyActivity;
    }

    public static boolean isConsumeEnabled(ConsumeBaseActivity activity) {
        return activity.consumeEnabled;
    }

    public static void stopTimerFor(ConsumeBaseActivity activity) {
        activity.stopCheckTask();
    }

    public static void checkBackgroundFor(ConsumeBaseActivity activity) {
        activity.checkBackgroundTask();
    }

    /**
     * 尝试取消预支付
     */
    private void tryCancelPayment() {
        a_2.b("consume", "tryCancelPayment, cancelConsumeOnPause:" + cancelOnPause);
        if (cancelOnPause) {
            // The flag is cleared first so the release happens once, even though onPause,
            // onDestroy and the background check all call this method.
            setCancelOnPause(false);
            a_2.b("consume", "cancel payment because get to background");
            stopCheckTask();
            releasePayment();
            finish();
        }
    }

    private void startCheckTask() {
        stopCheckTask();
        // Once consume is disabled, no timer is started. finish does this through resetState.
        if (consumeEnabled) {
            checkTimer = new Timer("check task", true);
            checkTimer.scheduleAtFixedRate(new ConsumeCheckTask(this), 1000, 1000);
        }
    }

    private void stopCheckTask() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    private void checkBackgroundTask() {
        ActivityManager am = (ActivityManager) McConfig.getGlobalContext().getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(1);
        boolean finishPayment = true;
        // A null or empty task list counts as being in the background, so the payment is finished.
        if (runningTask != null && runningTask.size() > 0) {
            ComponentName componentInfo = runningTask.get(0).topActivity;
            if (isPaymentActivity(componentInfo)) {
                finishPayment = false;
            }
        }
        if (finishPayment) {
            a_2.b("consume", "checkBackgroundTask finishPayment ");
            setCancelOnPause(true);
            tryCancelPayment();
            finish();
        }
    }

    /**
     * 设置暂停时是否取消消费
     */
    protected void setCancelOnPause(boolean cancelOnPause) {
        a_2.b("consume", "setCancelConsumeOnPause  = " + cancelOnPause);
        this.cancelOnPause = cancelOnPause;
    }

    protected void setConsumeEnabled(boolean consumeEnabled) {
        this.consumeEnabled = consumeEnabled;
    }

    /**
     * 释放当前的预支付
     */
    protected abstract void releasePayment();


    @Override
    public void finish() {
        resetState();
        super.finish();
    }

    protected void resetState() {
        setConsumeEnabled(false);
        stopCheckTask();
    }

    @Override
    protected void onDestroy() {
        stopCheckTask();
        tryCancelPayment();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        startCheckTask();
        tryCancelPayment();
        super.onPause();
    }

    @Override
    protected void onResume() {
        stopCheckTask();
        super.onResume();
    }
}

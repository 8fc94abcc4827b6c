/*
 * Sends account authorization requests to a remote account interface and delivers their results on
 * a dedicated handler thread. The single instance owns a HandlerThread whose looper drives
 * ResultHandler, plus a pool from ExecutorFactory that runs AuthTask subclasses and LoginTask.
 * init must be called first, because it stores the Context read by isServiceRunning and the
 * callback told about the binder. Tasks read the binder stored by setBinder and pass their Bundle
 * to sendResult, which queues it with the caller's AuthCallback for ResultHandler.
 */
package galritix;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AccountService {

    public static final String TAG = AccountService.class.getSimpleName();

    private static AccountService instance;


    Context context;

    AuthServiceCallback serviceCallback;
    /**
     * Written by setBinder and read by pool tasks on other threads, so it is volatile and every
     * thread sees the latest value.
     */
    volatile com.yunos.account.ipc.AccountInformation binder = null;


    private HandlerThread serviceThread = new HandlerThread("AccountThread");

    Handler handler = null;
    private ThreadPoolExecutor executor;

    private AccountService() {
        serviceThread.start();
        // getLooper waits until the started thread has prepared its looper, so the thread must be
        // started on the line before.
        handler = new ResultHandler(this, serviceThread.getLooper());

        executor = ExecutorFactory.newExecutor();
    }


    public static AccountService getInstance() {
        if (null == instance) {
            synchronized (AccountService.class) {
                instance = new AccountService();
            }
        }
        return instance;
    }

    /**
     * Builds a result whose code is null. When other is given, its "what" is copied to the top
     * level so ResultHandler can route it: other with what 1000 ends in onAuthResult. With other
     * null, "what" is absent, getInt reads 0, and ResultHandler calls neither method.
     */
    Bundle buildResultBundle(int authorizeMsg, Bundle other) {
        Bundle bundle = new Bundle();
        bundle.putInt("authorize_msg",authorizeMsg);
        bundle.putString("authorize_code", null);
        if(other != null){
            int what = other.getInt("what");
            bundle.putInt("what", what);
            bundle.putBundle("other", other);
        }
        return bundle;
    }

    /**
     * The callback travels in msg.obj and the result in the message data, and ResultHandler
     * unpacks both on the service thread.
     */
    void sendResult(AuthCallback callback, Bundle data) {
        Message msg = handler.obtainMessage();
        msg.obj = callback;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Reports the held binder with status 1 only when the authorize service is listed as running
     * and a binder is held. Otherwise each call starts AuthServiceBinderTask on a new thread.
     */
    private void ensureServiceBound() {
        if (isServiceRunning() && binder != null) {
            if (serviceCallback != null) {
                serviceCallback.onServiceStatus(binder.asBinder(), 1);
            }
        } else {
            Thread thread = new Thread(new AuthServiceBinderTask(this));
            thread.start();
        }
    }

    /**
     * Looks through at most 20 running services for the authorize service class name, so one
     * listed after the first 20 is not found. Needs the context set by init.
     */
    private boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(20);
        for (ActivityManager.RunningServiceInfo info : list) {
            if ("com.yunos.account.gamebox.authorize.AuthorizeService".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void init(Context context, AuthServiceCallback callback) {
        this.context = context;
        this.serviceCallback = callback;
        ensureServiceBound();

    }

    public void setBinder(com.yunos.account.ipc.AccountInformation binder) {
        this.binder = binder;
    }

    /**
     * An empty or null appKey throws at once. Otherwise the request is tagged what 1001 and runs
     * on the pool.
     */
    public void requestAuthCode(String appKey, AuthCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("Appkey is null");
        }

        Bundle arg = new Bundle();
        arg.putInt("what", 1001);
        executor.submit(new AuthCodeTask(this, callback, arg, appKey));
    }

    /**
     * A non-null args is changed in place to carry what 1000 and is also used as the data, while a
     * null args gets a new bundle.
     */
    public void requestAuthCodeWithBundle(String appKey, Bundle args, AuthCallback callback) {
        Bundle data;
        if (args != null ) {
            args.putInt("what", 1000);
            data = args;
        } else {
            data = new Bundle();
            data.putInt("what", 1000);
        }
        executor.submit(new AuthCodeWithBundleTask(this, callback, data, appKey, args));
    }

    /**
     * Blocks the caller for up to 5 seconds waiting on LoginTask, and a timeout, an interruption
     * or a task failure all return -1. Because the method is synchronized, concurrent callers wait
     * in turn.
     */
    public synchronized int getLoginState() {
        FutureTask<Integer> future = new FutureTask<Integer>(new LoginTask(this));
        executor.submit(future);
        int loginState = -1;
        try {
            loginState = future.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginState;
    }

    public void rebind() {
        ensureServiceBound();
    }

    public void release() {

    }

}

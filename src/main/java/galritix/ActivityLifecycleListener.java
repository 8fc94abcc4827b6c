/*
 * Watches every activity's lifecycle but acts on only one event.
 */
package galritix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yunos.account.services.Services;

/**
 * Releases an activity's service bindings when it is destroyed.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The six other callbacks are empty. Only destruction reaches Services, which is handed
        // the destroyed activity so the bindings made for it can be released.
        Services.unbindActivity(activity);
    }
}

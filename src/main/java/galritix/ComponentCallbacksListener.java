/*
 * Frees service bindings when the system reports low memory.
 */
package galritix;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.yunos.account.services.Services;

/**
 * Releases the bindings whose proxies were collected when memory runs low.
 */
public class ComponentCallbacksListener implements ComponentCallbacks {
    private final Application application;

    public ComponentCallbacksListener(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        // Passes the application held since construction to Services. Configuration changes are
        // ignored.
        Services.unbindContext(application);
    }
}

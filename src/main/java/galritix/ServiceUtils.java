package galritix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;

/**
 * Helpers for Services: the intent that reaches the service behind an interface, the proxy for its
 * binder, and the activity or application behind a context.
 */
public class ServiceUtils {
    /**
     * The action is the interface's name; a package, when given, limits the search to it. The
     * intent is made explicit when a service answers it.
     */
    public static Intent createBindIntent(Context context, Class<? extends IInterface> serviceInterface, String packageName) {
        // For example, com.yunos.account.ipc.AccountInformation becomes the action string.
        Intent intent = new Intent(serviceInterface.getName());
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // With no match the intent stays implicit. Without a package, bindService rejects such an
        // intent on Android 5.0 and later.
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info != null && info.serviceInfo != null) {
            intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        return intent;
    }

    /**
     * The proxy comes from the interface's stub, named after it with "Stub" added.
     */
    public static IInterface proxyFor(IBinder binder, Class<? extends IInterface> serviceInterface) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // For example, AccountInformation resolves to AccountInformationStub in the same package.
        // asInterface is static, hence the null receiver.
        Class<?> stub = Class.forName(serviceInterface.getName() + "Stub");
        return (IInterface) stub.getMethod("asInterface", IBinder.class).invoke(null, binder);
    }

    public static Activity getActivity(Context context) {
        // Unwraps wrappers such as ContextThemeWrapper. A plain Context or null gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Application getApplication(Context context) {
        // Throws ClassCastException if the app context is not an Application.
        return (Application) context.getApplicationContext();
    }
}

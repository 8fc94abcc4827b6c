/*
 * Checks whether an installed service matches an explicit package and class name, and keeps a
 * lazily created single instance that can hold a Context. The check is static and needs no
 * instance: it asks the PackageManager which services resolve an intent aimed at that component
 * and reports whether there is at least one.
 */
package galritix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class AuthPackageChecker {

    private static AuthPackageChecker instance = null;

    private Context context = null;

    private AuthPackageChecker() {
    }

    /**
     * The instance is created on the first call, inside a lock on the class object and behind a
     * second null check.
     */
    public static AuthPackageChecker getInstance() {
        if (instance == null) {
            synchronized (AuthPackageChecker.class) {
                if (instance == null) {
                    instance = new AuthPackageChecker();
                }
            }
        }
        return instance;
    }

    public static boolean isServiceAvailable(Context context, String myPackage,
                                             String myClass) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(myPackage, myClass);
        // Flags 0 asks for no extra resolve data; only whether the list is empty is used.
        List<ResolveInfo> pakageInfos = packageManager.queryIntentServices(
                intent, 0);
        if (pakageInfos.size() > 0) {
            return true;
        }
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

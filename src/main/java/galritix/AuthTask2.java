/*
 * Runnable that asks the authorizer for the global context to start device authorization with null
 * arguments, printing any exception rather than passing it on.
 */
package galritix;

import com.de.aligame.core.mc.global.McConfig;

class AuthTask2 implements Runnable {

    final DeviceAuthCallback owner;

    AuthTask2(DeviceAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            com.yunos.tv.authsdk.Authorizer authorizer = com.yunos.tv.authsdk.AuthorizeManager
                    .getInstance(McConfig.getGlobalContext());
            // A null authorizer skips the call silently.
            if (authorizer != null) {
                authorizer.authorize(null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

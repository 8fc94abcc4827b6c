/*
 * Static account entry points that pass each call, with its listener, to the AliTvAuth singleton
 * and return its answer unchanged, plus a getter for the device id that GalriTix.init stores.
 */
package com.de.aligame.api;

import galritix.AliTvAuth;

import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$IdeviceAuthListener;

public class GalriTix$Account {
    public static void changeAccount() {
        AliTvAuth.getInstance().changeAccount();
    }

    /**
     * The listener is handed straight to authorize; the authorization result reaches the caller
     * through it, not through a return value.
     */
    public static void checkDeviceAuth(Listeners$IdeviceAuthListener listener) {
        AliTvAuth.getInstance().authorize(listener);
    }

    public static boolean isAuth() {
        return AliTvAuth.getInstance().isAuthorized();
    }

    /**
     * Passes the fixed value 200 to login and returns login's boolean result as is.
     */
    public static boolean checkAuthAndLogin() {
        return AliTvAuth.getInstance().login(200);
    }

    public static void getUserInfo(Listeners$IGetUserinfoListener callback) {
        AliTvAuth.getInstance().getUserInfo(callback);
    }

    /**
     * Cached by GalriTix.init and null until the first successful init.
     */
    public static String getUUID() {
        return GalriTix.sUuid;
    }
}

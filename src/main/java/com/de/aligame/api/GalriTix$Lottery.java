/*
 * Activity and lottery queries reach the ActivityApi singleton only when GalriTix.init found
 * authorization support; otherwise the listener, if one is given, gets an error at once and
 * nothing is fetched.
 */
package com.de.aligame.api;

import galritix.ActivityApi;

import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;

public class GalriTix$Lottery {
    public static void getActivitesInfo(String productId, Listeners$IReceiveActivitesListener listener) {
        if (GalriTix.sIsSupportAuthorize) {
            ActivityApi.getInstance().fetchActivities(productId, listener);
        } else if (listener != null) {
            // Error code -1009 with a fixed message that the device does not support login
            // authorization; before init the flag is still false, so this branch runs.
            listener.onError(-1009, "设备不支持登录授权");
        }
    }

    public static void getLotteryResultWithPermission(String productId, String tokenCode, String ticket, Listeners$IReceiveAwardResultListener listener) {
        if (GalriTix.sIsSupportAuthorize) {
            ActivityApi.getInstance().fetchLotteryResult(productId, tokenCode, ticket, listener);
        } else if (listener != null) {
            listener.onError(-1009, "设备不支持登录授权");
        }
    }
}

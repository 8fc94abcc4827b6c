/*
 * Maps network state to drawable ids: an on/off icon for the wired link, and a Wi-Fi icon picked
 * by signal level.
 */
package com.fenrorix.nme_os.utils;

import com.fenrorix.nme_os.R;

/**
 * Network status icons.
 */
public class ResUtil {

    private static final int[] WIFI = {R.drawable.ic_wifi_0, R.drawable.ic_wifi_1, R.drawable.ic_wifi_2,
            R.drawable.ic_wifi_3, R.drawable.ic_wifi_4};

    public static int getEthDrawable(boolean connected) {
        return connected ? R.drawable.ic_eth_on : R.drawable.ic_eth_off;
    }

    /**
     * level is 0 (weakest) to 4.
     */
    public static int getWifiDrawable(int level) {
        // Clamps the level before indexing, so -2 gives ic_wifi_0 and 7 gives ic_wifi_4.
        return WIFI[Math.max(0, Math.min(level, WIFI.length - 1))];
    }
}

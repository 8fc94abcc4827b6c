// Stand-in for the UT analytics service (com.ut.mini): a tracker. The service can't be had here, so
// the events it is sent are written to the log.
package com.ut.mini;

import android.util.Log;

import java.util.Map;

public class h_2 {
    private final String trackerId;

    h_2(String trackerId) {
        this.trackerId = trackerId;
    }

    public void a(Map<String, String> event) {
        Log.d("UT", trackerId + " " + event);
    }

    public void a(String pageName) {
        Log.d("UT", trackerId + " leaves " + pageName);
    }
}

// Stand-in for the UT analytics service (com.ut.mini): the analytics entry point. It keeps the
// settings the SDK gives it and hands out one tracker per id.
package com.ut.mini;

import android.app.Application;
import android.content.Context;

import com.ut.mini.core.g.b;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private static final b_2 instance = new b_2();
    private final Map<String, h_2> trackers = new HashMap<String, h_2>();
    private Context context;
    private Application application;
    private String channel;
    private b authentication;
    private String appVersion;
    private String userNick = "";
    private String userId = "";

    public static b_2 getInstance() {
        return instance;
    }

    public synchronized void a() {
        trackers.clear();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppApplicationInstance(Application application) {
        this.application = application;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequestAuthentication(b authentication) {
        this.authentication = authentication;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void a(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }

    public synchronized h_2 a(String trackerId) {
        h_2 tracker = trackers.get(trackerId);
        if (tracker == null) {
            tracker = new h_2(trackerId);
            trackers.put(trackerId, tracker);
        }
        return tracker;
    }
}

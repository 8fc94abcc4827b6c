/*
 * Sets up the xUtils and Fresco libraries when the process starts, then begins device registration
 * and creates the payment handler. It keeps process-wide state in static fields: the instance and
 * the current UserBean, which registerUser replaces and LoginCallback later fills in.
 */
package com.fenrorix.nme_os;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.example.lucas.playlibrary.PayHandler;
import com.example.lucas.playlibrary.XmxPayHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenrorix.nme_os.bean.UserBean;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class MyApplication extends Application implements Constant {
    private PayHandler payInstance;
    private static MyApplication instance = null;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Static and package-visible, so LoginCallback writes into it directly when the server reply
     * arrives.
     */
    static UserBean user;

    public static UserBean getCurrentUser() {
        return user;
    }

    /**
     * Replaces user with an empty UserBean before the request, so getCurrentUser() is non-null
     * afterwards; its id and name stay unset until LoginCallback succeeds.
     */
    public void registerUser(){
        user = new UserBean();
        JSONObject body = new JSONObject();
        try {
            // The MAC address is sent with its colons removed. A JSONException here is only
            // logged, and the request is still posted with the fields added so far.
            body.put("mac_addr", NetUtils.getLocalEthernetMacAddress().replace(":",""));
            body.put("channelid", "dangbei");
            body.put("devicemodel", Build.MODEL);
        } catch (JSONException e) {
            Log.d("mark", "注册/登录 参数错误");
            e.printStackTrace();
        }
        NetUtils.postRequest("User","addau",body,new LoginCallback(this));
    }
    public PayHandler getPayInstance() {
        return payInstance != null ? payInstance : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        x.Ext.setDebug(true);
        Fresco.initialize(this);
        registerUser();
        // instance is assigned after registerUser, so getInstance returns null until this line has
        // run.
        instance = this;
        payInstance = new XmxPayHandler();
        MobclickAgent.setDebugMode(false);
    }
}

/*
 * Handles the server's reply to the register/login request sent by MyApplication.registerUser. A
 * status of 1 or 2 copies the returned user id and name into the shared MyApplication.user;
 * failures are only logged.
 */
package com.fenrorix.nme_os;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends HttpCallback {
    final MyApplication app;

    LoginCallback(MyApplication app) {
        this.app=app;
    }
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark", "注册/登录 失败"+ex.getMessage());

    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject reponseJson = new JSONObject(result);
            int status = reponseJson.optInt("status");
            // Any other status, including a missing field that optInt reads as 0, leaves the user
            // bean unchanged. A missing userinfo object throws JSONException, which is caught and
            // logged below.
            if(status==1||status==2){
                JSONObject userinfo = reponseJson.getJSONObject("userinfo");
                app.user.setUserId(userinfo.optString("userid"));
                app.user.setUserName(userinfo.optString("username"));
            }
        } catch (JSONException e) {
            Log.d("mark", "注册/登录 JSON解析错误");
            e.printStackTrace();
        }
    }
}

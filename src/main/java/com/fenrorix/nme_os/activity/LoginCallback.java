/*
 * Handles the login response for MeActivity. A status of 1 or 2 counts as success: the user id and
 * name from the userinfo object are stored on the application's current user, and the activity
 * refreshes its shown id. Any other status, a network error or malformed JSON also ends with the
 * loading view dismissed.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends HttpCallback {
    final MeActivity activity;
    LoginCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        this.activity.dismissLoading(this.activity);
        Toast.makeText(this.activity, "登录失败,请检查网络连接", Toast.LENGTH_SHORT).show();
        Log.d("mark", "onError: " + e.getMessage() + "{}" + e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultJO = new JSONObject(result);
            int code = resultJO.optInt("status");
            // optInt returns 0 when status is absent or not numeric, so such a response takes the
            // failure branch.
            if (code == 1 || code == 2) {
                JSONObject userinfoJO = resultJO
                        .getJSONObject("userinfo");
                MyApplication.getCurrentUser().setUserId(userinfoJO.getString("userid"));
                MyApplication.getCurrentUser().setUserName(userinfoJO
                        .getString("username"));
                Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
                this.activity.dismissLoading(this.activity);
                this.activity.refreshUserId();
            }else {
                this.activity.dismissLoading(this.activity);
                Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing userinfo field lands here and closes the loading view
            // without a toast.
            this.activity.dismissLoading(this.activity);
        }
    }
}

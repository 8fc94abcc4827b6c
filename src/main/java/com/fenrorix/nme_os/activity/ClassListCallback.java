/*
 * Handles the education home response. On status 1 it hands the parsed object to loadPosters and
 * the raw string to loadClasses. The loading indicator is dismissed on a transport error and after
 * any success response.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ClassListCallback extends HttpCallback {
    final EducationActivity activity;

    ClassListCallback(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.activity.dismissLoading(this.activity);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.optInt("status");
            Log.d("mark", "onSuccess: " + status);
            if (status == 1) {
                Log.d(this.activity.logTag, "onSuccess: ");
                this.activity.loadPosters(jsonObject);
                this.activity.loadClasses(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("mark", "教育首页数据解析失败:");
        }
        // This also runs after a parse failure, since JSONException is caught above. A status
        // other than 1 simply ends loading with nothing shown.
        this.activity.dismissLoading(activity);
    }
}

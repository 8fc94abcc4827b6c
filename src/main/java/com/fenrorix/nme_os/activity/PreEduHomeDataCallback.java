/*
 * Handles the pre-education home data reply by parsing the body once and giving it to parseGrades,
 * then parsePosters. A JSONException stops at the failing step, so posters are skipped if the
 * grades fail. dismissLoading runs afterwards on success, parse failure and network error alike.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PreEduHomeDataCallback extends HttpCallback {

    final PreEduActivity activity;

    PreEduHomeDataCallback(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Log.d("mark", "幼教首页数据获取失败");
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject json = new JSONObject(s);
            activity.parseGrades(json);
            activity.parsePosters(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("mark", "JSON数据解析错误");
        }
        activity.dismissLoading(activity);
    }
}

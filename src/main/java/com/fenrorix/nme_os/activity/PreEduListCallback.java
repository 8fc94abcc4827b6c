/*
 * Handles the pre-education list request, handing the parsed JSON object to
 * PreEduListActivity.parseList.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PreEduListCallback extends HttpCallback{

    private final PreEduListActivity activity;

    PreEduListCallback(PreEduListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark", "幼教列表页网络请求失败");
        Toast.makeText(activity.context3, "网络请求失败", Toast.LENGTH_SHORT).show();
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // If parsing throws, the stack trace is printed and the list is left unchanged.
            activity.parseList(object);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Placed after the try block so the loading indicator is dismissed even when the body is
        // not valid JSON.
        activity.dismissLoading(activity);
    }
}

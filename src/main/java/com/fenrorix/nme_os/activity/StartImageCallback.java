/*
 * Loads the start screen's ad settings from the first entry of data, storing downloadurl as
 * cacheKey, jumpimage as targetUrl and jumpid as imagePath. Unless this is the first launch,
 * assocactivity 1 binds cacheKey into adImage through xUtils, and any other value shows the
 * bundled start background. A network error also shows that background.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

class StartImageCallback extends HttpCallback {

    final StartActivity activity;

    StartImageCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        activity.adImage.setImageBitmap(activity.decodeRawBitmap(R.drawable.bg_start));
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject root = new JSONObject(s);
            JSONArray list = root.getJSONArray("data");
            // Only the first entry is used; an empty data array throws JSONException here, so
            // nothing is stored or shown.
            JSONObject obj = (JSONObject) list.get(0);
            activity.cacheKey = obj.optString("downloadurl");
            activity.targetUrl = obj.optString("jumpimage");
            activity.imagePath = obj.optString("jumpid");
            // optInt returns 0 when the field is missing, which leads to the default image.
            int assocActivity = obj.optInt("assocactivity");
            // On first launch the fields are still stored, but adImage is left untouched.
            if (!activity.isFirstLaunch) {
                if (assocActivity == 1) {
                    // 关联活动是1，加载网络图片
                    x.image().bind(activity.adImage, activity.cacheKey, activity.imageOptions);
                } else {
                    // 否则显示默认图片
                    activity.adImage.setImageBitmap(activity.decodeRawBitmap(R.drawable.bg_start));
                }
            }
            Log.d("StartActivity", activity.cacheKey);
            Log.d("StartActivity", "下载完毕");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

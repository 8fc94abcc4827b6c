/*
 * Reads data.videourl from a reply whose status is 1, stores it as videoPath and passes it to the
 * video view. A network error or an unparsable reply shows a toast instead.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUrlCallback extends HttpCallback {

    final VideoActivity activity;

    VideoUrlCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject root = new JSONObject(s);
            // Any other status is dropped silently: no toast appears and the previous path stays
            // in place.
            if (root.optInt("status") == 1) {
                activity.videoPath = root.optJSONObject("data").optString("videourl");
                activity.videoView.setVideoPath(activity.videoPath);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}

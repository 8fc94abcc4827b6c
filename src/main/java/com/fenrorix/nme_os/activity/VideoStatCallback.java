/*
 * Logs whether the statistics report for lessonId succeeded or failed; the response body is not
 * read, and nothing else changes on either outcome.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

class VideoStatCallback extends HttpCallback {

    final VideoActivity activity;

    VideoStatCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Log.d("mark", "视频" + activity.lessonId + "统计失败");
    }

    @Override
    public void onSuccess(String s) {
        Log.d("mark", "视频" + activity.lessonId + "统计成功");
    }
}

/*
 * Handles player errors for VideoActivity, using its retryCount as the remaining retry budget.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoActivity activity;

    VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    // 播放出错时按剩余次数重新获取地址，次数用完后直接退出
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Log.d(activity.logTag, "onError: " + activity.retryCount);
        // With retryCount 2, the first two errors each fetch a new URL, and the third stops and
        // releases the player and backs out.
        if (activity.retryCount > 0) {
            activity.retryCount--;
            activity.getNewUrl();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            activity.onBackPressed();
        }
        // Returns true on both branches, reporting the error to the player as handled.
        return true;
    }
}

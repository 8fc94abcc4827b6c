/*
 * Starts playback once the source is prepared, sets isResumed (which PlaybackPositionChecker needs
 * before it enforces freeTime), closes the loading indicator, shows the title and schedules
 * hideControlsRunnable after hideDelay.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // 设置缓冲区大小为512kb
        activity.videoView.setBufferSize(512 * 1024);
        activity.isResumed = true;
        activity.videoView.start();
        activity.dismissLoading(activity);
        // 准备完成后延时隐藏控制栏
        activity.titleView.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(activity.hideControlsRunnable, activity.hideDelay);
    }

}

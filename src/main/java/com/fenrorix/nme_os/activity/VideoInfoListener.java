/*
 * Pauses playback while it buffers and resumes afterwards, using activity.isCompleted to record
 * that buffering caused the pause.
 */
package com.fenrorix.nme_os.activity;

import io.vov.vitamio.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final VideoActivity activity;

    VideoInfoListener(VideoActivity activity) {
        this.activity = activity;
    }

    // 如果正在播放时，开始缓冲，停止播放，显示缓冲动画
    // 缓冲结束时，仅在因缓冲暂停过的情况下恢复播放
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.showLoading(activity);
                    activity.isCompleted = true;
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Without this flag, a buffering end that follows a user pause would restart
                // playback.
                if (activity.isCompleted) {
                    activity.videoView.start();
                    activity.dismissLoading(activity);
                }
                break;
        }
        // Returns true for both buffering codes and for any other info code.
        return true;
    }
}

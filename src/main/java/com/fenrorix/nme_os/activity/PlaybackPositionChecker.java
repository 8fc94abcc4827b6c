/*
 * Checks once a second whether a free preview has run out. When the screen is resumed, the video
 * is playing, freeTime is positive and the position is at or past freeTime, it shows the pay
 * dialog, pauses playback and changes the icon. The dialog is created once and kept in hideTask.
 */
package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.R;

class PlaybackPositionChecker implements Runnable {

    final VideoActivity activity;

    PlaybackPositionChecker(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 启动了免费点播，在当前播放时间超出免费时长时暂停播放，弹出支付提示框
        if (activity.isResumed && activity.videoView.isPlaying()
                && activity.freeTime > 0
                && activity.videoView.getCurrentPosition() >= activity.freeTime) {
            // This removes queued runs of the checker, but the post at the end still schedules the
            // next run, so checks continue every second.
            activity.handler.removeCallbacks(this);
            if (activity.hideTask == null) {
                activity.hideTask = new PayDialog(activity, activity.context, R.style.dialog_pay);
            }
            if (!activity.hideTask.isShowing()) {
                activity.hideTask.show();
            }
            activity.videoView.pause();
            activity.playPauseIcon.setImageResource(R.drawable.ic_player_pause);
        }
        activity.handler.postDelayed(this, 1000);
    }
}

/*
 * Enforces the free limit on a one-second loop posted on the activity's handler. While the
 * activity is shown and playing at or past freeTime, it shows the single reused FreeOutDialog,
 * marks it showing and pauses. The loop re-posts itself unconditionally until onDestroy removes
 * it.
 */
package com.fenrorix.nme_os.player;

import com.fenrorix.nme_os.R;

class ProgressChecker implements Runnable {
    final PlayerActivity activity;

    ProgressChecker(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.flag && activity.playerControl != null && activity.playerControl.isPlaying()) {
            if (activity.freeTime > 0 && activity.playerControl.getCurrentPosition() >= activity.freeTime) {
                if (activity.dialog == null) {
                    activity.dialog = new PlayerActivity.FreeOutDialog(activity, activity, R.style.dialog);
                }
                if (!activity.dialog.isShowing()) {
                    activity.dialog.show();
                    activity.isDialogShowing = true;
                }
                // The pause repeats on every tick past the limit, so resuming with OK is paused
                // again within a second until freeTime is cleared.
                activity.playerControl.pause();
                activity.showControls();
            }
        }
        //循环检测播放进度，判断是否弹出付费对话框
        activity.handler.postDelayed(this, 1000);
    }
}

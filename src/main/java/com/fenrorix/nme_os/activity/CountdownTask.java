/*
 * Shows the remaining delay in whole seconds on skipText, lowers delayMillis by 1000, and posts
 * jumpRunnable on jumpHandler one second later.
 */
package com.fenrorix.nme_os.activity;

class CountdownTask implements Runnable {

    final StartActivity activity;

    CountdownTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 每隔1000ms更新一次数字
        activity.skipText.setText(activity.delayMillis / 1000 + "");
        // 继续调度下一次
        activity.delayMillis -= 1000;
        activity.jumpHandler.postDelayed(activity.jumpRunnable, 1000);
    }

}

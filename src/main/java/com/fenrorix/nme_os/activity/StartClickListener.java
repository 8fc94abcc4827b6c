/*
 * Handles a click on the start screen when activity.imagePath is non-empty. It passes that value
 * as "activityid" to ActPayCenterActivity. With an empty path the click does nothing.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class StartClickListener implements View.OnClickListener {

    private final StartActivity activity;

    StartClickListener(StartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            Intent intent=new Intent(activity, ActPayCenterActivity.class);
            intent.putExtra("activityid", activity.imagePath);
        if (!TextUtils.isEmpty(activity.imagePath)){
            // MainActivity is started before the pay center, so the pay center sits on top and
            // going back leads to the main screen.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.startActivity(intent);
            // Removing the pending runnable and message 0 stops the timed jump from launching
            // MainActivity a second time after this screen finishes.
            activity.jumpHandler.removeCallbacks(activity.jumpRunnable);
            activity.jumpHandler.removeMessages(0);
            activity.finish();
        }
    }
}

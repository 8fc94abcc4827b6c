/*
 * Performs the start screen's timed jump: any message delivered to this handler opens MainActivity
 * and finishes the start activity.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {


    private final StartActivity activity;

    StartHandler(StartActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}

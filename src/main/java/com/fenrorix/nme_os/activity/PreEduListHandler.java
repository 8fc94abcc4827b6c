/*
 * Makes the list activity's focus frame visible on any message it receives, whatever the message's
 * content.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PreEduListHandler extends Handler {

    private final PreEduListActivity activity;

    PreEduListHandler(PreEduListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.backImage.setVisibility(View.VISIBLE);
    }
};

/*
 * Makes activity.focusImage visible whenever any message arrives. The message's what and obj are
 * ignored, so only its timing matters.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowViewHandler extends Handler {

    final ActActivity activity;

    ShowViewHandler(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.focusImage.setVisibility(View.VISIBLE);
    }
}

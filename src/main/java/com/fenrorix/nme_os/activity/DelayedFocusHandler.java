/*
 * Performs the deferred focus-frame move. Each message's obj must be the item View, and the frame
 * is moved over it using activity.focusState and pageSize as they stand when the message is
 * handled.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrorix.nme_os.utils.ViewUtil;

class DelayedFocusHandler extends Handler {

    final PreEduDetailActivity activity;

    DelayedFocusHandler(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        View view = (View) msg.obj;
        ViewUtil.moveFocus(activity.lessonMoreImage, view, activity.focusState,
                250, activity.pageSize);
    }
}

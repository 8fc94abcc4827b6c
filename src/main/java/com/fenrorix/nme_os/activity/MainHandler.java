/*
 * On any message, gives focus to MainActivity's bannerPager when it is not null, and makes the
 * search and act buttons focusable. The message contents are not read.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.activity.bannerPager != null) {
            this.activity.bannerPager.requestFocus();
        }
        this.activity.searchButton.setFocusable(true);
        this.activity.actButton.setFocusable(true);
    }
}

/*
 * Delayed step of WatchHistoryItemFocusListener, used when the grid is idle: it moves the
 * emptyBackground frame onto the focused item using the activity's currentPage, 250 and maxItems.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.view.View;

import com.fenrorix.nme_os.utils.ViewUtil;

class ScrollToFocusDelayTask implements Runnable {

    final WatchHistoryItemFocusListener parent;
    final View view;

    ScrollToFocusDelayTask(WatchHistoryItemFocusListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        Log.d(parent.activity.logTag, "run: ");
        ViewUtil.moveFocus(parent.activity.emptyBackground, view, parent.activity.currentPage, 250,
                parent.activity.maxItems);
    }
}

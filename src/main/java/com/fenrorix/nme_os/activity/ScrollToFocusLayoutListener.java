/*
 * Places the focus frame on the first history item once its layout is complete. The target is the
 * item's window position shifted up and left by maxItems, and 0 is passed for the two middle
 * arguments.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenrorix.nme_os.utils.ViewUtil;

class ScrollToFocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WatchHistoryItemFocusListener parent;
    final View view;

    ScrollToFocusLayoutListener(WatchHistoryItemFocusListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // 固定停止在该item的位置
        ViewUtil.moveFocus(parent.activity.emptyBackground, view, 0, 0, parent.activity.maxItems, new PointF
                (loc[0] - parent.activity.maxItems, loc[1] - parent.activity.maxItems));
        // Removes itself after the first layout pass, so later passes do not pull the frame back
        // onto this item.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

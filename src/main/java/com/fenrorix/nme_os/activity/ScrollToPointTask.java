/*
 * Used while the grid is scrolling: it moves the focus frame to a point precomputed by
 * WatchHistoryItemFocusListener instead of reading the item's position during the scroll.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.view.View;

import com.fenrorix.nme_os.utils.ViewUtil;

class ScrollToPointTask implements Runnable {

    final WatchHistoryItemFocusListener parent;
    final View view;
    final PointF point;

    ScrollToPointTask(WatchHistoryItemFocusListener parent, View view, PointF point) {
        this.parent = parent;
        this.view = view;
        this.point = point;
    }

    @Override
    public void run() {
        ViewUtil.moveFocus(parent.activity.emptyBackground, view, parent.activity.currentPage, 250, parent
                .activity.maxItems, point);
    }
}

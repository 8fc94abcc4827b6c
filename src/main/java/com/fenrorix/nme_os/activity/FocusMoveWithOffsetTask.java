/*
 * Deferred step of CollectionFocusListener for a scrolling grid. It moves backgroundImage for the
 * item using the target point computed before posting, while itemsPerRow and pageSize are read
 * when it runs.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.view.View;

import com.fenrorix.nme_os.utils.ViewUtil;

class FocusMoveWithOffsetTask implements Runnable {
    final CollectionFocusListener owner;
    final View view;
    final PointF target;

    FocusMoveWithOffsetTask(CollectionFocusListener owner, View view, PointF target) {
        this.owner = owner;
        this.view = view;
        this.target = target;
    }

    @Override
    public void run() {
        ViewUtil.moveFocus(this.owner.activity.backgroundImage, this.view, this.owner.activity.itemsPerRow, 250, this.owner.activity.pageSize, this.target);
    }
}

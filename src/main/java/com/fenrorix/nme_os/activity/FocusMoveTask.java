/*
 * Deferred step of CollectionFocusListener that moves the collection grid's backgroundImage onto
 * the focused item, reading itemsPerRow and pageSize from the activity when it runs.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.utils.ViewUtil;

class FocusMoveTask implements Runnable {
    final CollectionFocusListener owner;
    final View view;

    FocusMoveTask(CollectionFocusListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtil.moveFocus(this.owner.activity.backgroundImage, this.view, this.owner.activity.itemsPerRow, 250, this.owner.activity.pageSize);
    }
}

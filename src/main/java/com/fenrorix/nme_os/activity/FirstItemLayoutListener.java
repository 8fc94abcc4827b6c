/*
 * Runs once after the first poster item is laid out and puts the focus frame on it using window
 * coordinates. PreEduListAdapter registers it.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fenrorix.nme_os.utils.ViewUtil;

class FirstItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final private PreEduListAdapter adapter;
    final private RelativeLayout layout;

    FirstItemLayoutListener(PreEduListAdapter adapter,RelativeLayout layout){
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Place the focus frame on the first item once it has been laid out, then stop listening
        int[] loc = new int[2];
        layout.getLocationInWindow(loc);
        // Both coordinates are shifted up and left by pageSize, the same offset the focus listener
        // uses, so the frame surrounds the item.
        ViewUtil.moveFocus(adapter.activity.backImage, layout, 0, 0, adapter.activity.pageSize, new PointF(loc[0] - adapter.activity.pageSize, loc[1] - adapter.activity.pageSize));
        // A global layout callback fires on every layout pass, so removing it here keeps the
        // placement from repeating when the grid relayouts.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

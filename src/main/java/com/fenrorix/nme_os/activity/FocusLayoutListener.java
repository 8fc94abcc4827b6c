/*
 * Waits for the next global layout, then moves the activity's focusImage over focusView to the
 * watched view's window position shifted up and left by the focus width: location (200, 100) with
 * width 10 gives (190, 90).
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenrorix.nme_os.utils.ViewUtil;

class FocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActFocusListener owner;
    final View view;
    final View focusView;

    FocusLayoutListener(ActFocusListener owner, View view, View focusView) {
        this.owner = owner;
        this.view = view;
        this.focusView = focusView;
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        this.view.getLocationInWindow(location);
        ViewUtil.moveFocus(this.owner.activity.focusImage, this.focusView, 0, 0, this.owner.activity.getFocusWidth(), new PointF((float) (location[0] - this.owner.activity.getFocusWidth()), (float) (location[1] - this.owner.activity.getFocusWidth())));
        // Because the listener removes itself, the move happens only once, on the first layout
        // pass after registration.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

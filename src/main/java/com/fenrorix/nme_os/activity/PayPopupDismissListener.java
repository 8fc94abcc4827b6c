/*
 * When the popup closes, removes any pending delayedTask from the activity's handler so that task
 * does not run afterwards.
 */
package com.fenrorix.nme_os.activity;

import android.widget.PopupWindow;

class PayPopupDismissListener implements PopupWindow.OnDismissListener {
    final PayListActivity activity;
    PayPopupDismissListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.handler.removeCallbacks(this.activity.delayedTask);
    }
}

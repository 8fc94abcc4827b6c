/*
 * Sets PayListActivity's requesting flag back to false whenever the popup it is attached to is
 * dismissed.
 */
package com.fenrorix.nme_os.activity;

import android.widget.PopupWindow;

class PayDismissResetListener implements PopupWindow.OnDismissListener {
    final PayListActivity activity;
    PayDismissResetListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.requesting = false;
    }
}

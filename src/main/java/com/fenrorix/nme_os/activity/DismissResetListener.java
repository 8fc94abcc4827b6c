/*
 * Clears the activity's paying flag whenever its popup is dismissed, however the popup was closed.
 */
package com.fenrorix.nme_os.activity;

import android.widget.PopupWindow;

class DismissResetListener implements PopupWindow.OnDismissListener {
	final ActPayCenterActivity activity;

	DismissResetListener(ActPayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.paying = false;
	}
}

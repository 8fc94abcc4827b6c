/*
 * When its popup closes, removes the pending pollTask runnable from the activity's handler, so no
 * further scheduled runs of it occur.
 */
package com.fenrorix.nme_os.activity;

import android.widget.PopupWindow;

class DismissRemoveCallbacksListener implements PopupWindow.OnDismissListener {
	final ActPayCenterActivity activity;

	DismissRemoveCallbacksListener(ActPayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.handler.removeCallbacks(activity.pollTask);
	}
}

/*
 * Forwards a positive-button click to the dialog's callback with choice 0.
 */
package com.fenrorix.nme_os.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final CollectionDialog dialog;
	PositiveClickListener(CollectionDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.callback.onChoose(dialog.self,0);
	}
}

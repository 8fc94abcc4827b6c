/*
 * Forwards a negative-button click to the dialog's callback with choice 1.
 */
package com.fenrorix.nme_os.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CollectionDialog dialog;
	NegativeClickListener(CollectionDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.callback.onChoose(dialog.self,1);
	}
}

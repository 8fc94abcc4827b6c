/*
 * Dialog whose back key either finishes the owning MainActivity or cancels only itself, depending
 * on setOav.
 */
package com.fenrorix.nme_os.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenrorix.nme_os.activity.MainActivity;

public class BackExitDialog extends Dialog {
	private int oav;
	private MainActivity activity;

	/**
	 * The context must be a MainActivity, or this cast throws ClassCastException.
	 */
	public BackExitDialog(Context context, int theme) {
		super(context, theme);
		activity = (MainActivity) context;
	}

	
	@Override
	public void onBackPressed() {
		// oav starts at 0, so back cancels the dialog unless setOav(1) was called.
		if (oav == 1) {
			activity.finish();
		} else {
			cancel();
		}
	}


	public void setOav(int oav) {
		this.oav = oav;
	}

}

/*
 * Swaps the ChangeBgActivity background image according to message codes posted to this Handler,
 * decoding a raw bitmap resource through the activity for each code.
 */
package com.fenrorix.nme_os.activity;

import android.os.Handler;
import android.os.Message;

import com.fenrorix.nme_os.R;

class BgImageHandler extends Handler {
	final ChangeBgActivity activity;

	BgImageHandler(ChangeBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 1 to 5 each map to one raw image, so what 3 loads csbg4. Any other code leaves the
		// current image in place.
		switch (msg.what) {
			case 1:
				activity.imageView.setImageBitmap(activity.decodeRawBitmap(R.raw.csbg2));
				break;
			case 2:
				activity.imageView.setImageBitmap(activity.decodeRawBitmap(R.raw.csbg1));
				break;
			case 3:
				activity.imageView.setImageBitmap(activity.decodeRawBitmap(R.raw.csbg4));
				break;
			case 4:
				activity.imageView.setImageBitmap(activity.decodeRawBitmap(R.raw.csbg5));
				break;
			case 5:
				activity.imageView.setImageBitmap(activity.decodeRawBitmap(R.raw.csbg6));
				break;

			default:
				break;
		}
	}
}

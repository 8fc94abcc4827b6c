/*
 * Closes the loading screen when the child-lock dismiss-loading broadcast arrives; any other
 * action received is ignored.
 */
package galritix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.de.aligame.core.ui.common.LoadingActivity;

public class LoadingDismissReceiver extends BroadcastReceiver {
	final LoadingActivity activity;

	public LoadingDismissReceiver(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Matching uses the action string only; no extras are read.
		if ("com.yunos.tv.childlock.broadcast.DISMISS_LOADING_DIALOG_BROADCAST".equals(action))
			LoadingActivity.finishLoading(activity);
	}
}

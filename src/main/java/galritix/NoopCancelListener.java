/*
 * A dialog cancel listener that does nothing, so cancelling the dialog triggers no extra action.
 */
package galritix;

import android.content.DialogInterface;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class NoopCancelListener
		implements DialogInterface.OnCancelListener {

	final ConsumeActivity activity;


	public NoopCancelListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	/**
	 * An empty body keeps cancellation from reaching any other handler.
	 */
	public void onCancel(DialogInterface dialog) {
	}
}

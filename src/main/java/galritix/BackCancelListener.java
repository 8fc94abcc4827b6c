/*
 * Records a "back" exit choice with StatsReporter whenever the dialog it is attached to is
 * cancelled.
 */
package galritix;

import android.content.DialogInterface;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class BackCancelListener
		implements DialogInterface.OnCancelListener {

	final ConsumeActivity activity;


	public BackCancelListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onCancel(DialogInterface dialog) {
		// The dialog and activity are left untouched; only the choice is reported.
		StatsReporter.reportExitChoice("back");
	}
}

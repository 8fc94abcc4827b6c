/*
 * Handles the buttons of the consume screen's exit dialog. Continue only records the choice. Give
 * up clears the Alipay processing flag, records the choice, releases the consume and finishes the
 * activity.
 */
package galritix;

import android.app.Dialog;

import com.de.aligame.core.ui.common.ConsumeActivity;
import com.taobao.api.internal.util.a_2;

public class ExitDialogContinueListener implements DialogClickListener {

	final ConsumeActivity activity;

	public ExitDialogContinueListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onDialogButtonClick(Dialog dialog, int buttonId) {
		// Button ids are looked up by resource name on each click and compared with the clicked
		// id.
		if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_continue")) {
			StatsReporter.reportExitChoice("continue");
		} else if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_giveup")) {
			ConsumeActivity.setAlipayProcessing(this.activity, false);
			StatsReporter.reportExitChoice("quit");
			a_2.b("consume", "Cancel from 宝点");
			this.activity.releaseConsume();
			this.activity.finish();
		}
		// Runs for every button id, including ids that match neither branch.
		dialog.dismiss();
	}
}

/*
 * Starts payment on the consume activity with the pay type the user chose.
 */
package galritix;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeTextCallback implements PayChoiceListener {

	final ConsumeActivity activity;

	public ConsumeTextCallback(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onChoose(String payType) {
		ConsumeActivity.notifyStartPay(this.activity, payType);
	}
}

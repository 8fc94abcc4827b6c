package galritix;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeTextCallback implements PayChoiceListener {

	final ConsumeActivity activity;

	public ConsumeTextCallback(ConsumeActivity paramConsumeActivity) {
		this.activity = paramConsumeActivity;
	}


	/**
	 * The chosen pay type string starts the payment for that type.
	 */
	public void onChoose(String paramString) {
		ConsumeActivity.notifyStartPay(this.activity, paramString);
	}
}

/*
 * Handles the lottery pay button: it marks the address list as navigable, then hands a null choice
 * to the PayChoiceListener if one was given.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.LotteryResultActivity;

public class LotteryPayClickListener implements View.OnClickListener {
	final LotteryResultActivity activity;
	final PayChoiceListener listener;

	public LotteryPayClickListener(LotteryResultActivity activity,
			PayChoiceListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		com.taobao.api.internal.util.a_2.b("mPayButton::onClick");
		LotteryResultActivity.setAddressNavigable(activity, true);
		if (this.listener != null)
			this.listener.onChoose(null);
	}
}

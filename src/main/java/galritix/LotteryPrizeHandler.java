/*
 * Switches the lottery result screen into claim mode when a pay choice arrives. The award
 * container and icon appear, the placeholder hides, and the consume button is rebound so that its
 * next press runs the address check through AddressConfirmClickListener.
 */
package galritix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.ui.common.LotteryResultActivity;

public class LotteryPrizeHandler implements PayChoiceListener {
	final LotteryResultActivity activity;
	final LinearLayout container;
	final ImageView awardIcon;
	final ImageView placeholderIcon;
	final TextView actionText;

	public LotteryPrizeHandler(LotteryResultActivity activity,
			LinearLayout container, ImageView awardIcon,
			ImageView placeholderIcon, TextView actionText) {
		this.activity = activity;
		this.container = container;
		this.awardIcon = awardIcon;
		this.placeholderIcon = placeholderIcon;
		this.actionText = actionText;
	}

	@Override
	public void onChoose(String value) {
		this.container.setVisibility(View.VISIBLE);
		this.awardIcon.setVisibility(View.VISIBLE);
		this.placeholderIcon.setVisibility(View.GONE);
		this.actionText.setText("确认领奖");
		LotteryResultActivity.getConsumeButton(activity).setOnClickListener(
				new AddressConfirmClickListener(this));
	}
}

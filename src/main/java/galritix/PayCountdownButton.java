/*
 * Drives a pay button that stays disabled while a countdown in seconds runs. showPay stores the
 * view, texts and seconds; applyButtonState paints the view; and a Timer task decrements the
 * seconds each second and posts to the handler, which repaints. At zero the button is enabled and
 * the timer cancelled.
 */
package galritix;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.de.aligame.core.mc.global.McConfig;

import java.util.Timer;

public class PayCountdownButton {
	private int payState;
	private Timer timer = null;
	int remainSeconds;
	private View payView;
	private String idleText;
	private String countdownFormat;
	/**
	 * The handler is bound to the looper of the constructing thread, so this class must be built
	 * on a thread that has one; repaints then run there.
	 */
	Handler handler = new CountdownHandler(this);
	
	public void showPay(int state, View payView, int remainMs,
			String countdownFormat, String idleText) {
		this.payView = payView;
		// Whole seconds come from integer division: 4500 ms gives 4, and anything under 1000 ms
		// gives 0, which enables the button at once.
		this.remainSeconds = remainMs / 1000;
		this.countdownFormat = countdownFormat;
		this.idleText = idleText;
		this.payState = state;
		// Stops any earlier timer before repainting, so two countdowns do not run together.
		cancelCountdown();
		boolean enabled = applyButtonState();
		if (!enabled) startCountdown();
	}

	public void startCountdown() {
		cancelCountdown();
		timer = new Timer("pay countdown");
		timer.scheduleAtFixedRate(new CountdownTask(this), 1000L, 1000L);
	}
	
	final boolean applyButtonState() {
		boolean result;
		ImageView rewardPic;
		// States 1 and 2 show the reward picture; other states leave its visibility as the layout
		// had it.
		if (payState == 2 || payState == 1) {
			rewardPic = (ImageView) payView.findViewById(ResourceUtils
					.findId(McConfig.getGlobalContext(),
							"ali_de_bd_btn_reward_pic"));
			rewardPic.setVisibility(View.VISIBLE);
		}
		if (remainSeconds > 0) {
			TextView tv = (TextView) payView.findViewById(ResourceUtils
					.findId(McConfig.getGlobalContext(),
							"ali_de_bd_baodian_consume_button_text"));
			payView.setBackgroundColor(McConfig.getGlobalContext()
					.getResources().getColor(
							ResourceUtils.findColor(
									McConfig.getGlobalContext(),
									"ali_de_bd_pay_btn_bg_color_normal")));
			tv.setTextColor(McConfig.getGlobalContext().getResources()
					.getColor(
							ResourceUtils.findColor(
									McConfig.getGlobalContext(),
									"ali_de_bd_pay_btn_txt_color_normal")));

			tv.setText(String.format(this.countdownFormat,
					this.remainSeconds));
			payView.setEnabled(false);
			result = false;
		} else {
			TextView tv = (TextView) payView.findViewById(ResourceUtils
					.findId(McConfig.getGlobalContext(),
							"ali_de_bd_baodian_consume_button_text"));
			payView.setBackgroundColor(McConfig.getGlobalContext()
					.getResources().getColor(
							ResourceUtils.findColor(
									McConfig.getGlobalContext(),
									"ali_de_bd_pay_btn_bg_color_focus")));
			tv.setTextColor(McConfig.getGlobalContext().getResources()
					.getColor(
							ResourceUtils.findColor(
									McConfig.getGlobalContext(),
									"ali_de_bd_pay_btn_txt_color_focus")));

			tv.setText(idleText);
			payView.setEnabled(true);
			// The zero branch stops the timer itself, so a countdown starting at 4 ends after four
			// ticks with the button enabled.
			cancelCountdown();
			result = true;
		}
		return result;
	}

	public void cancelCountdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}

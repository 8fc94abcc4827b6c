/*
 * Binds one pay option to a button view. bind sets the label from the option's title and subtitle,
 * shows the reward icon for highlighted options, and attaches focus and click listeners. Those
 * listeners read this binder's button, item and callback fields.
 */
package galritix;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PayButtonBinder {

	private Context context;
	View button;
	PayOption item;
	/**
	 * Set only when the button is clicked, from the item's callback.
	 */
	PayChoiceListener callback;


	public PayButtonBinder(Context context, View button, PayOption item) {
		this.context = context;
		this.button = button;
		this.item = item;
	}


	public void bind() {
		String title = this.item.title;
		String subtitle = this.item.subtitle;
		// With an empty title, the label, focus colours and reward icon are all skipped, but the
		// click listener is still attached.
		if (!TextUtils.isEmpty(title)) {
			TextView textView = (TextView) this.button.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_baodian_consume_button_text"));

			this.button.setOnFocusChangeListener(new PayButtonFocusListener(this, textView));

			if (TextUtils.isEmpty(subtitle)) {
				textView.setText(title);
			} else {
				// PayUtils combines the title and subtitle into one label text.
				textView.setText(PayUtils.buildTitleSubtitle(title, subtitle));
			}

			if (this.item.highlighted) {
				ImageView rewardIcon = (ImageView) this.button.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_btn_reward_pic"));
				// The icon is never hidden again here, so a reused button keeps it.
				rewardIcon.setVisibility(View.VISIBLE);
			}
		}
		// Attached after the label setup, whatever the title holds.
		this.button.setOnClickListener(new PayButtonClickListener(this));
	}
}

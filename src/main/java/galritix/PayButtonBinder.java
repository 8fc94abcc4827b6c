package galritix;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills one pay option button with its text, its focus colours, its highlight icon and its click
 * handler.
 */
public class PayButtonBinder {

	private Context context;
	View button;
	PayOption item;
	PayChoiceListener callback;


	public PayButtonBinder(Context paramContext, View paramView, PayOption paramPayOption) {
		this.context = paramContext;
		this.button = paramView;
		this.item = paramPayOption;
	}


	public void bind() {
		String str1 = this.item.title;
		String str2 = this.item.subtitle;
		// With an empty title the text, the focus colours and the highlight icon are all skipped,
		// but the click handler is still set below.
		if (!TextUtils.isEmpty(str1)) {
			TextView localTextView = (TextView) this.button.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_baodian_consume_button_text"));

			this.button.setOnFocusChangeListener(new PayButtonFocusListener(this, localTextView));

			if (TextUtils.isEmpty(str2)) {
				localTextView.setText(str1);
			} else {
				localTextView.setText(PayUtils.buildTitleSubtitle(str1, str2));
			}

			if (this.item.highlighted) {
				ImageView localImageView = (ImageView) this.button.findViewById(ResourceUtils.findId(this.context, "ali_de_bd_btn_reward_pic"));
				// The icon is never hidden again here, so a reused button keeps it.
				localImageView.setVisibility(View.VISIBLE);
			}
		}
		this.button.setOnClickListener(new PayButtonClickListener(this));
	}
}

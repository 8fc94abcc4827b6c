/*
 * Builds the give-up-payment confirm dialog. A constructor stores the texts, onCreate picks one of
 * two layouts by the alipay flag and then binds the views, and each button click is forwarded with
 * its view id to the registered DialogClickListener. Empty texts keep whatever the layout
 * supplies, except the subtitle, which is hidden.
 */
package galritix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yunos.view.AliSmartViewFocusFrame;

import java.util.ArrayList;
import java.util.List;

public class GiveUpPayDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = GiveUpPayDialog.class.getSimpleName();

	private DialogClickListener listener;

	private List<View> buttonViews = new ArrayList<View>();
	private List<View> titleViews = new ArrayList<View>();

	private Button continueButton;
	private Button giveUpButton;
	private TextView titleView;
	private TextView subTitleView;
	private AliSmartViewFocusFrame focusFrame;

	/**
	 * Kept separately so that resource ids are resolved against the context passed in, not the
	 * dialog's own context.
	 */
	private Context context = null;

	private String title = null;
	private String subTitle = null;
	private String continueText = null;
	private String giveUpText = null;
	/**
	 * Defaults to true, so the two shorter constructors use the alipay layout.
	 */
	private boolean alipayEnabled = true;

	/**
	 * Only the subtitle is set here; the title and button texts stay null and fall back to the
	 * layout.
	 */
	public GiveUpPayDialog(Context context, String subTitle) {
		super(
				context,
				ResourceUtils
						.findStyle(context, "baodianPayDialog"));
		this.subTitle = subTitle;
		this.context = context;
	}

	public GiveUpPayDialog(Context context, String title, String subTitle,
			String continueText, String giveUpText) {
		super(
				context,
				ResourceUtils
						.findStyle(context, "baodianPayDialog"));
		this.title = title;
		this.subTitle = subTitle;
		this.continueText = continueText;
		this.giveUpText = giveUpText;
		this.context = context;
	}
	
	public GiveUpPayDialog(Context context, String title, String subTitle,
			String continueText, String giveUpText, boolean alipayEnabled) {
		super(
				context,
				ResourceUtils
						.findStyle(context, "baodianPayDialog"));
		this.title = title;
		this.subTitle = subTitle;
		this.continueText = continueText;
		this.giveUpText = giveUpText;
		this.context = context;
		this.alipayEnabled = alipayEnabled;
	}

	private void initViews() {
		// Requires setContentView to have run, since every lookup searches the chosen layout.
		focusFrame = (AliSmartViewFocusFrame) findViewById(ResourceUtils
				.findId(context, "ali_de_bd_giveup_focus"));
		// The focus frame is hidden twice: its focus drawing is turned off here and the whole view
		// is set GONE below, while each button gets a FocusHighlighter as its focus listener.
		focusFrame.setFocusVisible(false);

		titleView = (TextView) findViewById(ResourceUtils.findId(context,
				"ali_de_bd_string_consume_exit_title"));
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		subTitleView = (TextView) findViewById(ResourceUtils.findId(context,
				"ali_de_bd_string_consume_exit_sub_title"));
		// Empty covers both null and the empty string; the subtitle row is collapsed rather than
		// left blank.
		if (TextUtils.isEmpty(subTitle)) {
			subTitleView.setVisibility(View.GONE);
		} else {
			subTitleView.setVisibility(View.VISIBLE);
			subTitleView.setText(subTitle);
		}

		continueButton = (Button) findViewById(ResourceUtils.findId(context,
				"ali_de_bd_consume_exit_continue"));
		if (!TextUtils.isEmpty(continueText)) {
			continueButton.setText(continueText);
		}

		giveUpButton = (Button) findViewById(ResourceUtils.findId(context,
				"ali_de_bd_consume_exit_giveup"));
		if (!TextUtils.isEmpty(giveUpText)) {
			giveUpButton.setText(giveUpText);
		}

		continueButton.setOnClickListener(this);
		giveUpButton.setOnClickListener(this);

		titleViews.add(titleView);
		titleViews.add(subTitleView);

		buttonViews.add(continueButton);
		buttonViews.add(giveUpButton);

		focusFrame.setVisibility(View.GONE);
		continueButton
		.setOnFocusChangeListener(new FocusHighlighter(
				continueButton, getContext()));
		giveUpButton
		.setOnFocusChangeListener(new FocusHighlighter(
				giveUpButton, getContext()));
	}

	public void setListener(DialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, a click does nothing, and the dialog does not dismiss itself.
		if (listener != null) {
			listener.onDialogButtonClick(this, v.getId());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The flag only chooses the layout; both layouts must contain every id that initViews
		// looks up, or a lookup returns null.
		if(alipayEnabled){
			setContentView(ResourceUtils.findLayout(
					context, "ali_de_bd_giveup_pay_dialog"));
		}else{
			setContentView(ResourceUtils.findLayout(
					context, "ali_de_bd_giveup_pay_dialog_nonalipay"));
		}
		initViews();
	}

}

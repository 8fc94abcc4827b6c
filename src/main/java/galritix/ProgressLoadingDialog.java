/*
 * Loading dialog with a looping frame animation and an optional caption, created through the
 * protected constructor. The message can be set before or after creation. onCreate inflates the
 * layout, finds the views and reapplies the stored message. onStart starts the animation each time
 * the dialog is shown.
 */
package galritix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载数据的ProgressDialog dialog
 */
public class ProgressLoadingDialog extends Dialog {

	private String message;
	private ImageView animationView;
	private AnimationDrawable animation;
	private TextView titleView;

	/**
	 * titleView is set only in onCreate; before creation the message is kept for onCreate.
	 */
	public void setMessage(String message) {
		this.message = message;
		// An empty or null message leaves the caption as the layout defines it.
		if (!TextUtils.isEmpty(message) && this.titleView != null) {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.findLayout(getContext(), "ali_de_bd_progress_dialog"));
		this.animationView = (ImageView) findViewById(ResourceUtils.findId(getContext(), "ali_de_bd_progress_animation"));
		this.titleView = (TextView) findViewById(ResourceUtils.findId(getContext(), "ali_de_bd_progress_title"));
		setMessage(this.message);
		this.animation = (AnimationDrawable) this.animationView.getBackground();
		// With one-shot turned off, the animation cycles instead of stopping on its last frame.
		this.animation.setOneShot(false);
	}

	@Override
	protected void onStart() {
		if (this.animation != null) {
			this.animation.start();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected ProgressLoadingDialog(Context context) {
		super(context, ResourceUtils.findStyle(context, "ProgressDialog"));
	}
}

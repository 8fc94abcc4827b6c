/*
 * Progress dialog that shows a looping frame animation with an optional caption. The constructor
 * only stores the message. onCreate inflates the layout, finds the image and caption views,
 * applies the stored message, and takes the animation from the image's background. onStart starts
 * that animation each time the dialog is shown.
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
public class LoadingDialog extends Dialog {

    private String message;
    private ImageView animationView;
    private AnimationDrawable animation;
    private TextView titleView;

    public LoadingDialog(Context context, String strMessage) {
        super(context, ResourceUtils.findStyle(context, "ProgressDialog"));
        this.message = strMessage;
    }

    public void setMessage(String message) {
        this.message = message;
        // titleView is assigned in onCreate, so this method relies on the dialog having been
        // created. An empty or null message leaves the caption unchanged.
        if (!TextUtils.isEmpty(message)) {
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
        // With one-shot turned off, the frames loop instead of stopping on the last one.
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
}

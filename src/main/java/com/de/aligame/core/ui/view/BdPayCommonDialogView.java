/*
 * Builds the box from the ali_de_bd_common_dialog layout, found by name through ResourceUtils, and
 * keeps its content, text, tip and button views. setDialogText fills the box and shows it. The
 * button's click goes to a DialogCloseClickListener built on this view. The two static getters
 * hand out the content view and the listener that the screen stored.
 */
package com.de.aligame.core.ui.view;

import galritix.DialogCloseClickListener;
import galritix.ResourceUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The pay screens' in-page message box: a text, a tip and one button. The button hides the box
 * and then runs the listener that the screen set.
 */
public class BdPayCommonDialogView extends FrameLayout {
    private View contentLayout;
    private TextView textView;
    private TextView tipView;
    private Button confirmButton;
    private View.OnClickListener closeClickListener;

    public BdPayCommonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views to this frame, so the
        // findViewById calls below search inside it.
        inflate(context, ResourceUtils.findLayout(context, "ali_de_bd_common_dialog"), this);
        contentLayout = findViewById(ResourceUtils.findId(context, "ali_de_bd_common_dialog_content"));
        textView = (TextView) findViewById(ResourceUtils.findId(context, "ali_de_bd_common_dialog_text"));
        tipView = (TextView) findViewById(ResourceUtils.findId(context, "ali_de_bd_common_dialog_tip"));
        confirmButton = (Button) findViewById(ResourceUtils.findId(context, "ali_de_bd_common_dialog_confirm"));
        confirmButton.setOnClickListener(new DialogCloseClickListener(this));
    }

    public void setDialogText(String text, String tip, String confirm) {
        contentLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        tipView.setText(tip);
        // A null or empty tip hides the tip line entirely; GONE also frees its space, so no blank
        // row is left.
        tipView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirm);
        // Focus moves to the button, so it is the focused view when the box appears.
        confirmButton.requestFocus();
    }

    /**
     * Only stores the listener; it is not set on the button, which keeps the close listener
     * attached in the constructor.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }

    public static View getContentLayout(BdPayCommonDialogView view) {
        return view.contentLayout;
    }

    public static View.OnClickListener getCloseClickListener(BdPayCommonDialogView view) {
        return view.closeClickListener;
    }
}

/*
 * Pay prompt shown over VideoActivity, with a pay button and a cancel button. Both buttons share
 * one focus listener that moves focusIndicator and one click listener that routes the choice.
 * Dismissing the dialog in any way also finishes the video screen.
 */
package com.fenrorix.nme_os.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;

// 付费提示弹窗
public class PayDialog extends Dialog {

    final VideoActivity activity;
    /**
     * Left package-visible so PayDialogFocusListener can move and hide it; it is assigned in
     * onCreate, so it is null until the dialog is created.
     */
    ImageView focusIndicator;
    private PayDialogFocusListener focusListener;
    private PayDialogClickListener clickListener;

    public PayDialog(VideoActivity activity, Context context, int i) {
        super(context, i);
        this.activity = activity;
        focusListener = new PayDialogFocusListener(this);
        clickListener = new PayDialogClickListener(this);
    }

    @Override
    public void dismiss() {
        // Because finish follows every dismiss, the cancel button, the back key and any direct
        // dismiss() all close the video screen.
        super.dismiss();
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ImageView payButton = (ImageView) findViewById(R.id.iv_btn_pay);
        ImageView cancelButton = (ImageView) findViewById(R.id.iv_btn_cancel);
        focusIndicator = (ImageView) findViewById(R.id.focus_indicator);
        payButton.setOnFocusChangeListener(focusListener);
        payButton.setOnClickListener(clickListener);
        cancelButton.setOnFocusChangeListener(focusListener);
        cancelButton.setOnClickListener(clickListener);
    }

}

package com.de.aligame.core.ui.view;

import galritix.ResourceUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The consume screen's panel for closing deferred pay; showResult tells that it is closed.
 */
public class BdPayCloseView extends FrameLayout {
    private TextView resultText;

    public BdPayCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resultText = new TextView(context);
        addView(resultText);
    }

    public void showResult() {
        resultText.setText(ResourceUtils.getString2(getContext(), "ali_de_bd_string_close_loan_success"));
        setVisibility(VISIBLE);
        // Takes focus so key presses act on this panel, not on the screen behind it.
        requestFocus();
    }
}

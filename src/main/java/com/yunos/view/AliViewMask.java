/*
 * A full-size black FrameLayout drawn at 20% alpha and not focusable, which dims whatever lies
 * beneath it.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AliViewMask extends FrameLayout{

    public AliViewMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMask();
    }

    public AliViewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMask();
    }

    public AliViewMask(Context context) {
        super(context);
        initMask();
    }

    /**
     * The alpha applies to the whole layer, including any children added to it.
     */
    private void initMask() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#000000"));
        setAlpha(0.2f);
        setFocusable(false);
    }

}

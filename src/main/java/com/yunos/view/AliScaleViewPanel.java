/*
 * Focusable container that grows slightly when it gains focus and shrinks back when it loses it,
 * and draws a nine-patch focus frame around itself while focused if a frame drawable is present.
 * The first onLayout builds both scale animations from the measured size. onFocusChanged plays the
 * matching animation and then notifies the listener stored by setOnFocusChangeListener. Clicks are
 * forwarded through setOnclickListener, with the panel as the source view.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AliScaleViewPanel extends RelativeLayout implements View.OnClickListener{
    private ImageView imageView;
    private TextView textView;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private OnClickListener clickListener;
    private OnFocusChangeListener focusListener;
    /**
     * Set on the first onLayout; until then no animations exist and focus changes play nothing.
     */
    private boolean laidOut;
    private boolean attached;

    Rect bounds = new Rect();

    NinePatchDrawable focusBackground;

    public AliScaleViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("AliScaleViewPanel", "AliScaleViewPanel constructor");
        setClipToPadding(false);
        setFocusable(true);
    }

    /**
     * Builds a scale about the panel's center that adds 10 pixels on every side: for a measured
     * width of 200 the horizontal factor is (200 + 20) / 200 = 1.1. Zoom-in runs from 1 to that
     * factor over 175 ms and zoom-out runs back over 125 ms. Fill-after keeps the end scale once
     * the animation finishes.
     */
    private Animation createAnimation(boolean zoomIn) {
        float start;
        float end;
        float startY;
        float endY;
        int duration;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float padding = 10;
        int delta = Math.round(padding);
        if (zoomIn) {
            start = 1;
            end = (float) (width + delta * 2) / width;
            startY = 1;
            endY = (float) (height + delta * 2) / height;
            duration = 175;
        } else {
            start = (float) (width + delta * 2) / width;
            end = 1;
            startY = (float) (height + delta * 2) / height;
            endY = 1;
            duration = 125;
        }
        Animation result = new ScaleAnimation(start, end, startY, endY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        result.setFillAfter(true);
        result.setDuration(duration);
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final int paddingBottom = getPaddingBottom();
        Log.d("AliScaleViewPanel", "paddingBottom = :" +
                Integer.toString(paddingBottom));
        // Children are drawn first so the frame lands on top of them. Without focus or a frame
        // drawable, the text view, if set, turns gray and nothing more is drawn.
        if (!hasFocus() || focusBackground == null) {
            if (textView != null) {
                textView.setTextColor(Color.GRAY);
            }
            return;
        }

        Log.d("AliScaleViewPanel", "dispatchDraw");

        Rect padding = new Rect();
        focusBackground.getPadding(padding);
        // The frame rectangle extends past the view edges by the drawable's own padding on each
        // side, and its bottom is pulled up by the panel's bottom padding.
        int left = 0 - padding.left + 0;
        int top = 0 - padding.top + 0;
        int right = getWidth() + padding.right + 0;
        int bottom = getHeight() + padding.bottom + 0 - 0 - paddingBottom;
        Rect outBounds = new Rect(left, top, right, bottom);
        this.bounds.set(outBounds);
        focusBackground.setBounds(this.bounds);
        focusBackground.draw(canvas);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    protected void onFinishInflate() {
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        if (gainFocus) {
            Log.d("AliScaleViewPanel", this + " onFocusChanged: focus:true: "
                    + direction);
        } else {
            Log.d("AliScaleViewPanel", this + " onFocusChanged: focus:false: "
                    + direction);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The animations exist only after the first layout, so focus changes before that only
        // notify the listener.
        if (laidOut) {
            startAnimation(gainFocus ? zoomInAnimation : zoomOutAnimation);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(this, gainFocus);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs once, so later size changes keep the scale factors computed from the first
        // measurement.
        if (!laidOut) {
            layout();
        }
    }

    private void layout() {
        laidOut = true;
        zoomInAnimation = createAnimation(true);
        zoomOutAnimation = createAnimation(false);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    /**
     * Registers the panel as its own click listener and forwards each click to the given listener
     * with the panel as the view; with a null listener, clicks are ignored.
     */
    public void setOnclickListener(View.OnClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }
}

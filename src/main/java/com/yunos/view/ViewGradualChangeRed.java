/*
 * Adds a focus highlight to a FrameLayout using two stacked full-size children, gray beneath red.
 * When focus arrives, the gray layer fades out and the red layer, given its colour at that moment,
 * fades in to 0.8 alpha. When focus leaves, the red colour is cleared, the red layer fades toward
 * 0 and the gray layer fades back in. Each fade lasts 300 ms and keeps its final alpha.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ViewGradualChangeRed extends FrameLayout {

    // @formatter:off
	/**
     * Red and gray layers
     * Initially, the red layer is transparent and
     * the gray layer is setAlpha to the desired grayAlpha
     */
    // @formatter:on
    protected LinearLayout grayLayer;
    protected LinearLayout redLayer;

    /**
     * Both strings are parsed by Color.parseColor, which throws IllegalArgumentException on
     * unknown formats; grayColor is read at construction and in hideRed, redColor only in showRed.
     */
    private String grayColor = "#202020";
    private String redColor = "#d10000";
    /**
     * Static, so all instances share the fade duration and both alpha levels.
     */
    private static long animDuration = 300;

    private static float grayAlpha = 0.5f;
    private static float redAlpha = 0.8f;
    
    private Context context;
    
    public ViewGradualChangeRed(Context context) {
        
        super(context);
        
        this.context = context;
        
        initLayers();
    }
    
    public ViewGradualChangeRed(Context context, AttributeSet set) {
        
        super(context, set);
        
        this.context = context;
        
        initLayers();
    }
    
    private void initLayers() {
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        
        // Initialize gray layer
        grayLayer = new LinearLayout(context);
        grayLayer.setBackgroundColor(Color.parseColor(grayColor));
        // This view alpha combines with any fade's alpha, so the gray layer shows at most half
        // opacity.
        grayLayer.setAlpha(grayAlpha);
        addView(grayLayer, params);

        
        // Initialize red layer
        params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
        
        redLayer = new LinearLayout(context);
        redLayer.setBackgroundColor(Color.TRANSPARENT);
        addView(redLayer, params);

        // Focusable so that onFocusChanged is reached and can trigger the fades.
        setFocusable(true);

    }

    public void showRed() {
        
        // Set red layer
        AlphaAnimation animation = null;
        animation = new AlphaAnimation(0, redAlpha);
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        
        // Set gray layer
        AlphaAnimation animation2 = null;
        // Gray fades from 1 to 0 on top of its 0.5 view alpha, so on screen it goes from half
        // opaque to invisible.
        animation2 = new AlphaAnimation(1, 0);
        animation2.setFillAfter(true);
        animation2.setDuration(animDuration);
        
        grayLayer.startAnimation(animation2);
        
        redLayer.setBackgroundColor(Color.parseColor(redColor));
        redLayer.startAnimation(animation);
        
    }
    
    public void hideRed() {
        
        // Set red layer
        AlphaAnimation animation = null;
        animation = new AlphaAnimation(redAlpha, 0);
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        
        // Set gray layer
        AlphaAnimation animation2 = null;
        animation2 = new AlphaAnimation(0, 1);
        animation2.setFillAfter(true);
        animation2.setDuration(animDuration);
        
        
        grayLayer.setBackgroundColor(Color.parseColor(grayColor));
        // Clearing the red background before its fade makes the red vanish at once rather than
        // over 300 ms.
        redLayer.setBackgroundColor(Color.TRANSPARENT);
        
        grayLayer.startAnimation(animation2);
        redLayer.startAnimation(animation);
        
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        
        // Each focus change restarts both fades from fixed start values, so rapid toggling jumps
        // instead of reversing smoothly.
        if(gainFocus) {
            
            showRed();
        }
        
        else {
            
            hideRed();
        }
    }

    public void setGrayColor(String grayColor) {
        // Takes effect at the next hideRed; until then the gray layer keeps the colour it was
        // given at construction.
        this.grayColor = grayColor;
    }

    public void setRedColor(String redColor) {
        this.redColor = redColor;
    }
}

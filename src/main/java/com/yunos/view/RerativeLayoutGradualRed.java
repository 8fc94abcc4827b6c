/*
 * Gives a RelativeLayout a focus highlight made of two full-size child layers: dark gray at half
 * opacity, with a red layer above it that starts transparent. Gaining focus fades the gray layer
 * out and the red layer in to 0.8 alpha over 300 ms; losing focus runs the reverse. Both fades
 * keep their end state, so the layers stay as the last fade left them until focus changes again.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class RerativeLayoutGradualRed extends RelativeLayout {
    
    protected LinearLayout grayLayer;
    protected LinearLayout redLayer;
    
    /**
     * These strings go through Color.parseColor, which throws IllegalArgumentException on formats
     * it does not know. grayColor is read at construction and in hideRed; redColor is read only in
     * showRed.
     */
    private String grayColor = "#202020";
    private String redColor = "#d10000";
    /**
     * Static, so every instance shares the 300 ms fade duration and both alpha levels.
     */
    private static long animDuration = 300;

    private static float grayAlpha = 0.5f;
    private static float redAlpha = 0.8f;
    
    private Context context;
    
    public RerativeLayoutGradualRed(Context context) {
        
        super(context);
        
        this.context = context;
        
        initLayers();
    }
    
    public RerativeLayoutGradualRed(Context context, AttributeSet set) {
        
        super(context, set);
        
        this.context = context;
        
        initLayers();
    }
    
    private void initLayers() {
        
        // The gray layer is added first, so it is drawn beneath the red layer.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        
        // Initialize gray layer
        grayLayer = new LinearLayout(context);
        grayLayer.setBackgroundColor(Color.parseColor(grayColor));
        // This view alpha combines with the fade's alpha, so the gray layer is at most half opaque
        // even when its fade reaches 1.
        grayLayer.setAlpha(grayAlpha);
        addView(grayLayer, params);

        
        // Initialize red layer
        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
        
        redLayer = new LinearLayout(context);
        redLayer.setBackgroundColor(Color.TRANSPARENT);
        addView(redLayer, params);

        // Focusable so that focus navigation reaches this layout and onFocusChanged can start the
        // fades.
        setFocusable(true);

    }
    
    /*
     * 变红：灰层淡出，红层淡入
     */
    public void showRed() {
        
        // Set red layer
        AlphaAnimation animation = null;
        animation = new AlphaAnimation(0, redAlpha);
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        
        // Set gray layer
        AlphaAnimation animation2 = null;
        animation2 = new AlphaAnimation(1, 0);
        animation2.setFillAfter(true);
        animation2.setDuration(animDuration);
        
        grayLayer.startAnimation(animation2);
        
        // The red colour is applied just before the fade-in, so a setRedColor call shows at the
        // next focus gain.
        redLayer.setBackgroundColor(Color.parseColor(redColor));
        redLayer.startAnimation(animation);
        
    }
    
    /*
     * 退色：红层淡出并变透明，灰层淡入
     */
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
        // The red background is cleared before its fade starts, so the red disappears at once
        // instead of over 300 ms.
        redLayer.setBackgroundColor(Color.TRANSPARENT);
        
        grayLayer.startAnimation(animation2);
        redLayer.startAnimation(animation);
        
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        
        // Every focus change restarts both fades from fixed start values, so quick toggling jumps
        // instead of reversing smoothly.
        if(gainFocus) {
            showRed();
        }
        
        else {
            hideRed();
        }
    }
    
    public void setGrayColor(String grayColor) {
        // The new colour is used at the next hideRed; the gray layer built at construction keeps
        // the old colour until then.
        this.grayColor = grayColor;
    }

    public void setRedColor(String redColor) {
        this.redColor = redColor;
    }
}

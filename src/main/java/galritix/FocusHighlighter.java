/*
 * Switches a view's background between a normal resource and a focused resource as its focus
 * changes. The constructor captures the view's existing focus listener before installing itself.
 * Each focus change then first updates the background and afterwards calls that saved listener
 * with the same arguments. The constructor also prepares an ARGB animator that targets the view's
 * backgroundColor property.
 */
package galritix;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

/**
 * 按钮获得焦点时切换背景
 */
public class FocusHighlighter implements View.OnFocusChangeListener {

    private int normalColor = 0xFF202020;
    private int focusColor = 0xFFD10000;

    private View targetView;
    private Context context;
    private ObjectAnimator highlightAnimator;
    private View.OnFocusChangeListener originalFocusListener; //按钮本身的焦点变化监听

    public FocusHighlighter(View targetView, Context context) {
        this.context = context;
        // initAnimator must run before bindView, because bindView sets the view as the animator's
        // target.
        initAnimator();
        bindView(targetView);
    }

    @SuppressLint("NewApi")
    private void initAnimator() {
        highlightAnimator = new ObjectAnimator();
        PropertyValuesHolder pvh = PropertyValuesHolder.ofInt("backgroundColor", ResourceUtils.findColor(context,
                                                                                                         "ali_de_bd_pay_btn_bg_color_normal"),
                                                              ResourceUtils.findColor(context, "ali_de_bd_pay_btn_bg_color_focus"));
        highlightAnimator.setValues(pvh);
        // ArgbEvaluator blends the two colors channel by channel instead of interpolating the
        // packed int value.
        highlightAnimator.setEvaluator(new ArgbEvaluator());
    }

    private void bindView(View view) {
        // With a null view nothing is bound, and no focus callbacks arrive because no listener is
        // installed.
        if (view != null) {
            targetView = view;
            // Saving the previous listener before replacing it keeps the view's own focus handling
            // working.
            originalFocusListener = view.getOnFocusChangeListener();
            highlightAnimator.setTarget(view);
            view.setFocusable(true);
            view.setOnFocusChangeListener(this);
            //设置初始颜色
            view.setBackgroundResource(ResourceUtils.findColor(context, "ali_de_bd_pay_btn_bg_color_normal"));
        }
    }

    private void showFocusBackground() {
        targetView.setBackgroundResource(ResourceUtils.findColor(context, "ali_de_bd_pay_btn_bg_color_focus"));
    }

    private void showNormalBackground() {
        targetView.setBackgroundResource(ResourceUtils.findColor(context, "ali_de_bd_pay_btn_bg_color_normal"));
    }

    public void setFocused(boolean b) {
        if (b) {
            showFocusBackground();
        } else {
            showNormalBackground();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setFocused(hasFocus);
        //回调按钮原来的焦点变化监听
        if (originalFocusListener != null) {
            originalFocusListener.onFocusChange(v, hasFocus);
        }
    }
}

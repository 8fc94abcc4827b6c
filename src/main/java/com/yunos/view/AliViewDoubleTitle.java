/*
 * Stacks a title and a subtitle text view in one frame and prepares animations that switch between
 * a title-only look and a title-plus-subtitle look. The title has a tinted background and a 30 px
 * top margin. The subtitle is smaller, starts invisible, and uses a larger top padding so its text
 * sits below the title's. buildAnimators prepares four 300 ms sets: show slides the title up 30 px
 * and blends its background from highlightColor to dimColor while the subtitle slides up and fades
 * in. Hide does the reverse, cycle repeats show, and reset only slides the title down from 30 to
 * 0.
 */
package com.yunos.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AliViewDoubleTitle extends FrameLayout {
	private Context context;
	private AliScrollTextView titleView;
	private AliScrollTextView subTitleView;
	private boolean enabled = true;
	/**
	 * ARGB ints used as the endpoints of the title background blend.
	 */
	private int highlightColor = -2145378272;
	private int dimColor = -841940992;
	private AnimatorSet showAnimSet = new AnimatorSet();
	private AnimatorSet hideAnimSet = new AnimatorSet();
	private AnimatorSet cycleAnimSet = new AnimatorSet();
	private AnimatorSet resetAnimSet = new AnimatorSet();

	/**
	 * Field initializers run before the constructor body, so initViews always sees a scale of 1.
	 */
	int scale = 1;

	public AliViewDoubleTitle(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AliViewDoubleTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public AliViewDoubleTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The height scales with scale, but the 30 px top margin does not.
		FrameLayout.LayoutParams layoutParamsOfTitleView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120 * scale);
		layoutParamsOfTitleView.setMargins(0, 30, 0, 0);
		titleView = new AliScrollTextView(context);
		titleView.setTextColor(Color.parseColor("#ffffff"));
		titleView.setTextSize(22 * scale);
		titleView.setPadding(20 * scale, 10 * scale, 0, 0);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setBackgroundColor(highlightColor);
		addView(titleView, layoutParamsOfTitleView);

		FrameLayout.LayoutParams layoutParamsOfSubTitleView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		subTitleView = new AliScrollTextView(context);
		subTitleView.setTextColor(Color.parseColor("#ffffff"));
		subTitleView.setTextSize(14 * scale);
		// A top padding of 52 pushes the subtitle text below the title inside the same frame area.
		subTitleView.setPadding(20 * scale, 52 * scale, 0, 0);
		subTitleView.setVisibility(View.INVISIBLE);
		subTitleView.setSingleLine(true);
		subTitleView.setEllipsize(TextUtils.TruncateAt.END);
		addView(subTitleView, layoutParamsOfSubTitleView);

		// Both start at half alpha; the subtitle's alpha animators replace this value when they
		// run.
		titleView.setAlpha(0.5F);
		subTitleView.setAlpha(0.5F);
		buildAnimators();

	}

	void buildAnimators() {
		// Animates the view's translationY property by name, from 0 to -30 px.
		ObjectAnimator showTitleMoveAnimator = ObjectAnimator.ofFloat(titleView, "translationY", new float[] { 0, -30 });
		// The colour animator is assembled by hand. ArgbEvaluator blends each channel separately,
		// where plain int interpolation would produce unrelated colours.
		ObjectAnimator showTitleColorAnimator = new ObjectAnimator();
		showTitleColorAnimator.setValues(PropertyValuesHolder.ofInt("backgroundColor", new int[] { highlightColor, dimColor }));
		showTitleColorAnimator.setEvaluator(new ArgbEvaluator());
		showTitleColorAnimator.setTarget(titleView);
		ObjectAnimator showSubTitleMoveAnimator = ObjectAnimator.ofFloat(subTitleView, "translationY", new float[] { 30, 0 });
		ObjectAnimator showSubTitleAlphaAnimator = ObjectAnimator.ofFloat(subTitleView, "alpha", new float[] { 0, 1 });
		showAnimSet.playTogether(new Animator[] { showTitleMoveAnimator, showTitleColorAnimator, showSubTitleMoveAnimator, showSubTitleAlphaAnimator });
		showAnimSet.setDuration(300L);

		ObjectAnimator hideTitleMoveAnimator = ObjectAnimator.ofFloat(titleView, "translationY", new float[] { -30, 0 });
		ObjectAnimator hideTitleColorAnimator = new ObjectAnimator();
		hideTitleColorAnimator.setValues(PropertyValuesHolder.ofInt("backgroundColor", new int[] { dimColor, highlightColor }));
		hideTitleColorAnimator.setEvaluator(new ArgbEvaluator());
		hideTitleColorAnimator.setTarget(titleView);
		ObjectAnimator hideSubTitleMoveAnimator = ObjectAnimator.ofFloat(subTitleView, "translationY", new float[] { 0, 30 });
		ObjectAnimator hideSubTitleAlphaAnimator = ObjectAnimator.ofFloat(subTitleView, "alpha", new float[] { 1, 0 });
		hideAnimSet.playTogether(new Animator[] { hideTitleMoveAnimator, hideTitleColorAnimator, hideSubTitleMoveAnimator, hideSubTitleAlphaAnimator });
		hideAnimSet.setDuration(300L);

		ObjectAnimator cycleTitleMoveAnimator = ObjectAnimator.ofFloat(titleView, "translationY", new float[] { 0, -30 });
		ObjectAnimator cycleTitleColorAnimator = new ObjectAnimator();
		cycleTitleColorAnimator.setValues(PropertyValuesHolder.ofInt("backgroundColor", new int[] { highlightColor, dimColor }));
		cycleTitleColorAnimator.setEvaluator(new ArgbEvaluator());
		cycleTitleColorAnimator.setTarget(titleView);
		ObjectAnimator cycleSubTitleMoveAnimator = ObjectAnimator.ofFloat(subTitleView, "translationY", new float[] { 30, 0 });
		ObjectAnimator cycleSubTitleAlphaAnimator = ObjectAnimator.ofFloat(subTitleView, "alpha", new float[] { 0, 1 });
		cycleAnimSet.playTogether(new Animator[] { cycleTitleMoveAnimator, cycleTitleColorAnimator, cycleSubTitleMoveAnimator, cycleSubTitleAlphaAnimator });
		cycleAnimSet.setDuration(300L);

		// Moves only the title, leaving its colour and the subtitle untouched.
		ObjectAnimator resetTitleMoveAnimator = ObjectAnimator.ofFloat(titleView, "translationY", new float[] { 30, 0 });
		resetAnimSet.playTogether(new Animator[] { resetTitleMoveAnimator });
		resetAnimSet.setDuration(300L);
	}

	public CharSequence getSubTitleText() {
		return subTitleView.getText();
	}

	public float getSubTitleTextSize() {
		return subTitleView.getTextSize();
	}

	public float getTextSize() {
		return titleView.getTextSize();
	}

	public void setSubTitleTextSize(float size) {
		subTitleView.setTextSize(size);
	}

	/**
	 * A null subtitle hides the view with GONE; setting text later does not make it visible again.
	 */
	public void setSubTitleValue(String subTitle) {
		if (subTitle == null) {
			subTitleView.setVisibility(GONE);
		} else {
			subTitleView.setText(subTitle);
		}
	}

	/**
	 * TextView.setTextSize takes scaled pixels, while getTextSize returns pixels, so the two match
	 * only at a density of 1.
	 */
	public void setTextSize(float size) {
		titleView.setTextSize(size);
	}

	public void setTitleValue(String title) {
		titleView.setText(title);
	}

}

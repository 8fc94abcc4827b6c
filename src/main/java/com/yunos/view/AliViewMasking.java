/*
 * Layers a black shade at 0.2 alpha over an ImageView, both filling the frame, so any image set
 * through this class appears darkened. The three image setters pass straight to the lower
 * ImageView and never change the shade.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AliViewMasking extends FrameLayout {
	private Context context;
	private ImageView imageView;
	private ImageView shadeView;

	public AliViewMasking(Context context) {
		super(context);
		this.context = context;
        initLayout();
	}

	public AliViewMasking(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
        initLayout();
	}

	public AliViewMasking(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        initLayout();
	}

	private void initLayout() {
		// The same full-size params are shared by the image and the dark shade above it
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView = new ImageView(context);
		// Order sets the stacking: the image is added first, so the shade added next draws above
		// it.
		addView(imageView, params);
		shadeView = new ImageView(context);
		shadeView.setBackgroundColor(Color.parseColor("#000000"));
		addView(shadeView, params);
		// The alpha applies to the shade view's black background, leaving the image beneath at
		// full alpha.
		shadeView.setAlpha(0.2f);
	}

	public void setImageBitmap(Bitmap bm) {
		imageView.setImageBitmap(bm);
	}

	public void setImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}
}

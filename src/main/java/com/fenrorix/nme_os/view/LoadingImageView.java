/*
 * An ImageView that shows the animation_loading drawable and plays or stops it as a frame
 * animation, making itself visible on start and invisible on stop.
 */
package com.fenrorix.nme_os.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;

/**
 * 加载动画
 */

public class LoadingImageView extends ImageView
{

    private AnimationDrawable animationDrawable;

    public LoadingImageView(Context context)
    {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initAnimation(context, attrs, defStyleAttr);
    }

    private void initAnimation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        setImageResource(R.drawable.animation_loading);

        // The cast requires animation_loading to inflate as an AnimationDrawable; otherwise
        // construction throws ClassCastException.
        animationDrawable = (AnimationDrawable) getDrawable();
    }

    public void startAnimation()
    {
        if (animationDrawable != null)
        {
            // Made visible first so the frames can be seen; after a stop the view stays invisible
            // until the next start.
            setVisibility(View.VISIBLE);
            animationDrawable.start();

        }
    }

    public void stopAnimation()
    {
        if (animationDrawable != null)
        {
            animationDrawable.stop();

            // INVISIBLE rather than GONE keeps the view's space in the layout, so the views around
            // it do not shift.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
}

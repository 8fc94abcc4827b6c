/*
 * Static helpers for views: one renders text as a QR code bitmap with ZXing, one returns an
 * activity's content root, and two overloads of moveFocus place or animate a focus ImageView so
 * that it frames a target view or point. Target positions come from the host's window coordinates
 * minus offsets, so the frame sits offsets pixels outside the host on each side. The animated
 * resize paths drive a ValueAnimator whose value carries only the linear fraction. Their update
 * listener computes position and size from start and end values captured before the animation
 * runs. Every resizing path needs the focus view's layout params to be
 * RelativeLayout.LayoutParams.
 */
package com.fenrorix.nme_os.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * View相关的工具类
 */

public class ViewUtil
{

    /**
     * Opaque black in ARGB; pixels left at 0 in createQRCode stay fully transparent rather than
     * white.
     */
    private static final int BLACK = 0xff000000;

    /**
     * Mode values for moveFocus; any other value matches no case in the switch, so the call does
     * nothing.
     */
    public static final int ANIM_MODE_NONE = 0;
    public static final int ANIM_MODE_NONE_FIX = 1;
    public static final int ANIM_MODE_MOVE = 2;
    public static final int ANIM_MODE_MOVE_SCALE = 3;

    /**
     * Returns a size-by-size ARGB bitmap built from the matrix that MultiFormatWriter.encode returns, or null when
     * a WriterException is caught.
     */
    public static Bitmap createQRCode(String text, int size)
    {

        Bitmap bitmap = null;

        // Character-set hint so that non-ASCII text is encoded into the code as UTF-8 bytes.
        Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try
        {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hashtable);

            // The bitmap follows the matrix's own width and height, and the loops use these values
            // rather than size.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            // Row-major buffer where pixel (x, y) sits at y * w + x; for example, with w = 200,
            // (3, 2) lands at index 403. Unset modules stay 0, which is transparent.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++)
            {
                for (int x = 0; x < w; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        pixels[y * w + x] = BLACK;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        catch (WriterException e)
        {
            // On failure bitmap is still null, so callers must null-check the result.
            e.printStackTrace();
        }

        return bitmap;
    }

    public static ViewGroup getRootView(Activity activity)
    {
        // The cast assumes the content frame holding the activity's layout is a ViewGroup.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }


    /**
     * 将焦点框移动到指定的view上
     *
     * @param focus     焦点框
     * @param host      焦点view
     * @param mode      动画模式： 0-直接移动， 1-直接移动并调整大小， 2-移动动画， 3-移动缩放动画
     * @param duration  动画时长
     * @param offsets   焦点框和焦点view的偏移
     */
    public static void moveFocus(final ImageView focus, View host, int mode, int duration, int offsets)
    {
        // Gives the host's top-left corner in window coordinates, while setX/setY on focus are
        // relative to its parent, so the two agree only when that parent sits at the window
        // origin.
        int location[] = new int[2];
        host.getLocationInWindow(location);

        switch (mode)
        {
            case ANIM_MODE_NONE:
                // For example, a host at (100, 50) with offsets 10 puts the frame at (90, 40).
                focus.setX(location[0] - offsets);
                focus.setY(location[1] - offsets);
                break;

            case ANIM_MODE_NONE_FIX:
                focus.setX(location[0] - offsets);
                focus.setY(location[1] - offsets);

                // Grows the frame by offsets on every side, so a 200x100 host with offsets 10
                // gives 220x120. The cast throws ClassCastException unless focus sits in a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focus.getLayoutParams();
                params.width = host.getWidth() + offsets * 2;
                params.height = host.getHeight() + offsets * 2;
                focus.setLayoutParams(params);
                break;

            case ANIM_MODE_MOVE:

                // Starts from the current position, so a move begun mid-animation starts wherever
                // the frame is now; this mode leaves the size unchanged.
                float curX = focus.getX();
                float curY = focus.getY();
                float toX = location[0] - offsets;
                float toY = location[1] - offsets;


                ObjectAnimator animX = ObjectAnimator.ofFloat(focus, "x", curX, toX);
                ObjectAnimator animY = ObjectAnimator.ofFloat(focus, "y", curY, toY);

                // Both axes share one duration and start together.
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animX, animY);
                set.setDuration(duration);
                set.start();
                break;

            case ANIM_MODE_MOVE_SCALE:

                // Start and end values are captured in finals so the listener can interpolate
                // between them; getWidth/getHeight return the laid-out size, which is 0 before the
                // first layout.
                final float startX = focus.getX();
                final float startY = focus.getY();
                final int startWidth = focus.getWidth();
                final int startHeight = focus.getHeight();

                final float endX = location[0] - offsets;
                final float endY = location[1] - offsets;
                final int endWidth = host.getWidth() + offsets * 2;
                final int endHeight = host.getHeight() + offsets * 2;

                // The evaluator ignores its start and end values, so only the fraction matters and
                // the PointF passed here never reaches the listener.
                ValueAnimator va = new ValueAnimator();
                va.setDuration(duration);
                va.setObjectValues(new PointF(0, 0));
                // With linear interpolation the fraction is elapsed time over duration; for
                // example, 150 ms into a 300 ms run gives 0.5.
                va.setInterpolator(new LinearInterpolator());

                va.setEvaluator(new TypeEvaluator<PointF>()
                {
                    @Override
                    public PointF evaluate(float fraction, PointF startValue, PointF endValue)
                    {
                        // Builds a new PointF each frame, carrying the fraction in both fields.
                        PointF pointF = new PointF();
                        pointF.x = fraction;
                        pointF.y = fraction;

                        return pointF;
                    }
                });
                va.start();

                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {

                        // fraction的取值范围是 [0,1]
                        PointF point = (PointF) animation.getAnimatedValue();
                        // Only x is read, since y holds the same fraction. For example, with start
                        // x 0, end x 200 and fraction 0.25, the frame moves to 50.
                        float fraction = point.x;

                        // 更新焦点框的位置
                        focus.setX(startX + (endX - startX) * fraction);
                        focus.setY(startY + (endY - startY) * fraction);


                        // 更新焦点框大小
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focus.getLayoutParams();
                        // The int cast truncates toward zero; for example, a width going from 100
                        // to 220 at fraction 0.3 gives 136.
                        params.width = (int) (startWidth + (endWidth - startWidth) * fraction);
                        params.height = (int) (startHeight + (endHeight - startHeight) * fraction);
                        // Setting the params again requests a layout pass, so the new size applies
                        // on this frame.
                        focus.setLayoutParams(params);
                    }
                });
                break;
        }
    }

    /**
     * 将焦点框移动到指定的点上
     *
     * @param focus     焦点框
     * @param host      用于计算目标大小的view
     * @param mode      未使用
     * @param duration  动画时长
     * @param offsets   焦点框和view的偏移
     * @param endPoint  目标位置
     */
    public static void moveFocus(final ImageView focus, View host, int mode, int duration, int offsets, final PointF endPoint)
    {

        // Runs the same linear move and resize as ANIM_MODE_MOVE_SCALE. The target position is
        // endPoint itself, with no offsets subtracted, while the end size is still the host size
        // plus offsets on each side. The mode argument is never read.
        final float startX = focus.getX();
        final float startY = focus.getY();
        final int startWidth = focus.getWidth();
        final int startHeight = focus.getHeight();

        final int endWidth = host.getWidth() + offsets * 2;
        final int endHeight = host.getHeight() + offsets * 2;

        // endPoint is read inside the listener on every frame, so changing that object while the
        // animation runs moves the target.
        ValueAnimator va = new ValueAnimator();
        va.setDuration(duration);
        va.setObjectValues(new PointF(0, 0));
        va.setInterpolator(new LinearInterpolator());

        va.setEvaluator(new TypeEvaluator<PointF>()
        {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue)
            {
                PointF pointF = new PointF();
                pointF.x = fraction;
                pointF.y = fraction;

                return pointF;
            }
        });
        va.start();

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {

            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {

                // fraction的取值范围是 [0,1]
                PointF point = (PointF) animation.getAnimatedValue();
                float fraction = point.x;

                // 更新焦点框的位置
                focus.setX(startX + (endPoint.x - startX) * fraction);
                focus.setY(startY + (endPoint.y - startY) * fraction);


                // 更新焦点框大小
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focus.getLayoutParams();
                // For example, a start width of 0 before layout and a host width of 180 with
                // offsets 10 animate from 0 to 200, giving 100 at fraction 0.5.
                params.width = (int) (startWidth + (endWidth - startWidth) * fraction);
                params.height = (int) (startHeight + (endHeight - startHeight) * fraction);
                focus.setLayoutParams(params);
            }
        });
    }

}

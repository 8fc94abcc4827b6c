/*
 * Draws a pulsing focus frame around a rectangle and animates it when the target changes. Each
 * draw builds the frame from four shared bitmaps stretched into bands above and below currentRect,
 * plus corner pieces beside each end and a thin white bar in each band. setFocusRect with bounds,
 * or with a view whose window position onDraw reads later, starts a move from the current place
 * over animDuration. setDrawFromMiddle instead grows the frame out from the target's centre. Once
 * nothing moves, onDraw steps an alpha pulse and queues a handler message 40 ms ahead.
 */
package com.yunos.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.yunos.magicsquare.sdk.R$drawable;

import java.util.Date;

public class ViewFocusFrame extends View {
    
    /**
     * Static, so all four frame bitmaps are shared by every ViewFocusFrame; setViewFocusBitmap,
     * which runs in each constructor, replaces them for all instances.
     */
    private static Bitmap focusUpBitmap = null;
    private static Bitmap focusDownBitmap = null;
    private static Bitmap focusLeftBitmap = null;
    private static Bitmap focusRightBitmap = null;
    /**
     * Static paint for the frame bitmaps; pulseAlpha changes its alpha, which therefore applies to
     * every instance.
     */
    private static Paint framePaint = new Paint();
    private static int frameAlpha = 125;
    /**
     * Starting values only: updateSizes overwrites both from scaleX (38 and 18 at scale 1) when an
     * instance is built, and being static, the result applies to all instances.
     */
    private static int cornerHeight = 13;
    private static int cornerOffset = 12;
    /**
     * currentRect is where the frame is drawn on this frame, previousRect is where the current
     * move started, and targetRect is where it ends.
     */
    private Rect currentRect = new Rect();
    private Rect previousRect = new Rect();
    private Rect frameBounds = new Rect();
    private Rect frameBounds2 = new Rect();
    private Rect drawRect = new Rect();
    private Rect barRect = new Rect();
    private Bitmap customBitmap;
    private FocusFrameMoveListener animateEndListener;
    private Rect focusedViewRect;
    private Rect targetRect;
    private float animProgress;
    private int focusWidth;
    /**
     * Used by updateSizes to build the initial target: a 1920x1080 area grown by cornerOffset on
     * each side.
     */
    private int viewWidth = 1920;
    private int viewHeight = 1080;
    private int[] focusedViewLocation = new int[2];
    /**
     * Move duration in milliseconds; each step divides elapsed time by it.
     */
    private long animDuration = 300;
    private long animElapsed = 0;
    
    private long animStartTime;
    /**
     * When false, moves and the middle expansion jump straight to the target instead of animating.
     */
    private boolean animOn = true;
    private boolean animating = false;
    
    private View focusedView;
    private boolean focusVisible = true;
    private float scaleX = 1f;
    private float scaleY = 1f;
    
    /**
     * Both are only ever 0 here, so they add nothing to the drawFrame coordinates.
     */
    private int offsetY = 0;
    private int offsetX = 0;
    
    private Paint shadowPaint = new Paint();
    
    /**
     * Height of the upper band, measured in drawFrame and reused there for the height of the lower
     * band.
     */
    private int barHeight = 0;
    private boolean drawingFromMiddle = false;
    /**
     * Upper limit of the pulsing alpha; the lower limit of 125 is fixed in pulseAlpha.
     */
    private int maxAlpha = 255;
    private boolean alphaIncreasing = true;
    
    private boolean pulseEnabled = true;
    /**
     * True when focusedView's window position must be read on the next draw; it starts true but
     * does nothing until a view is given.
     */
    private boolean needsLocate = true;
    private boolean needsRefresh = false;
    /*
     * 使用 DST_ATOP 混合模式的画笔
     */
    Paint paint = new Paint();
    /*
     * 是否显示聚焦框顶部图
     */
    private boolean showTopBitmap = false;

    public ViewFocusFrame(Context curContext) {
        super(curContext);
        initFrame();
    }

    public ViewFocusFrame(Context curContext, AttributeSet curAttributeSet) {
        super(curContext, curAttributeSet);
        initFrame();
    }

    public ViewFocusFrame(Context curContext, AttributeSet curAttributeSet, int defaultStyleAttr) {
        super(curContext, curAttributeSet, defaultStyleAttr);
        initFrame();
    }

    /*
     * 核心
     */
    private void drawFrame(Canvas canvas) {
        
        /*************************** 1、上层 ***************************/
        frameBounds.set(0, 0, 100, cornerHeight + cornerOffset);
        // Upper edge traced with cornerHeight 38, cornerOffset 18, offsetY 0 and currentRect.top
        // 100: the band spans y 70..126, the solid edge 88..108 and the white bar 94..98. Each 30
        // px wide corner spans y 68..118 just outside the left or right edge.
        frameBounds2.set(0, 0, 100, cornerHeight + cornerOffset);
        
        // 聚焦上一层第一部分（背景+圆角部分）
        int drawRectLeft = currentRect.left;
        int drawRectTop = currentRect.top - cornerHeight - offsetY + 8;
        int drawRectRight = currentRect.right;
        int drawRectBottom = currentRect.top + cornerOffset - offsetY + 8;
        drawRect.set(drawRectLeft + 0, drawRectTop, drawRectRight + 0, drawRectBottom);
        canvas.drawBitmap(focusUpBitmap, null, drawRect, framePaint);
        // barHeight, 56 in the trace above, sets the lower band's height, so this upper part must
        // be drawn first.
        barHeight = drawRect.bottom - drawRect.top;
        
        
        // 聚焦上一层第一部分（实心边缘部分）
        int upRectLeft = currentRect.left;
        int upRectTop = currentRect.top + cornerOffset - offsetY - 30;
        int upRectRight = currentRect.right;
        int upRectBottom = currentRect.top + cornerOffset - offsetY - 10;
        drawRect.set(upRectLeft + 0, upRectTop, upRectRight + 0, upRectBottom);
        canvas.drawBitmap(focusDownBitmap, null, drawRect, framePaint);
        
        // 聚焦上一层第一部分（白色横条）
        int shadowRectLeft = currentRect.left;
        int shadowRectTop = currentRect.top + cornerOffset - offsetY - 24;
        int shadowRectRight = currentRect.right;
        int shadowRectBottom = currentRect.top + cornerOffset - offsetY - 20;
        barRect.set(shadowRectLeft + 0, shadowRectTop, shadowRectRight + 0, shadowRectBottom);
        shadowPaint.setColor(Color.WHITE);
        // shadowPaint keeps this white colour and alpha 185 for the lower bar, which draws with it
        // without setting them again.
        shadowPaint.setAlpha(185);
        canvas.drawRect(barRect, shadowPaint);
        
        
        // 聚焦上一层第一部分（左侧圆角）
        int roundRectLeft = currentRect.left - 30;
        int roundRectTop = currentRect.top + cornerOffset - offsetX - 50;
        int roundRectRight = currentRect.left;
        int roundRectBottom = currentRect.top + cornerOffset - offsetY;
        drawRect.set(roundRectLeft, roundRectTop, roundRectRight, roundRectBottom);
        canvas.drawBitmap(focusLeftBitmap, null, drawRect, framePaint);
        
        // 聚焦上一层第一部分（右侧圆角）
        int roundRectLeft2 = currentRect.right;
        int roundRectTop2 = currentRect.top + cornerOffset - offsetX - 50;
        int roundRectRight2 = currentRect.right + 30;
        int roundRectBootm2 = currentRect.top + cornerOffset - offsetY;
        drawRect.set(roundRectLeft2, roundRectTop2, roundRectRight2, roundRectBootm2);
        canvas.drawBitmap(focusRightBitmap, null, drawRect, framePaint);
        
        
        /*************************** 2、下层 ***************************/
        
        // 聚焦下一层第一部分（背景+圆角部分）
        int drawRect2Left = currentRect.left;
        // Lower edge traced with currentRect.bottom 300 and the same values: the band spans
        // 287..328, its height being barHeight minus 15. The solid edge spans 279..323, the white
        // bar 302..306, and each corner 292..324.
        int drawRect2Top = currentRect.bottom - cornerOffset + offsetY + 5;
        int drawRect2Right = currentRect.right;
        int drawRect2Bottom = currentRect.bottom - cornerOffset + offsetY + barHeight - 10;
        drawRect.set(drawRect2Left + 0, drawRect2Top, drawRect2Right + 0, drawRect2Bottom);
        canvas.drawBitmap(focusUpBitmap, null, drawRect, framePaint);
        
        // 聚焦下一层第一部分（实心边缘部分）
        int downRectLeft = currentRect.left;
        int downRectTop = currentRect.bottom - cornerOffset + offsetY - 3;
        int downRectRight = currentRect.right;
        int downRectBottom = currentRect.bottom + cornerHeight + offsetY - 15;
        drawRect.set(downRectLeft + 0, downRectTop, downRectRight + 0, downRectBottom);
        canvas.drawBitmap(focusDownBitmap, null, drawRect, framePaint);
        
        // 聚焦下一层第一部分（白色横条）
        int shadowRect2Left = currentRect.left + 0;
        int shadowRect2Top = currentRect.bottom - cornerOffset + offsetY + 20;
        int shadowRect2Right = currentRect.right + 0;
        int shadowRect2Bottom = currentRect.bottom - cornerOffset + offsetY + 24;
        barRect.set(shadowRect2Left, shadowRect2Top, shadowRect2Right, shadowRect2Bottom);
        canvas.drawRect(barRect, shadowPaint);
        
        
        // 聚焦下一层第一部分（左侧圆角）
        int roundRect2Left = currentRect.left + 0 - 30;
        int roundRect2Top = currentRect.bottom - cornerOffset + offsetY + 10;
        int roundRect2Right = currentRect.left + 0;
        int roundRect2Bottom = currentRect.bottom - cornerOffset + offsetY + 42;
        
        drawRect.set(roundRect2Left, roundRect2Top, roundRect2Right, roundRect2Bottom);
        canvas.drawBitmap(focusLeftBitmap, null, drawRect, framePaint);
        
        // 聚焦下一层第一部分（右侧圆角）
        int roundRect3Left = currentRect.right + 0;
        int roundRect3Top = currentRect.bottom - cornerOffset + offsetY + 10;
        int roundRect3Right = currentRect.right + 0 + 30;
        int roundRect3Bottom = currentRect.bottom - cornerOffset + offsetY + 42;
        
        drawRect.set(roundRect3Left, roundRect3Top, roundRect3Right, roundRect3Bottom);
        canvas.drawBitmap(focusRightBitmap, null, drawRect, framePaint);
    }

    /**
     * Loads the default frame drawables, derives the corner sizes and the initial target from
     * scaleX, then gives paint a DST_ATOP transfer mode.
     */
    private void initFrame() {

        setViewFocusBitmap(getContext().getResources(), R$drawable.alisdk_focus_up,
                R$drawable.alisdk_focus_down, R$drawable.alisdk_focus_left,
                R$drawable.alisdk_focus_right);

        updateSizes();
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    private void updateSizes() {
        
        // cornerHeight = 38 cornerOffset = 18
        cornerHeight = (int) (38 * this.scaleX);
        // At scaleX 1, cornerHeight is 38 and cornerOffset is 18; with the 1920x1080 defaults, the
        // initial target is (-18, -18, 1938, 1098).
        cornerOffset = (int) (18 * this.scaleX);
        
        targetRect = new Rect(-cornerOffset, -cornerOffset, viewWidth + cornerOffset, viewHeight
                + cornerOffset);
        // Allocated once here; onDraw later overwrites it in place with the focused view's window
        // bounds.
        focusedViewRect = new Rect(-cornerOffset, -cornerOffset, viewWidth + cornerOffset,
                viewHeight + cornerOffset);
        invalidate();
    }
    
    /**
     * Steps the alpha by 6 per call between 125 and maxAlpha and reverses at each end. From 125 it
     * takes 22 calls to pass 255 (257, clamped), and 22 more to drop below 125 (123, clamped).
     */
    private void pulseAlpha() {
        
        if (alphaIncreasing) {
            frameAlpha += 6;
            if (frameAlpha > maxAlpha) {
                alphaIncreasing = false;
                frameAlpha = maxAlpha;
            }
        }
        
        else {
            frameAlpha -= 6;
            if (frameAlpha < 125) {
                alphaIncreasing = true;
                frameAlpha = 125;
            }
        }

        framePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        framePaint.setAlpha(frameAlpha);
    }

    /*
     * 逐帧计算焦点框从原位置移向目标位置
     */
    private void animateRectStep() {
        
        // The fraction is elapsed wall time over animDuration: 150 ms into a 300 ms move gives
        // 0.5.
        animElapsed = new Date().getTime() - animStartTime;
        
        float timingFraction = (float)animElapsed/(float)animDuration;

        /*************************** 1、时间到：直接定位到目标 ********************/
        if (timingFraction >= 1.0f) {
            
            animating = false;
            // Snapping to the target and copying it into previousRect makes the next move start
            // from here; onMoveEnd fires on the frame that reaches the duration.
            currentRect.set(targetRect);
            previousRect.set(currentRect);
            
            // 触发回调监听器
            if (animateEndListener != null) {
                animateEndListener.onMoveEnd();
            }
        } 
        
        
        /*************************** 2、动画途中：按进度插值各边 ********************/
        else {
            
            // 动画的速率（不平均）
            if (interpolator != null) {
                animProgress = interpolator.getInterpolation(timingFraction);
            }
            
            else {
                animProgress = timingFraction;
            }
            
            
            focusWidth = targetRect.right - targetRect.left;
            // Each edge moves separately between previousRect and targetRect by animProgress, so
            // the size can change during a move: left going from 100 to 400 at progress 0.5 gives
            // 100 + 150 = 250.
            int currentLeft = previousRect.left
                    + (int) (animProgress * (targetRect.left - previousRect.left));
            int currentTop = previousRect.top
                    + (int) (animProgress * (targetRect.top - previousRect.top));
            int currentRight = previousRect.right
                    + (int) (animProgress * (targetRect.right - previousRect.right));
            int currentBottom = previousRect.bottom
                    + (int) (animProgress * (targetRect.bottom - previousRect.bottom));
            
            currentRect.set(currentLeft, currentTop, currentRight, currentBottom);
        }
    }

    /**
     * Marks a move as running, tells the listener it has started, and requests the draw that runs
     * the first step; onDraw keeps invalidating until animating is cleared.
     */
    private void startFocusMove() {
        animating = true;

        if (animateEndListener != null) {
            
            animateEndListener.onMoveStart();
        }

        invalidate();
    }

    /*
     * 从中间向两侧展开焦点框（总时长600毫秒）
     */
    public void expandFromMiddle() {
        
        // Measured from the start time set in setDrawFromMiddle.
        animElapsed = new Date().getTime() - animStartTime;
        double timingFraction = animElapsed / 600.0;
        // 已经展开完：直接定坐标
        if (timingFraction >= 1) {
            
            drawingFromMiddle = false;
            currentRect.set(targetRect);
            previousRect.set(currentRect);
        } 
        
        // 展开途中：计算左右两边的坐标
        else {
            
            focusWidth = targetRect.right - targetRect.left;
            
            // Both edges move outward from the centre at focusWidth per unit of timingFraction, so
            // the width is 2 times focusWidth times t. For a 200 px target at left 0, t = 0.25
            // (150 ms) gives 50..150, and the full width comes at t = 0.5.
            double leftD = targetRect.left + (focusWidth / 2.0f - (float) focusWidth * timingFraction);
            int currentLeft = (int) leftD;
            int currentRight = (int) (timingFraction * (float) focusWidth + focusWidth / 2.0f + targetRect.left);
            
            // 宽度已接近目标宽度：直接定坐标
            if (currentRight - currentLeft > focusWidth - 5) {
                
                // Any width above focusWidth minus 5 snaps to the target; for a 200 px target that
                // happens once t passes about 0.49, near 293 ms.
                drawingFromMiddle = false;
                currentRect.set(targetRect);
                previousRect.set(currentRect);
            } else {
                currentRect.set(currentLeft, targetRect.top, currentRight, targetRect.bottom);
            }
        }
    }

    public long getAnimTimeTotal() {
        
        return animDuration;
    }

    public Interpolator getInterpolator() {
        
        return interpolator;
    }

    /**
     * Receives the delayed messages queued by setFocusVisible (0 and 1) and by the idle pulse in
     * onDraw (2).
     */
    private Handler handler = new FocusFrameHandler(this);

    int state = 0;
    Interpolator interpolator = null;

    /**
     * Each visible draw turns a pending focusedView into a target and advances either the middle
     * expansion or the move. It then draws the frame and schedules what follows: an immediate
     * invalidate while anything moves, or a pulse step plus message 2 after 40 ms once still.
     * While focusVisible is false, nothing at all happens, not even the base draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (focusVisible == true) {
            
            if (needsLocate && focusedView != null) {
                
                // The target is taken in window coordinates but drawn in this view's own
                // coordinates; the two coincide when this view starts at the window's top-left.
                focusedView.getLocationInWindow(focusedViewLocation);

                focusedViewRect.set(focusedViewLocation[0], focusedViewLocation[1],
                        focusedViewLocation[0] + focusedView.getWidth(), focusedViewLocation[1]
                                + focusedView.getHeight());

                // Starts a move from currentRect to the view's bounds, with setFocusRect's top and
                // bottom insets applied.
                setFocusRect(focusedViewRect);

                needsLocate = false;
            }

            /*************************** 1、从中间展开 ********************/
            if (drawingFromMiddle) {
                
                // The middle expansion takes precedence: on those frames the move branch is
                // skipped.
                if (animOn) {
                    // 拉伸框
                    expandFromMiddle();
                } else {
                    drawingFromMiddle = false;
                    currentRect.set(targetRect);
                    previousRect.set(currentRect);
                }
            }
            
            /*************************** 2、正常移动 ********************/
            else {
                
                if (animating) {
                    
                    if (animOn) {
                        
                        // 计算本帧位置
                        animateRectStep();
                    }
                    
                    else {
                        
                        // 直接移动
                        if (animating) {
                            
                            currentRect.set(targetRect);
                            previousRect.set(currentRect);
                            
                            animating = false;
                        }
                    }
                    
                }
            }
            
            
            // 展开宽度超过目标宽度时直接定位
            if (drawingFromMiddle
                    && currentRect.right - currentRect.left > targetRect.right - targetRect.left) {
                
                // Any expansion wider than the target ends both animations at the target.
                drawingFromMiddle = false;
                animating = false;
                
                currentRect.set(targetRect);
                previousRect.set(currentRect);
            }

            
            if (needsRefresh) {
                
                if (animOn) {
                    
                    animateRectStep();

                } else {
                    
                    currentRect.set(targetRect);
                    previousRect.set(currentRect);
                    
                    animating = false;
                }
                
                needsRefresh = false;
            }

            // 核心方法：聚焦刻画
            drawFrame(canvas);

            
            // 判断状态并执行下一个状态
            if (drawingFromMiddle) {
                invalidate();
            } 
            
            else if (animating) {
                invalidate();
            } 
            
            else if (pulseEnabled) {
                pulseAlpha();
                // While still, each draw steps the alpha and queues message 2 for 40 ms later
                // instead of invalidating at once.
                handler.sendEmptyMessageDelayed(2, 40);
            }

            super.onDraw(canvas);
        }
    }

    /**
     * With false, the next draw jumps any pending move or expansion straight to its target.
     */
    public void setAnimOn(boolean value) {
        
        this.animOn = value;
    }

    /**
     * Milliseconds; it also affects a move already running, since every step divides by it.
     */
    public void setAnimTimeTotal(long newText) {
        
        this.animDuration = newText;
    }

    public void setAnimateEndListner(FocusFrameMoveListener curFocusFrameMoveListner) {
        
        this.animateEndListener = curFocusFrameMoveListner;
    }

    public void setBitmap(Bitmap bitmap) {
        
        customBitmap = bitmap;
    }

    /**
     * Collapses currentRect to the horizontal centre of the current target and restarts the clock
     * for expandFromMiddle. For a target from 0 to 201, left becomes 100 and right 101. It reads
     * targetRect as it is now and does not invalidate.
     */
    public void setDrawFromMiddle(boolean value) {
        
        drawingFromMiddle = value;
        int left = targetRect.left + (targetRect.right - targetRect.left) / 2;
        int right = targetRect.right - (targetRect.right - targetRect.left) / 2;

        currentRect.set(left, targetRect.top, right, targetRect.bottom);

        animElapsed = 0;
        animStartTime = new Date().getTime();
    }

    /**
     * Starts a move from wherever the frame is now, even mid-move, to the given bounds moved in by
     * 5*scaleY at the top and 9*scaleY at the bottom: (100,100,300,300) at scale 1 becomes
     * (100,105,300,291). The alpha pulse restarts at 125, rising.
     */
    public void setFocusRect(int left, int top, int right, int bottom) {
        
        frameAlpha = 125;
        alphaIncreasing = true;
        previousRect.set(currentRect);

        // 目标矩形：顶部下移 5*scaleY，底部上移 9*scaleY，左右不变
        int scrollRectLeft = (int) (left + 0 * scaleX);
        int scrollRectTop = (int) (top + 5 * scaleY);
        int scrollRectRight = (int) (right - 0 * scaleX);
        int scrollRectBottom = (int) (bottom - 9 * scaleY);
        targetRect.set(scrollRectLeft, scrollRectTop, scrollRectRight, scrollRectBottom);
        
        animElapsed = 0;
        animStartTime = new Date().getTime();

        startFocusMove();
    }

    public void setFocusRect(Rect rect) {
        
        setFocusRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Only records the view; its position is read on a later onDraw, after layout, and no redraw
     * is requested here. A null view leaves the previous one in place.
     */
    public void setFocusRect(View view) {
        
        if (view != null) {

            needsLocate = true;
            focusedView = view;
        }
    }

    /**
     * Hiding skips all of onDraw, including the pulse scheduling, so the idle loop stops until the
     * frame is visible again.
     */
    public void setFocusVisible(boolean value) {
        
        focusVisible = value;
        invalidate();
    }

    public void setFocusVisible(boolean value, int delay) {
        
        // A negative delay is treated as 0; message 0 is queued for true and message 1 for false.
        if (delay < 0)
            delay = 0;
        
        if (value) {
            handler.sendEmptyMessageDelayed(0, delay);
        } 
        else {
            handler.sendEmptyMessageDelayed(1, delay);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        
        this.interpolator = interpolator;
    }

    public void setIsShowTopBitmap(boolean isShowTopBitmap) {
        
        this.showTopBitmap = isShowTopBitmap;
    }

    /**
     * Decodes into the static fields on the calling thread, so every instance switches to the new
     * bitmaps.
     */
    public void setViewFocusBitmap(Resources res, int upResId, int downResId, int leftResId,
            int rightResId) {
        
        focusUpBitmap = BitmapFactory.decodeResource(res, upResId);
        focusDownBitmap = BitmapFactory.decodeResource(res, downResId);
        focusLeftBitmap = BitmapFactory.decodeResource(res, leftResId);
        focusRightBitmap = BitmapFactory.decodeResource(res, rightResId);
    }

}

/*
 * Draws an animated focus frame: four edge bitmaps and two translucent white lines are painted
 * along the top and bottom of a rectangle that glides toward the last requested bounds.
 * setFocusBounds or setFocusRect(Rect) sets a target and starts a linear move, 300 ms by default,
 * from the current rectangle. setFocusRect(View) defers measuring the view until the next draw,
 * and setDrawFromMiddle starts a widening animation from the target's center. onDraw advances
 * whichever animation is active, paints, and keeps invalidating while one runs. arrowHeight,
 * arrowOffset, bitmapPaint and pulseAlpha are static, so all instances share them.
 */
package com.de.aligame.core.ui.view;

import galritix.FocusFrameHandler;
import galritix.ResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

public class ViewFocusFrame extends View {
    /**
     * Static, so updateFrameSize overwrites these for every instance; at scale 1 they become 38
     * and 18.
     */
    private static int arrowHeight = 13;
    private static int arrowOffset = 12;
    private static Paint bitmapPaint = new Paint();
    /**
     * Feeds the static bitmapPaint, so all instances pulse together and each draw of any instance
     * advances it.
     */
    private static int pulseAlpha = 50;
    private View focusView;
    /**
     * False after setFocusRect(View), which tells the next onDraw to measure focusView once;
     * onDraw then sets it back to true.
     */
    private boolean needsFocusRect;
    private int focusWidth;
    private Rect targetRect;
    private Rect focusViewRect;
    private Bitmap upBitmap;
    private Bitmap downBitmap;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    /**
     * currentRect is what gets drawn; startRect is where the current move began, and targetRect is
     * where it ends.
     */
    private Rect currentRect = new Rect();
    private Rect startRect = new Rect();
    private Rect edgeRectA = new Rect();
    private Rect edgeRectB = new Rect();
    private Rect drawRect = new Rect();
    private Rect lineRect = new Rect();
    /**
     * Used only to size the initial rectangles, which extend arrowOffset beyond a 1920 by 1080
     * area on every side.
     */
    private int screenWidth = 1920;
    private int screenHeight = 1080;
    private int[] focusLocation = new int[2];
    /**
     * Shared clock for both the move and the expand animation; setFocusBounds and
     * setDrawFromMiddle each reset it.
     */
    private long animStartTime;
    private long animTimeTotal = 300L;
    private long animDuration;
    private long elapsedTime = 0L;
    private boolean animOn = true;
    private boolean animating = false;
    /**
     * onDraw draws nothing until this is true, so setFocusVisible(true) is needed for the frame to
     * appear.
     */
    private boolean focusVisible = false;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private int offsetY = 0;
    private int offsetX = 0;
    private Paint edgePaint = new Paint();
    private int spare1 = 0;
    private int upArrowHeight = 0;
    private int spare2 = 0;
    private int spare3 = 0;
    /**
     * Starts true, so the first draws run expandFrame, which takes precedence over a move in
     * onDraw.
     */
    private boolean expanding = true;
    /**
     * Upper bound for the pulse; the lower bound of 50 is fixed in updatePulseAlpha.
     */
    private int maxAlpha = 255;
    private boolean pulseUp = true;
    private int expandDuration = 1200;
    private Handler handler = new FocusFrameHandler(this);

    public ViewFocusFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFocusFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps(context);
    }

    private void loadBitmaps(Context context) {
        this.upBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.findDrawable(context, "ali_de_bd_focus_up"));
        this.downBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.findDrawable(context, "ali_de_bd_focus_down"));
        this.leftBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.findDrawable(context, "ali_de_bd_focus_left"));
        this.rightBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.findDrawable(context, "ali_de_bd_focus_right"));
        updateFrameSize();
    }

    /**
     * Scales the arrow sizes by scaleX and resets both rectangles to just outside the whole screen
     * area, for example (-18, -18, 1938, 1098) at scale 1.
     */
    private void updateFrameSize() {
        arrowHeight = (int) (38.0F * this.scaleX);
        arrowOffset = (int) (18.0F * this.scaleX);
        this.targetRect = new Rect(-arrowOffset, -arrowOffset, arrowOffset + this.screenWidth, arrowOffset + this.screenHeight);
        this.focusViewRect = new Rect(-arrowOffset, -arrowOffset, arrowOffset + this.screenWidth, arrowOffset + this.screenHeight);
        invalidate();
    }

    /**
     * Steps alpha by 3 per call and bounces between 50 and maxAlpha, clamping any overshoot to the
     * bound at the turn. With a floor of 50 and a ceiling of 255, one full cycle takes about 138
     * calls.
     */
    private void updatePulseAlpha() {
        if (this.pulseUp) {
            pulseAlpha = 3 + pulseAlpha;
            if (pulseAlpha > this.maxAlpha) {
                this.pulseUp = false;
                pulseAlpha = this.maxAlpha;
            }
        } else {
            pulseAlpha -= 3;
            if (pulseAlpha < 50) {
                this.pulseUp = true;
                pulseAlpha = 50;
            }
        }
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setAlpha(pulseAlpha);
    }

    /**
     * Linearly interpolates each edge from startRect to targetRect by elapsed time over
     * animDuration. With start left 0, target left 100 and 150 of 300 ms elapsed, left becomes 50.
     * At progress 1 or more, the move ends exactly on the target and startRect follows it.
     */
    private void interpolateFocus() {
        elapsedTime = new Date().getTime() - this.animStartTime;
        double progress = (double) elapsedTime / animDuration;
        if (progress >= 1.0D) {
            this.animating = false;
            currentRect.set(this.targetRect);
            startRect.set(currentRect);
            return;
        }
        this.focusWidth = (this.targetRect.right - this.targetRect.left);
        int deltaLeft = (int) ((this.targetRect.left - this.startRect.left) * progress);
        int deltaTop = (int) ((this.targetRect.top - this.startRect.top) * progress);
        int deltaRight = (int) ((this.targetRect.right - this.startRect.right) * progress);
        int deltaBottom = (int) ((this.targetRect.bottom - this.startRect.bottom) * progress);
        this.currentRect.set(deltaLeft + this.startRect.left,
                deltaTop + this.startRect.top,
                deltaRight + this.startRect.right,
                deltaBottom + this.startRect.bottom);
    }

    private void startAnim() {
        this.animating = true;
        invalidate();
    }

    /**
     * Grows currentRect symmetrically from the target's horizontal center, at full height, with
     * width 2 x focusWidth x progress. For a target from 100 to 300 with 300 of 1200 ms elapsed,
     * progress is 0.25, giving 150 to 250. It snaps to the target once the width exceeds
     * focusWidth - 5; here that happens past progress 0.4875, so the expansion finishes in a
     * little under half of expandDuration.
     */
    public void expandFrame() {
        this.elapsedTime = new Date().getTime() - this.animStartTime;
        double progress = (double) this.elapsedTime / this.expandDuration;
        if (progress >= 1.0D) {
            this.expanding = false;
            this.currentRect.set(this.targetRect);
            this.startRect.set(this.currentRect);
            return;
        }
        this.focusWidth = this.targetRect.right - this.targetRect.left;
        int left = (int) (this.targetRect.left + (this.focusWidth / 2.0F - this.focusWidth * progress));
        int right = (int) (this.targetRect.left + (this.focusWidth / 2.0F + progress * this.focusWidth));
        if (right - left > this.focusWidth - 5) {
            this.expanding = false;
            this.currentRect.set(this.targetRect);
            this.startRect.set(this.currentRect);
            return;
        }
        this.currentRect.set(left, this.targetRect.top, right, this.targetRect.bottom);
    }

    /**
     * Starts the move from wherever the frame currently is, not from the last target, so a call
     * made mid-animation continues from the drawn position without a jump. The target is inset by
     * 5 px at the top and 9 px at the bottom, times scaleY; the horizontal offsets are zero.
     */
    public void setFocusBounds(int left, int top, int right, int bottom) {
        this.startRect.set(this.currentRect);
        this.targetRect.set((int) (left + 0.0F * this.scaleX),
                (int) (top + 5.0F * this.scaleY),
                (int) (right - 0.0F * this.scaleX),
                (int) (bottom - 9.0F * this.scaleY));
        this.animDuration = animTimeTotal;
        this.elapsedTime = 0L;
        this.animStartTime = new Date().getTime();
        startAnim();
    }

    /**
     * The framework calls computeScroll while drawing, so invalidating here requests another frame
     * each time and keeps the pulse alpha advancing even when no animation runs.
     */
    public void computeScroll() {
        invalidate();
    }

    public long getAnimTimeTotal() {
        return this.animTimeTotal;
    }

    protected void onDraw(Canvas canvas) {
        if (!focusVisible) {
            return;
        }
        // Measures focusView in window coordinates once after setFocusRect(View) and passes that
        // rectangle to setFocusBounds, which starts a move toward it.
        if (!this.needsFocusRect && this.focusView != null) {
            this.focusView.getLocationInWindow(this.focusLocation);
            this.focusViewRect.set(this.focusLocation[0],
                    this.focusLocation[1],
                    this.focusLocation[0] + this.focusView.getWidth(),
                    this.focusLocation[1] + this.focusView.getHeight());
            setFocusRect(this.focusViewRect);
            this.needsFocusRect = true;
        }
        // An active expansion is advanced before any move. With animOn false, either animation
        // jumps straight to the target and its flags clear.
        if (this.expanding) {
            if (this.animOn) {
                expandFrame();
            } else {
                this.currentRect.set(this.targetRect);
                this.startRect.set(this.currentRect);
                this.expanding = false;
                this.animating = false;
            }
        } else if (this.animating) {
            if (this.animOn) {
                interpolateFocus();
            } else {
                this.currentRect.set(this.targetRect);
                this.startRect.set(this.currentRect);
                this.animating = false;
            }
        }
        // Guard that ends an expansion once currentRect is already wider than the target.
        if ((this.expanding) && (this.currentRect.right - this.currentRect.left > this.targetRect.right - this.targetRect.left)) {
            this.expanding = false;
            this.animating = false;
            this.currentRect.set(this.targetRect);
            this.startRect.set(this.currentRect);
        }
        // Each edge gets the up and down bitmaps stretched across the rectangle's width, with a 4
        // px white line between them and 30 px wide left and right pieces just outside the
        // corners; offsetX and offsetY shift these pieces.
        this.edgeRectA.set(0, 0, 100, arrowHeight + arrowOffset);
        this.edgeRectB.set(0, 0, 100, arrowHeight + arrowOffset);
        // up bitmap, top edge
        this.drawRect.set(this.currentRect.left + 0,
                this.currentRect.top - arrowHeight - this.offsetY + 8,
                this.currentRect.right + 0,
                this.currentRect.top + arrowOffset - this.offsetY + 8);
        canvas.drawBitmap(this.upBitmap, null, this.drawRect, bitmapPaint);
        // The drawn height of the top up-bitmap is reused below to size the bottom up-bitmap.
        this.upArrowHeight = (this.drawRect.bottom - this.drawRect.top);
        // down bitmap, top edge
        this.drawRect.set(this.currentRect.left + 0, this.currentRect.top + arrowOffset - this.offsetY - 30, this.currentRect.right + 0, this.currentRect.top + arrowOffset - this.offsetY - 10);
        canvas.drawBitmap(this.downBitmap, null, this.drawRect, bitmapPaint);
        // line
        this.lineRect.set(this.currentRect.left + 0,
                this.currentRect.top + arrowOffset - this.offsetY - 24,
                this.currentRect.right + 0,
                this.currentRect.top + arrowOffset - this.offsetY - 20);
        // -1 is the ARGB int for opaque white; the alpha is then lowered to 185.
        this.edgePaint.setColor(-1);
        this.edgePaint.setAlpha(185);
        canvas.drawRect(this.lineRect, this.edgePaint);
        // left bitmap, top edge
        this.drawRect.set(this.currentRect.left + 0 - 30,
                this.currentRect.top + arrowOffset - this.offsetX - 50,
                this.currentRect.left + 0,
                this.currentRect.top + arrowOffset - this.offsetY);
        canvas.drawBitmap(this.leftBitmap, null, this.drawRect, bitmapPaint);
        // right bitmap, top edge
        this.drawRect.set(this.currentRect.right + 0,
                this.currentRect.top + arrowOffset - this.offsetX - 50,
                this.currentRect.right + 30,
                this.currentRect.top + arrowOffset - this.offsetY);
        canvas.drawBitmap(this.rightBitmap, null, this.drawRect, bitmapPaint);
        // up bitmap, bottom edge
        this.drawRect.set(this.currentRect.left + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + 5,
                this.currentRect.right + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + this.upArrowHeight - 10);
        canvas.drawBitmap(this.upBitmap, null, this.drawRect, bitmapPaint);
        // down bitmap, bottom edge
        this.drawRect.set(this.currentRect.left + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + -3,
                this.currentRect.right + 0,
                this.currentRect.bottom + arrowHeight + this.offsetY + -15);
        canvas.drawBitmap(this.downBitmap, null, this.drawRect, bitmapPaint);
        // line again
        this.lineRect.set(this.currentRect.left + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + 20,
                this.currentRect.right + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + 24);
        canvas.drawRect(this.lineRect, this.edgePaint);
        // left bitmap, bottom edge
        this.drawRect.set(this.currentRect.left + 0 - 30,
                this.currentRect.bottom - arrowOffset + this.offsetY + 10,
                this.currentRect.left + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + 42);
        canvas.drawBitmap(this.leftBitmap, null, this.drawRect, bitmapPaint);
        // right bitmap, bottom edge
        this.drawRect.set(this.currentRect.right + 0,
                this.currentRect.bottom - arrowOffset + this.offsetY + 10,
                this.currentRect.right + 30,
                this.currentRect.bottom - arrowOffset + this.offsetY + 42);
        canvas.drawBitmap(this.rightBitmap, null, this.drawRect, bitmapPaint);
        // Alpha changes after painting, so the new value applies to the next frame.
        updatePulseAlpha();
        // Keeps requesting frames only while an expansion or a move is still in progress.
        if (this.expanding) {
            invalidate();
        } else if (this.animating) {
            invalidate();
        }
        super.onDraw(canvas);
    }

    public void setAnimOn(boolean animOn) {
        this.animOn = animOn;
    }

    /**
     * Takes effect on the next setFocusBounds, which copies it into animDuration.
     */
    public void setAnimTimeTotal(long animTimeTotal) {
        this.animTimeTotal = animTimeTotal;
    }

    /**
     * Collapses currentRect to zero width at the target's horizontal center (one pixel for an odd
     * width) and restarts the clock. Passing true then lets onDraw widen it through expandFrame.
     * It reads targetRect, so the target should be set first.
     */
    public void setDrawFromMiddle(boolean drawFromMiddle) {
        this.expanding = drawFromMiddle;
        int midLeft = this.targetRect.left + (this.targetRect.right - this.targetRect.left) / 2;
        int midRight = this.targetRect.right - (this.targetRect.right - this.targetRect.left) / 2;
        this.currentRect.set(midLeft, this.targetRect.top, midRight, this.targetRect.bottom);
        this.elapsedTime = 0L;
        this.animStartTime = new Date().getTime();
    }

    public void setFocusRect(Rect rect) {
        setFocusBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Only records the view; its position is read on the next visible draw.
     */
    public void setFocusRect(View view) {
        this.needsFocusRect = false;
        if (view != null) {
            this.focusView = view;
        } else {
            this.focusView = null;
        }
    }

    /**
     * Invalidates so the change shows on the next frame.
     */
    public void setFocusVisible(boolean focusVisible) {
        this.focusVisible = focusVisible;
        invalidate();
    }
}

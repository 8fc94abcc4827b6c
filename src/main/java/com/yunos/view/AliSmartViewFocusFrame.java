/*
 * Draws a pulsing frame around whichever view currently holds focus in this view's window, and
 * animates the frame from one focused view to the next. Each onDraw looks up the focused view and
 * passes it to updateFocusTarget. When focus has moved to a new view, that method starts a move
 * from the currently drawn rectangle (lastRect) to the new view's rectangle (targetRect). On every
 * later frame it interpolates drawnRect toward the target over animDuration, and adjusts the
 * target when the focused view itself scrolls on screen. onDraw then paints four arrow bitmaps and
 * two lines around drawnRect. The bitmaps, the paint and the pulse alpha are static and shared by
 * every instance, while computeScroll keeps a 10 ms redraw loop running.
 */
package com.yunos.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.yunos.magicsquare.anim.Interpolators;
import com.yunos.magicsquare.sdk.R$drawable;
import com.yunos.magicsquare.util.Logger;

import java.util.Date;

/**
 * Registers itself in initView as the key listener of its root view, so that key presses push back
 * the hide timer.
 */
public class AliSmartViewFocusFrame extends View implements View.OnKeyListener {
    /**
     * Both sizes are static and are overwritten by updateSizes in each new instance: with scaleX
     * at 1 they become 38 and 18, and they apply to every instance at once.
     */
    private static int arrowHeight = 13;
    private static int arrowInset = 12;
    /**
     * The decoded bitmaps are shared by all instances and loaded only while null, so the resources
     * given by the first caller stay in use.
     */
    private static Bitmap bitmapUp;
    private static Bitmap bitmapDown;
    private static Bitmap bitmapLeft;
    private static Bitmap bitmapRight;
    private static Paint bitmapPaint;
    /**
     * Static, so every drawing instance steps the same counter through updatePulseAlpha, and
     * resetFocus in any instance restarts it at 125.
     */
    private static int pulseAlpha;
    private Rect clipRect;
    /**
     * Copied from animTimeTotal when focus changes, so a new total duration only affects the next
     * move.
     */
    private long animDuration;
    /**
     * Millisecond start of the current move or grow. updateFocusTarget, animateDrawRect and
     * setDrawFromMiddle all measure elapsed time from it.
     */
    private long startTime;
    /**
     * Compared by identity on each frame; a different object means focus changed and a new move
     * begins.
     */
    private View focusedView;
    private AnimateEndListener animListener;
    private int focusWidth;
    /**
     * True while the per-frame branch is tracking a focused view that moves on screen; it gates
     * the Y chase rules and some X decisions.
     */
    private boolean focusMoving;
    /**
     * Time of the previous per-frame update, used as the divisor for the per-50 ms speed in
     * offsetX and offsetY.
     */
    private long lastFrameTime;
    /**
     * previousFocusView is the view focused before the current one; the X chase rule also checks
     * whether it has a left neighbour.
     */
    View previousFocusView;
    View currentFocusView;
    int offsetX;
    int offsetY;
    /**
     * travelled* adds up the absolute on-screen movement of the focused view during a move, and
     * totalDistance* is the distance between the old and new frame centres. Comparing the two
     * decides when to start chasing.
     */
    int travelledX;
    int travelledY;
    int totalDistanceX;
    int totalDistanceY;
    /**
     * Time base for the chase progress. It is set to 0 when a move ends, so any later progress
     * ratio far exceeds 1 and is clamped.
     */
    long lastMoveTime;
    int focusLeft;
    int focusTop;
    /**
     * Destination rectangle, in coordinates relative to this view's window position (see
     * getRelativeRect).
     */
    private Rect targetRect;
    /**
     * Rectangle painted in the current frame; it always lies between lastRect and targetRect
     * during a move.
     */
    private Rect drawnRect;
    /**
     * Start of the interpolation. It is taken from drawnRect at each focus change and set equal to
     * the target when a move ends.
     */
    private Rect lastRect;
    /**
     * Reused buffer returned by getScreenRect; callers receive this same object rather than a
     * copy.
     */
    private Rect screenRect;
    private Rect tempTargetRect;
    /**
     * Screen rectangle of the focused view as of the previous frame. Subtracting it from the
     * current one gives the view's per-frame movement.
     */
    private Rect startRect;
    private Rect startRectCopy;
    private Rect drawnStartRect;
    private Rect shadowRectTop;
    private Rect shadowRectBottom;
    private Rect shadowRectTemp;
    private Rect lineRect;
    /**
     * Fixed values rather than measured ones; updateSizes uses them to build the initial target
     * and clip rectangles.
     */
    private int screenWidth;
    private int screenHeight;
    int centerX;
    int centerY;
    private int[] locationBuffer;
    private long animTimeTotal;
    private long elapsedTime;
    /**
     * When false, grow-from-middle is skipped, and resets and redraw requests snap the frame
     * straight to the target.
     */
    private boolean animOn;
    /**
     * Set by resetFocus. While set, onDraw keeps invalidating, and with animations off the next
     * draw snaps the frame to the target.
     */
    private boolean resetPending;
    private boolean focusVisible;
    private float scaleX;
    private float scaleY;
    /**
     * Vertical offsets for the edge pieces drawn in onDraw; both stay 0 unless changed.
     */
    private int bottomOffsetA;
    private int bottomOffsetB;
    private Paint linePaint;
    private int shadowHeight;
    /**
     * When true and animations are on, onDraw grows the frame from the target's horizontal centre
     * over fixedAnimTime.
     */
    private boolean drawFromMiddle;
    /**
     * Upper bound of the pulse; the lower bound of 125 is written in updatePulseAlpha.
     */
    private int maxPulseAlpha;
    private boolean pulseUp;
    /**
     * False until the first draw that has a focused view; that draw places the frame directly on
     * the target.
     */
    private boolean initialized;
    /**
     * While true, computeScroll posts no delayed redraw; key handling and focus changes clear it.
     */
    boolean scrollPending;
    boolean debugEnabled;
    Interpolator interpolator;
    Runnable hideRunnable;
    private boolean needsRedraw;
    /**
     * Duration in ms of the grow-from-middle effect, separate from animTimeTotal.
     */
    private int fixedAnimTime;
    /**
     * Focused view's rectangle relative to this view, refreshed every frame; a move settles on it
     * when it ends.
     */
    private Rect focusRectStart;
    private Rect parentRect;
    /**
     * When true on an axis, the target follows the view's live position on that axis. When false,
     * the target is re-centred on the frame's drawn centre, so the frame holds still while the
     * view scrolls.
     */
    boolean chasingFocusX;
    boolean chasingFocusY;
    float progress;
    /**
     * True from a focus change until the move ends; it ensures onAnimateEnd fires once per move.
     */
    boolean animating;
    private Handler focusHandler;
    private Context context;

    /**
     * Each constructor sets the same defaults by hand, so any new field default must be added to
     * all three.
     */
    public AliSmartViewFocusFrame(Context context) {
        super(context);
        this.drawnRect = new Rect();
        this.lastRect = new Rect();
        this.screenRect = new Rect();
        this.tempTargetRect = new Rect();
        this.startRect = new Rect();
        this.startRectCopy = new Rect();
        this.drawnStartRect = new Rect();
        this.shadowRectTop = new Rect();
        this.shadowRectBottom = new Rect();
        this.shadowRectTemp = new Rect();
        this.lineRect = new Rect();
        this.screenWidth = 1920;
        this.screenHeight = 1080;
        // Centre of the fixed 1920x1080 size: 960 and 540.
        this.centerX = this.screenWidth / 2;
        this.centerY = this.screenHeight / 2;
        this.locationBuffer = new int[2];
        this.animTimeTotal = 600L;
        this.elapsedTime = 0L;
        this.animOn = true;
        this.resetPending = false;
        this.focusVisible = true;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bottomOffsetA = 0;
        this.bottomOffsetB = 0;
        this.linePaint = new Paint();
        this.shadowHeight = 0;
        this.drawFromMiddle = false;
        this.maxPulseAlpha = 255;
        this.pulseUp = true;
        this.initialized = false;
        this.scrollPending = false;
        this.debugEnabled = false;
        this.interpolator = Interpolators.DEFAULT;
        // The runnable receives this view and is reposted 5000 ms ahead on each key press and
        // focus change.
        this.hideRunnable = new FocusEnableTask(this);
        this.needsRedraw = false;
        this.fixedAnimTime = 300;
        this.focusRectStart = new Rect();
        this.parentRect = new Rect();
        this.chasingFocusX = true;
        this.chasingFocusY = true;
        this.progress = 0.0F;
        this.animating = false;
        this.focusHandler = new FocusVisibilityHandler(this);
        this.context = context;
        // Must run last, because resetFocus reads drawnRect and lastRect and updateSizes must
        // already have created targetRect.
        this.initView();
    }

    /**
     * Same defaults and setup as the single-argument constructor.
     */
    public AliSmartViewFocusFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawnRect = new Rect();
        this.lastRect = new Rect();
        this.screenRect = new Rect();
        this.tempTargetRect = new Rect();
        this.startRect = new Rect();
        this.startRectCopy = new Rect();
        this.drawnStartRect = new Rect();
        this.shadowRectTop = new Rect();
        this.shadowRectBottom = new Rect();
        this.shadowRectTemp = new Rect();
        this.lineRect = new Rect();
        this.screenWidth = 1920;
        this.screenHeight = 1080;
        this.centerX = this.screenWidth / 2;
        this.centerY = this.screenHeight / 2;
        this.locationBuffer = new int[2];
        this.animTimeTotal = 600L;
        this.elapsedTime = 0L;
        this.animOn = true;
        this.resetPending = false;
        this.focusVisible = true;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bottomOffsetA = 0;
        this.bottomOffsetB = 0;
        this.linePaint = new Paint();
        this.shadowHeight = 0;
        this.drawFromMiddle = false;
        this.maxPulseAlpha = 255;
        this.pulseUp = true;
        this.initialized = false;
        this.scrollPending = false;
        this.debugEnabled = false;
        this.interpolator = Interpolators.DEFAULT;
        this.hideRunnable = new FocusEnableTask(this);
        this.needsRedraw = false;
        this.fixedAnimTime = 300;
        this.focusRectStart = new Rect();
        this.parentRect = new Rect();
        this.chasingFocusX = true;
        this.chasingFocusY = true;
        this.progress = 0.0F;
        this.animating = false;
        this.focusHandler = new FocusVisibilityHandler(this);
        this.context = context;
        this.initView();
    }

    /**
     * Same defaults and setup as the single-argument constructor.
     */
    public AliSmartViewFocusFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.drawnRect = new Rect();
        this.lastRect = new Rect();
        this.screenRect = new Rect();
        this.tempTargetRect = new Rect();
        this.startRect = new Rect();
        this.startRectCopy = new Rect();
        this.drawnStartRect = new Rect();
        this.shadowRectTop = new Rect();
        this.shadowRectBottom = new Rect();
        this.shadowRectTemp = new Rect();
        this.lineRect = new Rect();
        this.screenWidth = 1920;
        this.screenHeight = 1080;
        this.centerX = this.screenWidth / 2;
        this.centerY = this.screenHeight / 2;
        this.locationBuffer = new int[2];
        this.animTimeTotal = 600L;
        this.elapsedTime = 0L;
        this.animOn = true;
        this.resetPending = false;
        this.focusVisible = true;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bottomOffsetA = 0;
        this.bottomOffsetB = 0;
        this.linePaint = new Paint();
        this.shadowHeight = 0;
        this.drawFromMiddle = false;
        this.maxPulseAlpha = 255;
        this.pulseUp = true;
        this.initialized = false;
        this.scrollPending = false;
        this.debugEnabled = false;
        this.interpolator = Interpolators.DEFAULT;
        this.hideRunnable = new FocusEnableTask(this);
        this.needsRedraw = false;
        this.fixedAnimTime = 300;
        this.focusRectStart = new Rect();
        this.parentRect = new Rect();
        this.chasingFocusX = true;
        this.chasingFocusY = true;
        this.progress = 0.0F;
        this.animating = false;
        this.focusHandler = new FocusVisibilityHandler(this);
        this.context = context;
        this.initView();
    }

    /**
     * Logs only when debugEnabled is set, which it is not by default.
     */
    private void logDebug(final String msg) {
        if (this.debugEnabled) {
            Logger.log("AliSmartViewFocusFrame", msg);
        }
    }

    /**
     * Order matters here: updateSizes creates targetRect, which resetFocus then zeroes. Bitmaps
     * are decoded only for the first instance that finds them null.
     */
    private void initView() {
        this.setViewFocusBitmap(this.context.getResources(), R$drawable.alisdk_focus_up, R$drawable.alisdk_focus_down, R$drawable.alisdk_focus_left, R$drawable.alisdk_focus_right);
        this.updateSizes();
        this.resetFocus();
        this.getRootView().setOnKeyListener(this);
    }

    /**
     * With scaleX at 1, arrowHeight becomes 38 and arrowInset 18, giving a target and clip of
     * (-18, -18, 1938, 1098).
     */
    private void updateSizes() {
        arrowHeight = (int)(38.0f * this.scaleX);
        arrowInset = (int)(18.0f * this.scaleX);
        this.targetRect = new Rect(-arrowInset, -arrowInset, arrowInset + this.screenWidth, arrowInset + this.screenHeight);
        this.clipRect = new Rect(-arrowInset, -arrowInset, arrowInset + this.screenWidth, arrowInset + this.screenHeight);
        this.invalidate();
    }

    /**
     * Called once per onDraw. A new focused view starts a move; the same view advances the move by
     * one frame. A null view leaves all state unchanged.
     */
    private void updateFocusTarget(final View focusedView) {
        if (focusedView == null) {
            return;
        }
        if (focusedView != this.focusedView) {
            this.previousFocusView = this.currentFocusView;
            this.focusedView = focusedView;
            this.currentFocusView = focusedView;
            // The destination uses window-relative coordinates, while startRect holds screen
            // coordinates and is used only to measure movement.
            this.getRelativeRect(focusedView, this.focusRectStart);
            this.startRect = this.getViewScreenRect(focusedView);
            this.startRectCopy.set(this.startRect);
            // getScreenRect returns the shared screenRect object, so drawnStartRect becomes that
            // same object and follows any later call.
            this.drawnStartRect = this.getScreenRect(this.drawnRect);
            // The move starts from wherever the frame is drawn now, even if a previous move was
            // only half done.
            this.lastRect.set(this.drawnRect);
            this.targetRect.set(this.focusRectStart);
            this.tempTargetRect.set(this.targetRect);
            this.focusLeft = focusedView.getLeft();
            this.focusTop = focusedView.getTop();
            this.elapsedTime = 0L;
            this.startTime = new Date().getTime();
            this.animDuration = this.animTimeTotal;
            this.offsetX = 0;
            this.offsetY = 0;
            this.travelledX = 0;
            this.travelledY = 0;
            // Distances are measured between centres. For example, a last frame spanning 0..200
            // (centre 100) and a target spanning 300..500 (centre 400) give totalDistanceX = 300.
            final int targetCenterX = (this.targetRect.left + this.targetRect.right) / 2;
            final int lastCenterX = (this.lastRect.left + this.lastRect.right) / 2;
            final int targetCenterY = (this.targetRect.top + this.targetRect.bottom) / 2;
            final int lastCenterY = (this.lastRect.top + this.lastRect.bottom) / 2;
            this.totalDistanceX = Math.abs(targetCenterX - lastCenterX);
            this.totalDistanceY = Math.abs(targetCenterY - lastCenterY);
            this.scrollPending = false;
            this.removeCallbacks(this.hideRunnable);
            // Each focus change pushes the hide task 5 seconds further out.
            this.postDelayed(this.hideRunnable, 5000L);
            Logger.logClass(AliSmartViewFocusFrame.class, "focus changed");
            this.lastFrameTime = this.startTime;
            this.lastMoveTime = this.startTime;
            this.progress = 0.0f;
            // Every move starts with both axes holding, and the per-frame rules below may switch
            // chasing on.
            this.chasingFocusY = false;
            this.chasingFocusX = false;
            this.focusMoving = false;
            this.animating = true;
        }
        else {
            // Per-frame branch for an unchanged focused view.
            final long systemCurrentTimeMillis = System.currentTimeMillis();
            final long frameInterval = systemCurrentTimeMillis - this.lastFrameTime;
            // Example: 300 ms after lastMoveTime with a 600 ms duration gives 0.5. After a move
            // ends, lastMoveTime is 0, so the ratio is huge and clamps to 1.
            final float animatedProgress = 1.0f * (systemCurrentTimeMillis - this.lastMoveTime) / this.animDuration;
            float animatedProgress2;
            if (animatedProgress > 1.0f) {
                animatedProgress2 = 1.0f;
            }
            else {
                animatedProgress2 = animatedProgress;
            }
            final Rect viewRect = this.getViewScreenRect(focusedView);
            this.getRelativeRect(focusedView, this.focusRectStart);
            final float interpolation = this.interpolator.getInterpolation(animatedProgress2);
            final int expectedDistanceX = (int)(this.totalDistanceX * interpolation);
            final int expectedDistanceY = (int)(interpolation * this.totalDistanceY);
            // Movement scaled to a 50 ms interval. For example, 20 px in 16 ms gives 62. Two
            // frames in the same millisecond divide by zero in float, and the int cast then yields
            // 0 or an int extreme.
            this.offsetX = (int)((viewRect.left - this.startRect.left) * 50.0f / frameInterval);
            this.offsetY = (int)((viewRect.top - this.startRect.top) * 50.0f / frameInterval);
            // Distance the focused view itself moved on screen since the last frame, because
            // startRect is reset to viewRect on every frame.
            final int movedX = viewRect.left - this.startRect.left;
            final int movedY = viewRect.top - this.startRect.top;
            if (movedX != 0) {
                this.logDebug("ViewMovingDistanceX  = " + viewRect.left + " - " + this.startRect.left);
            }
            if (movedY != 0) {
                this.logDebug("ViewMovingDistanceY  = " + viewRect.top + " - " + this.startRect.top);
            }
            this.lastFrameTime = systemCurrentTimeMillis;
            this.travelledX += Math.abs(movedX);
            this.travelledY += Math.abs(movedY);
            // Decide whether the frame should jump to the view directly instead of following it while it scrolls
            if (!this.chasingFocusX && ((focusedView != null && this.getLeftFocusView(focusedView) == null) || (this.previousFocusView != null && this.getLeftFocusView(this.previousFocusView) == null))) {
                this.logDebug("curFocus.getLeftFocusView() == null, changing chasingFocusX to true");
                this.chasingFocusX = true;
            }
            else if (this.focusMoving && this.totalDistanceX != 0 && movedX == 0) {
                this.logDebug("changing chasingFocusX to true");
                this.chasingFocusX = true;
                this.focusMoving = false;
            }
            else if (!this.chasingFocusX && expectedDistanceX > 0.05 * this.totalDistanceX && this.travelledX < expectedDistanceX) {
                this.logDebug("changing chasingFocusX to true totalDistanceX  = " + this.totalDistanceX + " focusViewAccmulateDistanceX = " + this.travelledX + " expectedDistanceX = " + expectedDistanceX);
                this.chasingFocusX = true;
            }
            // Y rules apply only while focusMoving is set. Example: totalDistanceY 200 and
            // interpolation 0.5 give expected 100 > 70, and a travelled distance of 80 < 95
            // switches chasing on.
            if (this.focusMoving && movedY == 0) {
                this.logDebug("changing chasingFocusY to true");
                this.chasingFocusY = true;
                this.focusMoving = false;
            }
            else if (this.focusMoving && !this.chasingFocusY && expectedDistanceY > 0.35 * this.totalDistanceY && this.travelledY < expectedDistanceY * 0.95) {
                this.logDebug("changing chasingFocusY to true totalDistanceY  = " + this.totalDistanceY + " focusViewAccmulateDistanceY = " + this.travelledY + " expectedDistanceY = " + expectedDistanceY);
                this.chasingFocusY = true;
            }
            if (this.totalDistanceY != 0) {
                this.logDebug("totalDistanceY  = " + this.totalDistanceY);
            }
            // Only the first matching branch runs. The first two cover every non-zero
            // totalDistanceX, so the Y branches run only for moves with no horizontal component.
            if (this.totalDistanceX != 0 && this.chasingFocusX) {
                this.startRect.set(viewRect);
                this.targetRect.set(this.focusRectStart);
                this.focusMoving = true;
                this.logDebug("switch00: focused view is moving X direction Style chasingFocusX");
            }
            else if (this.totalDistanceX != 0 && !this.chasingFocusX) {
                this.focusMoving = true;
                this.getRelativeRect(this.getRootView(), this.parentRect);
                // Holds the frame horizontally by re-centring the target on the drawn centre at
                // the same width. For example, a drawn centre of 500 and a width of 200 give a
                // target of 400..600.
                final int drawnCenterX = (this.drawnRect.left + this.drawnRect.right) / 2;
                final int width = this.targetRect.width();
                this.targetRect.set(drawnCenterX - width / 2, this.targetRect.top, drawnCenterX + width / 2, this.targetRect.bottom);
                this.startRect.set(viewRect);
                this.logDebug("switch01:focused view is moving X direction !chasingFocusX");
            }
            else if (this.focusMoving && this.totalDistanceX != 0) {
                this.lastRect.set(this.drawnRect);
                this.targetRect.set(this.focusRectStart);
                this.focusMoving = false;
                this.startRect.set(viewRect);
                this.logDebug("switch02:focusMoving && totalDistanceX != 0");
            }
            else if (this.totalDistanceY != 0 && this.chasingFocusY) {
                this.focusMoving = true;
                this.startRect.set(viewRect);
                this.targetRect.set(this.focusRectStart);
                this.logDebug("switch03:chasingFocusY");
            }
            else if (this.totalDistanceY != 0 && !this.chasingFocusY) {
                this.focusMoving = true;
                this.getRelativeRect(this.getRootView(), this.parentRect);
                // Vertical counterpart of the horizontal hold: keeps the target's height and
                // centres it on the drawn frame's vertical centre.
                final int drawnCenterY = (this.drawnRect.top + this.drawnRect.bottom) / 2;
                final int height = this.targetRect.height();
                this.targetRect.set(this.targetRect.left, drawnCenterY - height / 2, this.targetRect.right, drawnCenterY + height / 2);
                this.startRect.set(viewRect);
                this.logDebug("switch04:!chasingFocusY");
            }
            else if (this.totalDistanceX == 0 && this.totalDistanceY == 0) {
                this.startRect.set(viewRect);
                this.focusMoving = false;
                this.elapsedTime = new Date().getTime() - this.startTime;
                this.chasingFocusY = false;
                this.chasingFocusX = false;
            }
            this.startRect.set(viewRect);
            this.elapsedTime = new Date().getTime() - this.startTime;
            // Progress of the whole move. Reaching 1 snaps the frame onto the view and clears all
            // move state.
            final double timeRatio = (double) this.elapsedTime / this.animDuration;
            if (timeRatio >= 1.0) {
                this.targetRect.set(this.focusRectStart);
                this.drawnRect.set(this.targetRect);
                this.lastRect.set(this.drawnRect);
                this.startRect.set(viewRect);
                this.offsetY = 0;
                this.offsetX = 0;
                this.travelledX = 0;
                this.travelledY = 0;
                this.totalDistanceY = 0;
                this.totalDistanceX = 0;
                this.lastMoveTime = 0L;
                // Fires only while animating is true, and animating is cleared just below, so the
                // listener is called once per move.
                if (this.animListener != null && this.animating) {
                    this.animListener.onAnimateEnd();
                }
                this.focusMoving = false;
                this.chasingFocusY = false;
                this.chasingFocusX = false;
                this.logDebug("pp>1:ENDING");
                this.animating = false;
            }
            else {
                // Each edge moves independently from lastRect toward targetRect. For example, a
                // last left of 100, a target left of 300 and an interpolation of 0.5 give a left
                // of 200.
                final double interpolation2 = this.interpolator.getInterpolation((float)timeRatio);
                this.focusWidth = this.targetRect.right - this.targetRect.left;
                final int deltaLeft = (int)((this.targetRect.left - this.lastRect.left) * interpolation2);
                final int deltaTop = (int)((this.targetRect.top - this.lastRect.top) * interpolation2);
                final int deltaRight = (int)((this.targetRect.right - this.lastRect.right) * interpolation2);
                final int bottom = this.targetRect.bottom;
                final int bottom2 = this.lastRect.bottom;
                final int deltaBottom = (int)(interpolation2 * (bottom - bottom2));
                this.drawnRect.set(deltaLeft + this.lastRect.left, deltaTop + this.lastRect.top, deltaRight + this.lastRect.right, bottom2 + deltaBottom);
            }
        }
    }

    /**
     * Steps the shared alpha by 3 per call between 125 and maxPulseAlpha. Rising from 125, it
     * reaches 254 after 43 calls, then 257 is clamped to 255 and the direction flips. Falling, 126
     * goes to 123, which is clamped to 125.
     */
    private void updatePulseAlpha() {
        if (this.pulseUp) {
            pulseAlpha += 3;
            if (pulseAlpha > this.maxPulseAlpha) {
                this.pulseUp = false;
                pulseAlpha = this.maxPulseAlpha;
            }
        }
        else {
            pulseAlpha -= 3;
            if (pulseAlpha < 125) {
                this.pulseUp = true;
                pulseAlpha = 125;
            }
        }
        // The paint is static, so the alpha set here applies to every instance's arrows.
        AliSmartViewFocusFrame.bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        AliSmartViewFocusFrame.bitmapPaint.setAlpha(AliSmartViewFocusFrame.pulseAlpha);
    }

    /**
     * Collapses the target to an empty rectangle at the origin, restarts the timing and notifies
     * onReset. The next focus lookup in onDraw sets a real target again.
     */
    private void resetFocus() {
        pulseAlpha = 125;
        this.pulseUp = true;
        this.lastRect.set(this.drawnRect);
        this.targetRect.set(0, 0, 0, 0);
        this.animDuration = this.animTimeTotal;
        this.elapsedTime = 0L;
        this.startTime = new Date().getTime();
        this.resetPending = true;
        if (this.animListener != null) {
            this.animListener.onReset();
        }
        this.invalidate();
    }

    /**
     * Offsets a rectangle in this view's coordinates by this view's screen position. A null
     * argument returns screenRect with its previous contents.
     */
    Rect getScreenRect(final Rect rect) {
        if (rect != null) {
            final int[] location = new int[2];
            this.getLocationOnScreen(location);
            final int screenLeft = location[0] + rect.left;
            final int screenTop = location[1] + rect.top;
            this.screenRect.set(screenLeft, screenTop, screenLeft + rect.width(), screenTop + rect.height());
        }
        return this.screenRect;
    }

    /**
     * Returns a new rectangle on each call; a null view gives an empty rectangle at the origin.
     */
    Rect getViewScreenRect(final View view) {
        final Rect rect = new Rect();
        if (view != null) {
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    /**
     * Timed by fixedAnimTime rather than animTimeTotal. Left and right move apart from the centre
     * at one full width per unit of ratio, so the full width is reached at ratio 0.5.
     */
    public void animateDrawRect() {
        this.elapsedTime = System.currentTimeMillis() - this.startTime;
        final double ratio = (double) this.elapsedTime / this.fixedAnimTime;
        if (ratio >= 1.0) {
            this.drawFromMiddle = false;
            this.drawnRect.set(this.targetRect);
            this.lastRect.set(this.drawnRect);
        }
        else {
            this.focusWidth = this.targetRect.right - this.targetRect.left;
            // Grow the frame outwards from the horizontal middle of the target
            final int left = (int)(this.targetRect.left + (this.focusWidth / 2.0f - (float)this.focusWidth * ratio));
            final double targetLeft = this.targetRect.left;
            final double halfWidth = this.focusWidth / 2.0f;
            final int right = (int)(ratio * (float)this.focusWidth + halfWidth + targetLeft);
            // Finishes early once within 5 px of the full width. For width 200 that happens when
            // ratio passes 0.4875, about 146 ms into a 300 ms run.
            if (right - left > this.focusWidth - 5) {
                this.drawFromMiddle = false;
                this.drawnRect.set(this.targetRect);
                this.lastRect.set(this.drawnRect);
            }
            else {
                this.drawnRect.set(left, this.targetRect.top, right, this.targetRect.bottom);
            }
        }
    }

    /**
     * Subtracts this view's window position from the other view's and uses its measured size. For
     * example, self at (10, 20) and a view at (110, 220) measuring 200x100 give (100, 200, 300,
     * 300).
     */
    public void getRelativeRect(final View view, final Rect rect) {
        final int[] location = new int[2];
        this.getLocationInWindow(location);
        final int selfX = location[0];
        final int selfY = location[1];
        view.getLocationInWindow(location);
        final int viewX = location[0];
        final int viewY = location[1];
        final int left = viewX - selfX;
        final int top = viewY - selfY;
        rect.set(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
    }

    // Finds the next focusable view to the left (17 is View.FOCUS_LEFT)
    View getLeftFocusView(final View view) {
        View view2;
        try {
            view2 = FocusFinder.getInstance().findNextFocus((ViewGroup)this.getRootView(), view, 17);
        }
        catch (Exception ex) {
            view2 = this.getRootView();
        }
        return view2;
    }

    @Override
    public void computeScroll() {
        if (!this.scrollPending) {
            this.postInvalidateDelayed(10L);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        this.scrollPending = false;
        this.removeCallbacks(this.hideRunnable);
        this.postDelayed(this.hideRunnable, 5000L);
        return super.dispatchKeyEvent(keyEvent);
    }

    public long getAnimTimeTotal() {
        return this.animTimeTotal;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final View focus = this.getRootView().findFocus();
        if (focus == null) {
            this.invalidate();
            return;
        }
        this.updateFocusTarget(focus);
        if (this.focusVisible) {
            // The first frame with a focused view places the frame directly on the target without
            // animating.
            if (!this.initialized) {
                this.drawnRect.set(this.targetRect);
                this.lastRect.set(this.targetRect);
                this.initialized = true;
            }
            if (this.drawFromMiddle && this.animOn) {
                this.animateDrawRect();
            }
            else if (this.resetPending && !this.animOn) {
                this.drawnRect.set(this.targetRect);
                this.lastRect.set(this.drawnRect);
                this.resetPending = false;
            }
            // Stops the grow effect if the drawn width has exceeded the target width.
            if (this.drawFromMiddle && this.drawnRect.right - this.drawnRect.left > this.targetRect.right - this.targetRect.left) {
                this.drawFromMiddle = false;
                this.resetPending = false;
                this.drawnRect.set(this.targetRect);
                this.lastRect.set(this.drawnRect);
            }
            // needsRedraw snaps the frame only when animations are off; otherwise the flag is just
            // cleared.
            if (this.needsRedraw) {
                if (!this.animOn) {
                    this.drawnRect.set(this.targetRect);
                    this.lastRect.set(this.drawnRect);
                    this.resetPending = false;
                }
                this.needsRedraw = false;
            }
            this.shadowRectTop.set(0, 0, 100, AliSmartViewFocusFrame.arrowHeight + AliSmartViewFocusFrame.arrowInset);
            this.shadowRectBottom.set(0, 0, 100, AliSmartViewFocusFrame.arrowHeight + AliSmartViewFocusFrame.arrowInset);
            // Top edge piece: the up bitmap is stretched across the frame's width. With sizes 38
            // and 18, it spans from top-30 to top+26, a height of 56 that is kept in shadowHeight
            // for the bottom edge.
            this.shadowRectTemp.set(0 + this.drawnRect.left, this.drawnRect.top - AliSmartViewFocusFrame.arrowHeight - this.bottomOffsetA + 8, 0 + this.drawnRect.right, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA + 8);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapUp, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            this.shadowHeight = this.shadowRectTemp.bottom - this.shadowRectTemp.top;
            this.shadowRectTemp.set(0 + this.drawnRect.left, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA - 30, 0 + this.drawnRect.right, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA - 10);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapDown, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            // A 4 px line from top-6 to top-2. The alpha set after the colour makes it draw at
            // alpha 185.
            this.lineRect.set(0 + this.drawnRect.left, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA - 24, 0 + this.drawnRect.right, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA - 20);
            this.linePaint.setColor(-1);
            this.linePaint.setAlpha(185);
            canvas.drawRect(this.lineRect, this.linePaint);
            // Side pieces are 30 px wide, placed just outside the left and right edges of the
            // frame.
            this.shadowRectTemp.set(0 + this.drawnRect.left - 30, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetB - 50, 0 + this.drawnRect.left, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapLeft, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            this.shadowRectTemp.set(0 + this.drawnRect.right, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetB - 50, 0 + this.drawnRect.right + 30, this.drawnRect.top + AliSmartViewFocusFrame.arrowInset - this.bottomOffsetA);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapRight, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            // Bottom edge mirrors the top. With the default sizes and shadowHeight 56, this piece
            // spans bottom-13 to bottom+28.
            this.shadowRectTemp.set(0 + this.drawnRect.left, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 5, 0 + this.drawnRect.right, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + this.shadowHeight - 10);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapUp, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            this.shadowRectTemp.set(0 + this.drawnRect.left, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA - 3, 0 + this.drawnRect.right, this.drawnRect.bottom + AliSmartViewFocusFrame.arrowHeight + this.bottomOffsetA - 15);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapDown, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            this.lineRect.set(0 + this.drawnRect.left, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 20, 0 + this.drawnRect.right, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 24);
            canvas.drawRect(this.lineRect, this.linePaint);
            this.shadowRectTemp.set(0 + this.drawnRect.left - 30, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 10, 0 + this.drawnRect.left, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 42);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapLeft, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            this.shadowRectTemp.set(0 + this.drawnRect.right, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 10, 0 + this.drawnRect.right + 30, this.drawnRect.bottom - AliSmartViewFocusFrame.arrowInset + this.bottomOffsetA + 42);
            canvas.drawBitmap(AliSmartViewFocusFrame.bitmapRight, null, this.shadowRectTemp, AliSmartViewFocusFrame.bitmapPaint);
            // The alpha is advanced after drawing, so the next frame uses the new value.
            this.updatePulseAlpha();
            // Requests an extra immediate redraw while growing or while a reset is pending, on top
            // of the 10 ms loop.
            if (this.drawFromMiddle) {
                this.invalidate();
            }
            else if (this.resetPending) {
                this.invalidate();
            }
        }
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        this.scrollPending = false;
        this.removeCallbacks(this.hideRunnable);
        this.postDelayed(this.hideRunnable, 5000L);
        return false;
    }

    public void setAnimOn(final boolean animOn) {
        this.animOn = animOn;
    }

    /**
     * Takes effect at the next focus change, when it is copied into animDuration.
     */
    public void setAnimTimeTotal(final long animTimeTotal) {
        this.animTimeTotal = animTimeTotal;
    }

    public void setAnimateEndListner(final AnimateEndListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Collapses the drawn frame to zero width at the target's centre. For example, a target of
     * 100..300 gives 200..200. It also restarts the timing, so targetRect should already hold the
     * final rectangle.
     */
    public void setDrawFromMiddle(final boolean drawFromMiddle) {
        this.drawFromMiddle = drawFromMiddle;
        final int middleLeft = this.targetRect.left + (this.targetRect.right - this.targetRect.left) / 2;
        final int middleRight = this.targetRect.right - (this.targetRect.right - this.targetRect.left) / 2;
        this.drawnRect.set(middleLeft, this.targetRect.top, middleRight, this.targetRect.bottom);
        this.elapsedTime = 0L;
        this.startTime = new Date().getTime();
    }

    public void setFocusRect(final int left, final int top, final int right, final int bottom) {
        // Left and right stay as given; the top moves down by 5*scaleY and the bottom up by
        // 9*scaleY. For example, (100, 100, 300, 200) becomes (100, 105, 300, 191).
        this.targetRect.set((int)(left + this.scaleX * 0.0f), (int)(top + 5.0f * this.scaleY), (int)(right - this.scaleX * 0.0f), (int)(bottom - 9.0f * this.scaleY));
        // Setting all three rectangles places the frame instantly with no move in progress.
        this.lastRect.set(this.targetRect);
        this.drawnRect.set(this.targetRect);
    }

    public void setFocusRect(final Rect rect) {
        this.setFocusRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Uses screen coordinates, unlike the window-relative rectangles that updateFocusTarget
     * computes.
     */
    public void setFocusRect(final View view) {
        if (view != null) {
            final int[] location = new int[2];
            final Rect rect = new Rect(this.screenRect);
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            this.setFocusRect(rect);
        }
    }

    /**
     * Hiding skips only the painting; onDraw still tracks focus, so the frame is in place when
     * shown again.
     */
    public void setFocusVisible(final boolean focusVisible) {
        this.focusVisible = focusVisible;
        this.invalidate();
    }

    /**
     * Negative delays become 0. Message 0 is sent when visible is true and message 1 otherwise;
     * focusHandler acts on them.
     */
    public void setFocusVisible(final boolean visible, int delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        if (visible) {
            this.focusHandler.sendEmptyMessageDelayed(0, delayMillis);
        }
        else {
            this.focusHandler.sendEmptyMessageDelayed(1, delayMillis);
        }
    }

    /**
     * Only slots that are still null are decoded, so later calls with other resource ids leave
     * loaded bitmaps unchanged.
     */
    public void setViewFocusBitmap(final Resources resources, final int upResId, final int downResId, final int leftResId, final int rightResId) {
        if (AliSmartViewFocusFrame.bitmapUp == null) {
            AliSmartViewFocusFrame.bitmapUp = BitmapFactory.decodeResource(resources, upResId);
        }
        if (AliSmartViewFocusFrame.bitmapDown == null) {
            AliSmartViewFocusFrame.bitmapDown = BitmapFactory.decodeResource(resources, downResId);
        }
        if (AliSmartViewFocusFrame.bitmapLeft == null) {
            AliSmartViewFocusFrame.bitmapLeft = BitmapFactory.decodeResource(resources, leftResId);
        }
        if (AliSmartViewFocusFrame.bitmapRight == null) {
            AliSmartViewFocusFrame.bitmapRight = BitmapFactory.decodeResource(resources, rightResId);
        }
    }

    static {
        // The pulse starts at 125, the bottom of its range, rising first because pulseUp starts
        // true.
        AliSmartViewFocusFrame.bitmapUp = null;
        AliSmartViewFocusFrame.bitmapDown = null;
        AliSmartViewFocusFrame.bitmapLeft = null;
        AliSmartViewFocusFrame.bitmapRight = null;
        AliSmartViewFocusFrame.bitmapPaint = new Paint();
        AliSmartViewFocusFrame.pulseAlpha = 125;
    }
}

/*
 * Implements a horizontally scrolling list, optionally several items tall, on top of
 * AliAbsSpinner. It fills adapter views in columns and moves them by touch drags, flings and D-pad
 * keys. It marks the selected item with focus, full alpha and a top drawing slot. onLayout calls
 * layoutChildren, which only builds views when none are attached: fillRight and fillLeft place
 * views around selectedPosition through obtainView and setupChild, and setupChild also fixes the
 * left and right anchors from the first child's width. Scrolling goes through trackMotionScroll,
 * or through flingToPosition, which aligns a target item's left edge with the left anchor. Both
 * clamp the distance with getLimitedScrollAmount. firstPosition, selectedPosition, flinging and
 * focusedChild are shared by all these paths, and child index always equals adapter position minus
 * firstPosition.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.Scroller;

import com.yunos.magicsquare.debug.DebugLog;

import java.util.Date;

/**
 * Touch input goes to gestureDetector, which calls back into onDown, onScroll, onFling,
 * onSingleTapUp and onLongPress below.
 */
public class AliHorizontalListView extends AliAbsSpinner implements GestureDetector.OnGestureListener {
    /**
     * Gap between columns; fillRight, fillLeft and the anchor computation add it between column
     * edges.
     */
    private int horizontalSpacing = 0;
    /**
     * Gap between rows; calculateChildTop uses it, and setupChild also reserves one gap in each
     * child's height spec.
     */
    private int verticalSpacing = 0;
    /**
     * Default duration in milliseconds for key moves and for centering a tapped child.
     */
    private int animationDuration = 600;

    /**
     * Child under the finger at onDown, found as getChildAt(pressedPosition - firstPosition); tap
     * and long press reuse it.
     */
    private View pressedChild;
    /**
     * Set by a center/enter key down so that the matching key up performs the item click; cleared
     * on that key up.
     */
    private boolean keyPressed;
    /**
     * Runs the Scroller-driven motion: startScrollBy for fixed distances, startUsingVelocity for
     * flings, stop and finishScroll to end it; flingToPosition also reads its scroller.
     */
    private final FlingRunnable flingRunnable = new FlingRunnable(this);
    /**
     * Posted 250 ms after a drag begins when callbacks during fling are off; onFling removes it
     * again.
     */
    private Runnable scrollStateRunnable = new DeferredResetRunnable(this);
    /**
     * Filled by showContextMenuAt and handed out by getContextMenuInfo.
     */
    private PressedItemInfo contextMenuInfo;
    /**
     * Alpha applied to every child except focusedChild; it stays 0 until setUnselectedAlpha is
     * called.
     */
    private float unselectedAlpha;
    /**
     * Last child that updateFocusChild focused; it is drawn at full alpha and is the only child
     * that follows this list's pressed state.
     */
    private View focusedChild;
    /**
     * Adapter position from pointToPosition at touch down; negative when no item lies under the
     * finger.
     */
    int pressedPosition;
    /**
     * While true, resetList does nothing; endFling clears it and then runs the reset it skipped.
     */
    boolean flinging;
    /**
     * Set to true whenever a fill pass starts with no children attached.
     */
    boolean childrenEmpty;
    /**
     * Stored by setGravity, which requests a relayout only when the value changes.
     */
    private int gravity;
    private boolean showSelection;
    private GestureDetector gestureDetector;
    // Set on touch down, cleared by the first scroll that follows
    private boolean touchDown;
    /**
     * Smallest left edge seen among the children
     */
    private int leftMost;

    /**
     * Largest right edge seen among the children
     */
    private int rightMost;

    /**
     * Defaults to true. When false, drags and flings set flinging, which holds back list resets.
     */
    private boolean callbackDuringFling = true;

    private boolean callbackOnUnselectedItemClick = true;
    AbsListView.OnScrollListener scrollListener;
    /**
     * Number of positions stacked in one column. Left and right moves step by this amount, and
     * layout uses it unless singleRowMode is set.
     */
    private int numColumns = 1;
    /**
     * When true, layout puts one item per column, but key movement still steps by numColumns.
     */
    private boolean singleRowMode;
    /**
     * Scratch values for getChildDrawingOrder.
     */
    private int childDrawingIndex = 0;
    private int swapIndex = 0;

    int selectedIndex = -1;
    /**
     * -1 means not yet computed; setupChild sets both anchors from the first child it places and
     * never changes them afterwards.
     */
    private int leftAnchor = -1;
    private int rightAnchor = 0;
    /**
     * Number of column widths between the left edge and the left anchor.
     */
    int anchorChildOffset = 0;

    /**
     * Vertical offsets at which dispatchDraw draws the left and right mask bitmaps.
     */
    private int leftMaskHeight = 0;
    private int rightMaskHeight = -1;

    private Bitmap leftMask;
    private Bitmap rightMask;

    /**
     * flingToPosition starts a new scroll only when the scroller is idle or at least 150 ms have
     * passed since this time.
     */
    long lastScrollTime = 0;

    /**
     * Receives a DST_IN transfer mode in dispatchDraw, so the masks scale the alpha of what is
     * already drawn.
     */
    Paint maskPaint = new Paint();

    /**
     * Only stored and returned by this class.
     */
    private Scroller parentScroller;

    public AliHorizontalListView(Context context) {
        this(context, null);
    }

    public AliHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public AliHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Long press stays enabled so that onLongPress can open the context menu for the pressed
        // item.
        gestureDetector = new GestureDetector(getContext(), this, null, true);

        gestureDetector.setIsLongpressEnabled(true);

        // Focus is required: dispatchKeyEvent and onKeyDown ignore keys while the list lacks
        // focus.
        setFocusable(true);

    }

    /**
     * If false, touch scrolls and flings mark the list as flinging, which holds
     * back list resets until the scroll has ended.
     *
     * @param shouldCallback
     *            Whether or not to callback on the listener while the items are
     *            being flinged.
     */
    public void setCallbackDuringFling(boolean shouldCallback) {
        callbackDuringFling = shouldCallback;
    }

    /**
     * Whether a tap on an item that is not selected triggers the item click
     * callback.
     *
     * @param shouldCallback
     *            Whether or not to callback on the listener when a item that is
     *            not selected is clicked.
     */
    public void setCallbackOnUnselectedItemClick(boolean shouldCallback) {
        callbackOnUnselectedItemClick = shouldCallback;
    }

    /**
     * Sets how long the scroll animation runs when moving to another item.
     *
     * @param animationDurationMillis The duration of the transition, in
     * milliseconds.
     */
    public void setAnimationDuration(int animationDurationMillis) {
        animationDuration = animationDurationMillis;
    }

    /**
     * Sets the spacing between items horizontally
     *
     * @param horizontalSpacing The spacing between items horizontally
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * Sets the spacing between items vertically
     *
     * @param verticalSpacing The spacing between items vertically
     */
    public void setVerticalSpacing(int verticalSpacing) {
        // Unlike horizontal spacing, this requests a relayout. layoutChildren still leaves already
        // attached children where they are.
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * Sets how many positions share a column, which is also the step for left and right moves.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setSingleRowMode(boolean singleRowMode) {
        this.singleRowMode = singleRowMode;
    }

    /**
     * Masks are drawn in DST_IN mode over the list's own layer, so transparent mask pixels hide
     * the items beneath them.
     */
    public void setLeftMask(Bitmap bitmap) {
        this.leftMask = bitmap;
    }

    public void setRightMask(Bitmap bitmap) {
        this.rightMask = bitmap;
    }

    /**
     * Used as the y coordinate when drawing the left mask.
     */
    public void setLeftMaskHeight(int leftMaskHeight) {
        this.leftMaskHeight = leftMaskHeight;
    }

    /**
     * Used as the y coordinate when drawing the right mask, despite the parameter's name.
     */
    public void setRightMaskHeight(int rightMask) {
        this.rightMaskHeight = rightMask;
    }

    public void setAnchorChildOffset(int offset) {
        anchorChildOffset = offset;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Overwrites the smallest left edge that obtainView tracks.
     */
    public void setTopMost(int top) {
        leftMost = top;
    }

    @Override
    void resetList() {
        // Resets requested during a drag or fling are dropped; endFling calls super.resetList once
        // the motion stops.
        if (!this.flinging)
            super.resetList();
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        /**
         * The gallery shows focus by focusing the selected item. So, it
         * does not dispatch selection to its children.
         */
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Only the focused child follows the pressed state
        if (focusedChild != null) {
            focusedChild.setPressed(pressed);
        }
    }

    /**
     * Scrolls the child at the given index to the center of the list
     * @return true if there is a child at that index
     */
    private boolean centerOnChild(int position) {
        // position is a child index, not an adapter position; callers subtract firstPosition
        // first.
        View child = getChildAt(position);
        boolean center = false;
        if (child != null) {
            int galleryCenter = getCenterOfGallery();
            int childCenter = getViewCenter(child);
            // A positive distance moves the content right. For example, a gallery center of 400
            // and a child spanning 500 to 600 (center 550) give -150, so the content moves 150
            // pixels left.
            int distance = galleryCenter - childCenter;
            flingRunnable.startScrollBy(distance, animationDuration);
            center = true;
        }

        return center;
    }

    /**
     * Utility to return the horizontal center of the given view.
     * @return The center of the given view.
     */
    private static int getViewCenter(View view) {
        // Integer division rounds down, so a child spanning 101 to 200 has center 150.
        return (view.getLeft() + view.getRight()) / 2;
    }

    public int getAnchorChildOffset() {
        return anchorChildOffset;
    }

    /**
     * Uses alpha to make the focused item stand out from the others.
     * @param child The child to transform.
     * @param out The transformation to fill in.
     * @return Always true
     */
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation out) {
        final View activeChild = this.focusedChild;
        out.clear();
        out.setAlpha(child == activeChild ? 1f : unselectedAlpha);
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // setupChild falls back to these wrap-content params when a child has none.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 100.0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 100.0f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cached views are dropped when the list leaves the window.
        recycler.clear();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d("AliHorizontalListView", "onFocusChanged");
        // Reapplying the current selection makes updateFocusChild pass focus on to the selected
        // child.
        if (gainFocus) {
            setSelectedPositionInt(selectedPosition);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Without focus, every key is reported unhandled, without reaching super or onKeyDown.
        if (!hasFocus()) {
            return false;
        }
        // Directional and confirm keys are handled by this view itself
        int keyCode = event.getKeyCode();
        boolean processed = false; // not handled

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // KeyEvent.dispatch calls this view's own onKeyDown or onKeyUp, bypassing the usual
            // forwarding of keys to the focused child.
            processed = event.dispatch(this);
        } else {
            return super.dispatchKeyEvent(event);
        }

        return processed;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        // Only 1 item is considered to be selected
        return 1;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // Current scroll position is the same as the selected position
        return getSelectedItemPosition();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Scroll range is the same as the item count
        return getCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (hasFocus()) {
            int repeatCount = event.getRepeatCount();
            // Clamped to at least 1 before it is passed to the move methods.
            if (repeatCount <= 0)
                repeatCount = 1;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the first position the key is consumed, with no move and no sound.
                    if (selectedPosition == 0) {
                        handled = true;
                        break;
                    }
                    // flingToPosition returns true in every case, so the sound plays on every
                    // handled press that is not at an edge.
                    if (movePrevious(repeatCount)) {
                        playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                    }
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (selectedPosition == getCount() - 1) {
                        handled = true;
                        break;
                    }
                    if (moveNext(repeatCount)) {
                        playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                    }
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down moves one position within the same column. With numColumns 3 and
                    // selection 4: 5/3 equals 4/3, both 1, so 5 is selected. From 5, position 6
                    // gives 6/3 = 2, which is not 1, so the selection stays and the key is still
                    // consumed. With numColumns 1 the key is not handled.
                    if (numColumns > 1) {
                        int nextRowPosition = selectedPosition + 1;
                        if (nextRowPosition >= getCount()) {
                            nextRowPosition = getCount() - 1;
                        }
                        if (nextRowPosition / numColumns == selectedPosition / numColumns) {
                            setSelectedPositionInt(nextRowPosition);
                        }
                        handled = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up mirrors down. With numColumns 3 and selection 3, position 2 gives 2/3 =
                    // 0, which is not 3/3 = 1, so the selection stays at the top of its column.
                    if (numColumns > 1) {
                        int nextRowPosition = selectedPosition - 1;
                        if (nextRowPosition < 0) {
                            nextRowPosition = 0;
                        }
                        if (nextRowPosition / numColumns == selectedPosition / numColumns) {
                            setSelectedPositionInt(nextRowPosition);
                        }
                        handled = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Marks the press so that onKeyUp fires the click; whether the down event
                    // counts as handled is left to super.
                    keyPressed = true;
                    handled = super.onKeyDown(keyCode, event);
                    break;

                // These keys are left unhandled
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_AVR_POWER:
                    break;

                default: {
                    handled = super.onKeyDown(keyCode, event);
                }
                break;
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Center and enter key ups are always consumed, even without a matching down; a click
            // fires only if keyPressed was set and there is at least one item.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (keyPressed) {
                    keyPressed = false;
                    if (itemCount > 0) {
                        setPressedItem(focusedChild);
                        // The click goes to the child at the selected position.
                        // DeferredLayoutRunnable runs after the pressed-state duration has passed.
                        postDelayed(new DeferredLayoutRunnable(this), ViewConfiguration.getPressedStateDuration());
                        performItemClick(getChildAt(selectedPosition - firstPosition), selectedPosition, adapter.getItemId(selectedPosition));
                    }
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    void layoutChildren(int selectedPos, boolean scrolled) {
        Log.d("AliHorizontalListView", "layout");
        // Holds whether the list had focus when layout started; it decides at the end whether
        // focus is handed to the selected child.
        boolean focusChanged = this.hasFocus();

        // A pending data change is applied before anything is laid out.
        if (dataChanged) {
            handleDataChanged();
            dataChanged = false;
            syncing = false;
        }

        // Handle an empty gallery by removing all views.
        if (itemCount == 0) {
            handleEmpty();
            return;
        }

        // When children are attached, layout stops here, so layout passes never move or rebuild
        // views placed by scrolling.
        if (getChildCount() > 0) {
            Log.d("AliHorizontalListView", "mScroller not finish ,layout exit");
            return;
        }

        // Lay out one child so the anchors get computed, then drop it again
        View sel;
        // Position 0 is added and measured at x 0 only so that setupChild can compute the anchors
        // from its width; it is removed again right away.
        View child = obtainView(0, 0, 0, true);
        int layoutPos = this.getPaddingLeft();
        removeView(child);
        if (selectedPosition >= 0) {
            sel = this.getChildAt(selectedPosition - firstPosition);
            if (sel != null) {
                layoutPos = sel.getLeft();
            }
        } else if (nextSelectedPosition >= 0) {
            setSelectedPositionInt(nextSelectedPosition);
        }

        // Clear all children from the gallery
        clearChildState();
        // All children are detached and the edge trackers reset before the rebuild.
        this.detachAllViewsFromParent();
        rightMost = 0;
        leftMost = 0;

        // Filling starts with the selected item at the left padding; fillRight adds it and the
        // items after it, then fillLeft adds the earlier ones to its left.
        firstPosition = selectedPosition;

        Log.d("AliHorizontalListView", "in layout makeAndAddView childrenTop=" + layoutPos);
        fillRight(true);
        fillLeft(true);

        // Flush any cached views that did not get reused above
        recycler.clear();

        invalidate();
        notifyLayoutFinished();

        // Release the dataChanged flag since we are now in sync
        dataChanged = false;
        syncing = false;

        // Show the item as focused if the gallery has focus when the data
        // changes.
        setNextSelectedPositionInt(selectedPosition);
        if (focusChanged) {
            setSelectedPositionInt(selectedPosition);
        }
    }

    /**
     * Obtains a view, either from the recycler or from the adapter, and adds it to the list.
     *
     * @param position index in the adapter to get
     * @param offset offset from the selected position (0 means this is the selected view)
     * @param x pixel left or right position for the view
     * @param fromLeft whether x is the left edge of the child (otherwise it is the right edge)
     * @return A view that has been added to the gallery
     */
    private View obtainView(int position, int offset, int x, boolean fromLeft) {

        View child;

        // Cached views are reused only while the data is unchanged, because their content belongs
        // to the old adapter state.
        if (!dataChanged) {
            Log.d("AliHorizontalListView", "try to find cached view at " + position);
            child = recycler.getCachedView(position);
            if (child != null) {
                Log.d("AliHorizontalListView", "found cached view at " + position);

                // The cached view's old position widens leftMost and rightMost before setupChild
                // moves it.
                int left = child.getLeft();
                rightMost = Math.max(rightMost, left + child.getMeasuredWidth());
                leftMost = Math.min(leftMost, left);

                setupChild(position, child, offset, x, fromLeft);
                return child;
            }
        }

        Log.d("AliHorizontalListView", "get new View at " + position);
        // No convert view is passed, so the adapter must create a new view for each position not
        // found in the cache.
        child = adapter.getView(position, null, this);
        setupChild(position, child, offset, x, fromLeft);
        return child;
    }

    /**
     * Helper for obtainView to add, measure and position a view.
     *
     * @param child The view to position
     * @param offset offset from the selected position
     * @param x position in pixels
     * @param fromLeft are we positioning from the left?
     */
    private void setupChild(int position, View child, int offset, int x, boolean fromLeft) {

        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // A child without params gets the wrap-content default.
        if (lp == null) {
            lp = (LayoutParams) generateDefaultLayoutParams();
        }

        // Adding at the end when filling rightward, and at index 0 when filling leftward, keeps
        // child order equal to adapter order, which getChildAt(position - firstPosition) relies
        // on.
        addViewInLayout(child, fromLeft ? -1 : 0, lp);

        // Only offset 0, the selected position, is marked selected.
        child.setSelected(offset == 0);

        // Vertical padding plus one row gap is reserved from the parent spec; the width spec
        // reserves only the horizontal padding.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, spinnerPadding.top + spinnerPadding.bottom + verticalSpacing, lp.height);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, spinnerPadding.left + spinnerPadding.right, lp.width);
        child.measure(childWidthSpec, childHeightSpec);

        int childTop = calculateChildTop(position, child, true);
        int childBottom = childTop + child.getMeasuredHeight();

        int width = child.getMeasuredWidth();
        int childLeft;
        int childRight;

        // With fromLeft, x is the left edge of the child; otherwise it is the right edge and the
        // child extends leftward from it.
        if (fromLeft) {
            childLeft = x;
            childRight = childLeft + width;
        } else {
            childLeft = x - width;
            childRight = childLeft + width;
        }

        // Compute the anchors once, from the first child's width
        if (this.leftAnchor == -1) {
            this.leftAnchor = (this.horizontalSpacing + width) * anchorChildOffset;
            this.rightAnchor = this.leftAnchor + (this.horizontalSpacing + width) * 2;
            this.rightAnchor = this.rightAnchor > getWidth() - getPaddingRight() ? getWidth() - getPaddingRight() : this.rightAnchor;
        }

        child.layout(childLeft, childTop, childRight, childBottom);
        // Children must be focusable so that updateFocusChild can give them focus.
        child.setFocusable(true);
    }

    /**
     * Figures out the vertical placement of a child from its row
     *
     * @param child Child to place
     * @return Where the top of the child should be
     */
    private int calculateChildTop(int childPosition, View child, boolean duringLayout) {

        // During layout the measured sizes are used, because the final sizes may not be set yet.
        final int myHeight = duringLayout ? getMeasuredHeight() : getHeight();
        final int childHeight = duringLayout ? child.getMeasuredHeight() : child.getHeight();

        int childTop = 0;
        // rows is the number of items stacked in one column.
        int rows = this.singleRowMode ? 1 : this.numColumns;
        // Example: height 600, padding 20 top and 20 bottom, child 160, 3 rows, spacing 10 give
        // 600-40-480-20 = 60 of free space, so startTop is 30+20 = 50. Position 7 falls in row 7%3
        // = 1 with top 50+170 = 220. If the rows are taller than the view, the gap is negative and
        // the block starts above the top padding.
        int totalGap = myHeight - spinnerPadding.bottom - spinnerPadding.top - childHeight * rows - verticalSpacing * (rows - 1);

        int rownum = childPosition % rows;

        int startTop = totalGap / 2 + spinnerPadding.top;

        childTop = startTop + rownum * (childHeight + verticalSpacing);
        Log.d("AliHorizontalListView", "calculateTop pos, " + childPosition + " childTop = " + childTop);
        return childTop;
    }

    /**
     * Adds views after the last child until the right edge is reached
     */
    private void fillRight(boolean adjustExisting) {

        int itemSpacing = this.horizontalSpacing;

        // The fill stops half a spacing short of the right padding.
        int rightEdge = (getRight() - getLeft()) - getPaddingRight() - itemSpacing / 2;

        int childCount = getChildCount();

        View rightHandChild = getChildAt(childCount - 1);

        int adptPosition = 0;
        int headItemLeft = 0;

        int realColumns = singleRowMode ? 1 : numColumns;

        if (rightHandChild != null) {
            adptPosition = firstPosition + childCount;
            // If the next position starts a new column, filling begins one spacing right of the
            // last child. Otherwise it continues in that child's column at the same left edge.
            // Example with 2 per column: after children for 4, 5 and 6, position 7 gives 7%2 = 1,
            // so it goes under 6.
            if (adptPosition % realColumns == 0) {
                headItemLeft = rightHandChild.getRight() + itemSpacing;
            } else {
                headItemLeft = rightHandChild.getLeft();
            }
        } else {
            // With no children, filling starts at firstPosition, at the left padding.
            adptPosition = firstPosition;
            firstPosition = adptPosition;
            headItemLeft = this.getPaddingLeft();
            childrenEmpty = true;
        }

        // The x value changes only when a column ends, so a column started before the right edge
        // is completed, limited only by itemCount.
        while (headItemLeft < rightEdge && adptPosition < itemCount) {

            View child = obtainView(adptPosition, adptPosition - selectedPosition, headItemLeft, true);
            if (selectedIndex != -1 && showSelection && (adptPosition % numColumns) == (lastSelectedPosition % numColumns)) {
                Log.d("AliHorizontalListView", "sel curPosition" + adptPosition);
            }
            // Called after each addition, so focus moves to the selected child as soon as that
            // child is attached.
            updateFocusChild();
            adptPosition++;
            if (adptPosition % realColumns == 0) {
                headItemLeft = child.getRight() + itemSpacing;
            }
        }
    }

    private void fillLeft(boolean adjustExisting) {

        int itemSpacing = this.horizontalSpacing;

        // The fill stops half a spacing inside the left padding.
        int leftEdge = spinnerPadding.left + itemSpacing / 2;
        int headItemRight;
        int adptPosition;

        int realColumns = singleRowMode ? 1 : numColumns;

        View leftHandChild = getChildAt(0);

        if (leftHandChild != null) {
            adptPosition = firstPosition - 1;
            // The position before the first child belongs to a new column only when it is the
            // bottom row (pos % columns == columns-1). Otherwise it shares the first child's
            // column and aligns to that child's right edge. Example with 3 per column and
            // firstPosition 5: 4%3 = 1, so 4 goes above 5 in the same column.
            if (adptPosition % realColumns == realColumns - 1) {
                headItemRight = leftHandChild.getLeft() - itemSpacing;
            } else {
                headItemRight = leftHandChild.getRight();
            }
        } else {
            adptPosition = 0;
            headItemRight = (getRight() - getLeft()) - spinnerPadding.bottom;
            childrenEmpty = true;
        }

        while (headItemRight > leftEdge && adptPosition >= 0) {

            View child = obtainView(adptPosition, adptPosition - selectedPosition, headItemRight, false);
            // Each leftward addition goes in at index 0, so firstPosition must follow it to keep
            // the index mapping correct.
            firstPosition = adptPosition;

            if (selectedIndex != -1 && showSelection && (adptPosition % numColumns) == (lastSelectedPosition % numColumns)) {
                Log.d("AliHorizontalListView", "sel curPosition" + adptPosition);
            }
            updateFocusChild();
            adptPosition--;
            // When the next position is the bottom row of an earlier column, the right edge moves
            // one spacing left of the child just placed.
            if ((adptPosition % realColumns) == (realColumns - 1)) {
                headItemRight = child.getLeft() - itemSpacing;
            }
        }
    }

    /**
     * Offsets the horizontal location of all children by the given number of pixels.
     *
     * @param deltaX the number of pixels to offset
     */
    private void offsetChildren(int deltaX, boolean toLeft) {
        // Every attached child shifts by the same amount; the direction is carried in the sign of
        // deltaX.
        int childCount = getChildCount();

        View child;
        for (int i = childCount - 1; i >= 0; i--)
        {
            child = getChildAt(i);
            child.offsetLeftAndRight(deltaX);
        }
    }

    /**
     * @return The center of this Gallery.
     */
    private int getCenterOfGallery() {
        // Example: width 800 with padding 20 on each side gives 380 + 20 = 400.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    /**
     * Scrolls the selected item to the left anchor and reports the idle scroll state.
     */
    final void scrollIntoSlots() {
        Log.d("AliHorizontalListView", "scrollIntoSlots");
        // The selected item slides to the left anchor over 200 ms; the idle state is reported
        // right away, before the slide finishes, with a null view argument.
        flingToPosition(selectedPosition, 200);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    private void endFling() {
        // The reset that resetList skipped during the motion is performed now.
        if (flinging) {
            flinging = false;
            super.resetList();
        }
        invalidate();
    }

    /**
     * Sets the given view and this list as pressed.
     *
     * @param v The view to press, may be null
     */
    private void setPressedItem(View v) {
        if (v != null) {
            v.setPressed(true);
        }
        setPressed(true);
    }

    /**
     * Unset the pressed item
     */
    final void setChildrenUnpressed() {

        // Clears the pressed state of every child, not just the one that was pressed, and then of
        // the list itself.
        int n = getChildCount();
        for (int i = n - 1; i >= 0; i--) {
            View v = getChildAt(i);
            v.setPressed(false);
        }
        this.setPressed(false);
    }

    /**
     * Moves focus to the child at the selected (or else the next selected) position.
     */
    private void updateFocusChild() {
        // Falls back to the pending selection's child. If neither is attached, the method returns
        // and focusedChild keeps its old value.
        View focusedChild = getChildAt(selectedPosition - firstPosition);
        if (focusedChild == null) {
            focusedChild = getChildAt(nextSelectedPosition - firstPosition);
            if (focusedChild == null) {
                Log.d("AliHorizontalListView", "no focus change, exit.");
                return;
            }
        }

        this.focusedChild = focusedChild;

        // Focus is requested only when the child does not already hold it.
        if (!focusedChild.hasFocus()) {

            focusedChild.setSelected(true);
            focusedChild.setFocusable(true);
            focusedChild.requestFocus();
            Log.d("AliHorizontalListView", "child " + focusedChild + " requestFocus");
        }
        Log.d("AliHorizontalListView", "child " + focusedChild + "has focus");
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Stops ancestors from intercepting the rest of this drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        // With callbacks off, only the first scroll after touch down sets flinging, schedules
        // scrollStateRunnable and reports TOUCH_SCROLL, because touchDown is cleared below.
        if (!callbackDuringFling) {
            if (touchDown) {
                if (!flinging) {
                    flinging = true;
                }
                postDelayed(scrollStateRunnable, 250);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
            }
        } else {
            if (flinging) {
                flinging = false;
            }
        }

        // Scroll the children by the horizontal distance
        trackMotionScroll((int) distanceX * -1);

        touchDown = false;

        return true;
    }

    int getLimitedScrollAmount(boolean toLeft, int delta) {
        int scrollAmount = delta;
        // The edge item is the last adapter item when moving left and item 0 otherwise. If it is
        // not attached, more content lies beyond and delta is returned unchanged.
        View leftView = getChildAt((toLeft ? (itemCount - 1) : 0) - firstPosition);
        if (leftView != null) {
            // No scrolling unless the edge child lies beyond its anchor
            scrollAmount = 0;
            int left = leftView.getLeft();
            int right = leftView.getRight();
            int pleft = this.getPaddingLeft();
            int anc = getRightAnchor();
            if (toLeft) {
                // Leftward motion is allowed only while the last item's right edge is past the
                // right anchor. With right 900, anchor 760 and delta -200, max(-140, -200) stops
                // the motion exactly at the anchor.
                if (right > anc) {
                    int centerDifference = anc - right;
                    scrollAmount = Math.max(centerDifference, delta);
                    Log.d("AliHorizontalListView", "limit amount = " + scrollAmount + " deltaY = " + delta);
                }
            } else {
                // Rightward motion is allowed only while item 0's left edge is left of the
                // padding. With padding 20, left -50 and delta 100, min(70, 100) = 70.
                if (left < pleft) {
                    int centerDifference = pleft - left;
                    scrollAmount = Math.min(centerDifference, delta);
                    Log.d("AliHorizontalListView", "limit amount = " + scrollAmount + " deltaY = " + delta);
                }
            }
        }
        return scrollAmount;
    }

    /**
     * Moves the children by deltaX, recycling views that leave and filling in new ones
     */
    void trackMotionScroll(int deltaX) {

        // Nothing to move without children, and the limit needs an attached edge child.
        if (getChildCount() == 0) {
            return;
        }
        boolean toLeft = deltaX < 0;

        // Limit the amount of scroll to the bottom
        int limitedScrollAmount = getLimitedScrollAmount(toLeft, deltaX);
        // When the edge clamps the motion, the running scroll is finished and the fling state
        // ends, so the list stops at the edge.
        if (limitedScrollAmount != deltaX) {
            flingRunnable.finishScroll(false);

            endFling();
            deltaX = limitedScrollAmount;
        }

        // Perform the drag offset
        offsetChildren(deltaX, toLeft);

        // Fill in views to the left or right of the drag as necessary
        recycleOffscreenViews(toLeft); // deltaX<0,left. deltaX>0,right

        if (toLeft) {
            fillRight(false);
        } else {
            fillLeft(false);
        }

        // The cache lasts only for this step.
        recycler.clear();

        invalidate();
    }

    private void recycleOffscreenViews(boolean toLeft) {
        final int childCount = getChildCount();
        int position = firstPosition;
        int start = 0;
        int count = 0;

        // Moving left, leading children whose right edge is past the left padding are collected
        // until the first visible one; start stays 0.
        if (toLeft) {
            final int galleryLeft = getPaddingLeft();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child.getRight() < galleryLeft) {
                    // Views are cached under their adapter position, firstPosition + index.
                    recycler.put(position + i, child);
                    count++;
                } else {
                    break;
                }
            }
        } else {
            // Moving right, trailing children whose left edge is beyond the right padding are
            // collected from the end; start ends at the lowest such index.
            final int galleryRight = getWidth() - getPaddingRight();
            for (int i = childCount - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                if (child.getLeft() > galleryRight) {
                    recycler.put(position + i, child);
                    count++;
                    start = i;
                } else {
                    break;
                }
            }
        }

        detachViewsFromParent(start, count);

        // Only removal from the front shifts positions. For example, with firstPosition 10 and two
        // children gone, firstPosition becomes 12.
        if (toLeft) {
            firstPosition += count;
        }
    }

    /**
     * Handles left, right, and clicking
     * @see android.view.View#onKeyDown
     */
    boolean movePrevious(int repeatCount) {
        // Steps to the same row of the previous column and clamps to 0. With numColumns 3,
        // selection 4 goes to 1, and 1 goes to 0.
        int target = selectedPosition - numColumns;
        if (target < 0) target = 0;
        return flingToPosition(target, animationDuration);
    }

    boolean moveNext(int repeatCount) {
        // With 9 items and numColumns 3, selection 7 would go to 10 and is clamped to 8.
        int target = selectedPosition + numColumns;
        if (target >= getCount()) {
            target = getCount() - 1;
        }
        return flingToPosition(target, animationDuration);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int restoreCount = 0;
        if (leftMask != null || rightMask != null) {
            // Drawing into an offscreen layer limits the DST_IN masks to this list's own pixels.
            restoreCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        }

        super.dispatchDraw(canvas);

        if (leftMask != null) {
            // Both masks are drawn at x 0; only their y offsets differ.
            canvas.drawBitmap(leftMask, 0, leftMaskHeight, maskPaint);
        }
        if (rightMask != null) {
            canvas.drawBitmap(rightMask, 0, rightMaskHeight, maskPaint);
        }
        if (leftMask != null || rightMask != null) {
            // Compositing the layer back applies the masked result.
            canvas.restoreToCount(restoreCount);
        }
    }

    private boolean flingToPosition(int position, int duration) {
        long time = new Date().getTime();
        // If a scroll is still running and less than 150 ms has passed since lastScrollTime, the
        // request is dropped; true is still returned.
        if (flingRunnable.scroller.isFinished() || time - lastScrollTime >= 150) {
            DebugLog.log(AliHorizontalListView.class, "scrollFocusChildToFocusFrame");
            // Scroll straight to the target position

            if (position < 0) position = 0;
            if (position >= getCount()) position = getCount() - 1;

            int leftAnchor = getLeftAnchor();
            // When the target is attached, the distance simply aligns its left edge with the left
            // anchor.
            View targetView = getChildAt(position - firstPosition);
            int deltaX = 0;
            if (targetView == null) {
                Log.d("AliHorizontalListView", "targetChild is null");
                if (position > getLastVisiblePosition()) {
                    View child = getChildAt(0);
                    View lastChild = getChildAt(getChildCount() - 1);
                    // For a target past the end, its left edge is estimated from the last child
                    // using the first child's width. Example: 2 per column, last visible 9, target
                    // 13 give dRow 6-4 = 2. With last left 700, spacing 20 and width 180, tLeft is
                    // 1100, and a left anchor of 400 gives deltaX -700.
                    int dRow = position / numColumns - getLastVisiblePosition() / numColumns;
                    int tLeft = lastChild.getLeft() + dRow * (horizontalSpacing + child.getWidth());
                    int newLeft = leftAnchor - tLeft;
                    deltaX = newLeft;
                    Log.d("AliHorizontalListView", "targetPos > getLastVisiblePosition()");
                } else {
                    View child = getChildAt(0);
                    // A target before firstPosition is estimated the same way, going back from the
                    // first child's left edge.
                    int dRow = firstPosition / numColumns - position / numColumns;
                    int tLeft = child.getLeft() - dRow * (horizontalSpacing + child.getWidth());
                    int newLeft = leftAnchor - tLeft;
                    deltaX = newLeft;
                    Log.d("AliHorizontalListView", "targetPos < mFirstPosition");
                }
            } else {
                deltaX = leftAnchor - targetView.getLeft();
            }

            boolean toLeft = deltaX < 0;

            // The distance is clamped so that neither edge item passes its anchor or padding.
            int scrollAmount = getLimitedScrollAmount(toLeft, deltaX);

            Log.d("AliHorizontalListView", "scrollToPosition distance = " + scrollAmount);
            flingRunnable.startScrollBy(scrollAmount, duration);
            // The selection changes immediately, before the scroll ends, so focus moves to the
            // target only if its view is already attached.
            setSelectedPositionInt(position);
        }

        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * checkLayoutParams accepts only this type, so params from other containers are converted
     * through generateLayoutParams.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    void resetPressedState() {
        setChildrenUnpressed();
    }

    void cancelPressedState() {
        resetPressedState();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch halts any running scroll.
        flingRunnable.stop(false);
        pressedPosition = pointToPosition((int) e.getX(), (int) e.getY());
        if (pressedPosition >= 0) {
            pressedChild = getChildAt(pressedPosition - firstPosition);
            pressedChild.setPressed(true);
        }
        // Marks the gesture start for onScroll.
        touchDown = true;
        // Removing any layout transition also lets requestLayout through again.
        setLayoutTransition(null);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled = false;
        if (pressedPosition >= 0) {
            // The tapped child is centered in the view rather than aligned to the left anchor.
            centerOnChild(pressedPosition - firstPosition);
            // Taps on unselected items click only when that callback is enabled.
            if (callbackOnUnselectedItemClick || pressedPosition == selectedPosition) {
                performItemClick(pressedChild, pressedPosition, adapter.getItemId(pressedPosition));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if (!callbackDuringFling) {
            // We want to suppress selection changes
            removeCallbacks(scrollStateRunnable);
            if (!flinging) {
                flinging = true;
            }
        }

        // Fling the gallery!
        flingRunnable.startUsingVelocity((int) -velocityX);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (pressedPosition >= 0) {
            long id = getItemIdAt(pressedPosition);
            showContextMenuAt(pressedChild, pressedPosition, id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action;

        action = event.getAction();
        // Give everything to the gesture detector
        gestureDetector.onTouchEvent(event);

        // Pressed states are cleared after the detector has seen the up or cancel event.
        if (action == MotionEvent.ACTION_UP) {
            resetPressedState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            cancelPressedState();
        }

        // Every touch is consumed, so the gesture detector sees the whole sequence.
        return true;
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getPositionForView(originalView);
        // A negative position means the view is not one of the items.
        if (longPressPosition < 0) {
            return false;
        }

        final long longPressId = adapter.getItemId(longPressPosition);
        return showContextMenuAt(originalView, longPressPosition, longPressId);
    }

    @Override
    public boolean showContextMenu() {
        // Opens only while the list is pressed and an item is selected.
        if (isPressed() && selectedPosition >= 0) {
            int index = selectedPosition - firstPosition;
            View v = getChildAt(index);
            return showContextMenuAt(v, selectedPosition, selectedRowId);
        }

        return false;
    }

    private boolean showContextMenuAt(View view, int position, long id) {
        // The info is stored first, because the menu is built with this list as the originating
        // view, which reads it back through getContextMenuInfo.
        contextMenuInfo = new PressedItemInfo(view, position, id);
        return super.showContextMenuForChild(this);
    }

    @Override
    public void requestLayout() {
        // Layout requests are ignored while a layout transition is set.
        if (getLayoutTransition() == null) {
            super.requestLayout();
        }
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Marks the layout pass so that work done during it can tell it is inside layout.
        inLayout = true;
        layoutChildren(0, false);
        inLayout = false;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        Log.d("AliHorizontalListView", "getChildDrawingOrder:i = " + i);
        childDrawingIndex = i;
        // The framework calls this only when custom drawing order is enabled. abs keeps the index
        // non-negative when selectedPosition is before firstPosition.
        swapIndex = Math.abs((selectedPosition - firstPosition) % childCount);
        Log.d("AliHorizontalListView", "getChildDrawingOrder:index = " + swapIndex);
        // Swap the selected child with the last one so it is drawn on top
        if (i == swapIndex) {
            childDrawingIndex = childCount - 1;
        } else if (i == childCount - 1) {
            childDrawingIndex = swapIndex;
        }
        return childDrawingIndex;
    }

    protected int getLeftAnchor() {
        return leftAnchor;
    }

    protected int getRightAnchor() {
        return rightAnchor;
    }

    @Override
    int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        Log.d("AliHorizontalListView", "requestChildFocus");
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        DebugLog.log(AliHorizontalListView.class, "requestFocus(int direction, Rect previouslyFocusedRect");

        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void setSelectedPositionInt(int position) {
        Log.d("AliHorizontalListView", "setSelectedPositionInt" + position);
        super.setSelectedPositionInt(position);

        // The pending selection is kept equal to the new one, and focus follows it when its view
        // is attached.
        nextSelectedPosition = position;
        updateFocusChild();

        View child = getChildAt(selectedPosition - firstPosition);
        if (child == null) {
            return;
        }
    }

    public Scroller getParentScroller() {
        return parentScroller;
    }

    public void setParentScroller(Scroller scroller) {
        this.parentScroller = scroller;
    }
}

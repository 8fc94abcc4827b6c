/*
 * A vertically scrolling grouped grid: the adapter, which setAdapter requires to be a
 * GroupAdapter, splits items into groups, and each group is drawn as a title view followed by rows
 * of numColumns items, or one item per row in single-row mode. layoutChildren rebuilds all
 * children around the selected item by placing its group's title and then filling downward and
 * upward. A touch scroll shifts every child, detaches the children that left the view into
 * recycler (items, by position) or viewCache (titles, by group index), and refills the opposite
 * edge. The viewIsTitle map tells for each attached child whether it is a title, and child indexes
 * are turned into adapter positions by skipping titles, so every add and remove must keep that map
 * in step. D-pad keys move the selection by item or by row, starting an animated scroll through
 * flingScroller, and setSelectedPositionInt then moves the selected state and the focus frame to
 * the target child.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.SpinnerAdapter;

import java.util.HashMap;

public class AliGroupListView extends AliCoverAbsSpinner implements GestureDetector.OnGestureListener {
	/**
	 * Gap between rows of one group; half of it is also kept as a margin at the top and bottom
	 * edges by the fill and scroll code.
	 */
	private int verticalSpacing = 0;
	/**
	 * Gap between a group's last row and the next title, and between a title and the first row
	 * under it.
	 */
	private int groupSpacing = 0;
	/**
	 * Duration handed to flingScroller when the up and down keys move the selection by a row.
	 */
	int animationDuration = 500;
	/**
	 * Runs the animated scrolls; key moves, layouts and focus-frame placement all check whether
	 * its scroller has finished.
	 */
	private FlingScroller flingScroller = new FlingScroller(this);
	private Runnable scrollRunnable = new ScrollSettleTask(this);
	private boolean callbackDuringFling = true;
	private boolean callbackOnUnselectedItemClick = true;
	/**
	 * When set, calculateLeft and the fill methods treat every row as holding a single item
	 * instead of numColumns.
	 */
	private boolean singleRowMode;
	private int defaultColumns = 2;
	/**
	 * Items per row in grid mode; the row navigation and the scroll-distance estimates read it
	 * directly.
	 */
	private int numColumns = 4;
	/**
	 * Set by the fill methods when they start with no child attached.
	 */
	boolean reachedEdge;
	/**
	 * Height of the item laid out most recently; used as the row height when estimating a scroll
	 * to an item that is not attached.
	 */
	private int lastItemHeight = 0;
	/**
	 * Height of the title laid out most recently; used the same way for the title above a group's
	 * first row.
	 */
	private int titleHeight = 0;
	
	private ContextMenuData contextMenuInfo;
	private boolean centerKeyDown;
	private boolean touchDown;
	/**
	 * Adapter position under the last ACTION_DOWN; it is checked for >= 0 before long press and
	 * tap use it.
	 */
	int touchPosition;
	private View touchedView;
	AbsListView.OnScrollListener scrollListener;
	private View selectedView;
	/**
	 * Set during scrolls and flings only when callbackDuringFling is false; while set,
	 * relayoutUnlessFlinging skips the relayout.
	 */
	boolean isFlinging;
	private Rect focusRect;
	private int gravity;
	/**
	 * Number of item heights between the top of the view and topAnchor; read only while topAnchor
	 * is still -1.
	 */
	protected int anchorChildOffset;
	private int horizontalSpacing;
	private Drawable verticalLineDrawable;
	private int verticalLineX;
	protected ViewFocusFrame focusFrame;
	/**
	 * -1 until the first item is laid out; layoutGroupChild then sets it to anchorChildOffset item
	 * heights. Example: offset 1, item height 100, verticalSpacing 20 gives topAnchor 100 and
	 * bottomAnchor 100 + 200 + 20 = 320.
	 */
	protected int topAnchor;
	protected int bottomAnchor;
	/**
	 * Range covered by cached titles reused since the last full layout; layoutChildren resets both
	 * to zero.
	 */
	private int minTitleTop;
	private int maxTitleBottom;
	private GestureDetector gestureDetector;
	private float unselectedAlpha;
	/**
	 * Entries are added by every fill step, removed when scrolling detaches a child, and cleared
	 * on a full layout; get() on a child with no entry returns null and unboxing it throws.
	 */
	private HashMap<View, Boolean> viewIsTitle = new HashMap<View, Boolean>();

	public AliGroupListView(Context context) {
		this(context, null);
	}

	public AliGroupListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.galleryStyle);
	}

	public AliGroupListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.anchorChildOffset = 0;
		this.horizontalSpacing = 0;
		// This view is its own gesture listener; onTouchEvent feeds every event to the detector,
		// which calls back onDown, onScroll, onFling, onSingleTapUp and onLongPress.
		this.gestureDetector = new GestureDetector(getContext(), this, null, true);
		this.gestureDetector.setIsLongpressEnabled(true);
		// -1 marks the anchors as unset until the first item is measured.
		this.topAnchor = -1;
		this.bottomAnchor = 0;
		this.minTitleTop = 0;
		this.maxTitleBottom = 0;
		setChildrenDrawingCacheEnabled(true);
	}

	/**
	 * Returns an item's left edge: the full row of columns items and spacings is centered inside
	 * the padding, and the item's index in its group picks the column. measured selects measured
	 * sizes, needed before the child has been laid out. Example: width 1000, no padding, child
	 * 200, 4 columns, spacing 20 gives free space 1000 - 800 - 60 = 140, start 70, and
	 * position-in-group 5 is column 1 at 70 + 220 = 290.
	 */
	private int calculateLeft(int position, View view, boolean measured) {
		int parentWidth;
		int childWidth = 0;
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		if (measured)
			parentWidth = getMeasuredWidth();
		else
			parentWidth = getWidth();
		if (measured)
			childWidth = view.getMeasuredWidth();
		else
			childWidth = view.getWidth();
		int columns = singleRowMode?1:numColumns;
		int freeSpace = (parentWidth - this.spinnerPadding.right - this.spinnerPadding.left - childWidth * columns - this.horizontalSpacing
				* (columns - 1));
		int column = groupAdapter.getPositionInGroup(position) % columns;
		int startLeft = this.spinnerPadding.left + freeSpace / 2;
		int childLeft = startLeft + column * (childWidth + this.horizontalSpacing);
		Log.d("AliGroupGridView", "calculateLeft pos, " + position + " childLeft = " + childLeft);
		return childLeft;
	}

	/**
	 * Always asks the adapter for a fresh view, passing no convertView, then attaches and places
	 * it through layoutGroupChild; the caller must record it in viewIsTitle as false.
	 */
	private View makeAndAddView(int position, int offset, int top, boolean addToEnd) {
		Log.d("AliGroupGridView", "makeAndAddView " + position);
		View childView;
		Log.d("AliGroupGridView", "get new View at " + position);
		childView = this.adapter.getView(position, null, this);
		layoutGroupChild(position, childView, offset, top, addToEnd);
		Log.d("AliGroupGridView", "getChildCount() " + getChildCount());
		
		return childView;
	}

	/**
	 * bottom is the edge to build from: with addToEnd the child is appended with its top there,
	 * otherwise it is inserted as child 0 with its bottom there. Example: bottom 300 and height
	 * 120 gives 300..420 when appending and 180..300 when inserting.
	 */
	private void layoutGroupChild(int position, View child, int offset, int bottom, boolean addToEnd) {
		int currentTop = 0;
		// Adapter views must carry this class's LayoutParams or none; any other type fails the
		// cast.
		AliGroupListView$LayoutParams layoutParams = (AliGroupListView$LayoutParams) child.getLayoutParams();
		if (layoutParams == null)
			layoutParams = (AliGroupListView$LayoutParams) generateDefaultLayoutParams();
		addViewInLayout(child, addToEnd ? -1 : 0, layoutParams);
		// offset is position minus selectedPosition, so only the selected position's view starts
		// selected.
		child.setSelected(offset == 0);
		// Vertical padding plus verticalSpacing is reserved out of the parent's height spec.
		int heightSpec = getChildMeasureSpec(this.verticalSpec, this.spinnerPadding.top + this.spinnerPadding.bottom
				+ this.verticalSpacing, layoutParams.height);
		int widthSpec = getChildMeasureSpec(this.horizontalSpec, this.spinnerPadding.left + this.spinnerPadding.right,
				layoutParams.width);
		child.measure(widthSpec, heightSpec);
		int childLeft = calculateLeft(position, child, true);
		int childRight = childLeft + child.getMeasuredWidth();
		int childHeight = child.getMeasuredHeight();

		if (addToEnd) {
			currentTop = bottom;
			bottom += childHeight;
		} else {
			currentTop = bottom - childHeight;
		}

		// The anchors are computed once, from whichever item is measured first.
		if (this.topAnchor == -1) {
			this.topAnchor = (this.anchorChildOffset * childHeight);
			this.bottomAnchor = (this.topAnchor + childHeight * 2 + this.verticalSpacing);
		}

		child.layout(childLeft, currentTop, childRight, bottom);
		this.lastItemHeight = (bottom - currentTop);
	}

	/**
	 * Places a title like layoutGroupChild places an item, but titles always start at x 0, are
	 * never selected or focusable, and their height is stored in titleHeight.
	 */
	private void layoutTitleView(View titleView, int offset, int bottom, boolean addToEnd) {
		int childLeft = 0;
		int currentTop = 0;
		AliGroupListView$LayoutParams layoutParams = (AliGroupListView$LayoutParams) titleView.getLayoutParams();
		if (layoutParams == null)
			layoutParams = (AliGroupListView$LayoutParams) generateDefaultLayoutParams();
		addViewInLayout(titleView, addToEnd ? -1 : 0, layoutParams);
		titleView.setSelected(false);
		titleView.setFocusable(false);
		int heightSpec = getChildMeasureSpec(this.verticalSpec, this.spinnerPadding.top + this.spinnerPadding.bottom
				+ this.verticalSpacing, layoutParams.height);
		int widthSpec = getChildMeasureSpec(this.horizontalSpec, this.spinnerPadding.left + this.spinnerPadding.right,
				layoutParams.width);
		titleView.measure(widthSpec, heightSpec);
		int childRight = childLeft + titleView.getMeasuredWidth();
		int childHeight = titleView.getMeasuredHeight();

		if (addToEnd) {
			currentTop = bottom;
			bottom += childHeight;
		} else {
			currentTop = bottom - childHeight;
		}
		
		titleView.layout(childLeft, currentTop, childRight, bottom);
		this.titleHeight = bottom - currentTop;
	}

	/**
	 * Detaches children that scrolled past one edge and hands them back: items into recycler by
	 * adapter position, titles into viewCache by group index. An item at child index i has
	 * position firstPosition + i minus the titles before it, which titleCount tracks.
	 */
	private void detachOffScreenChildren(boolean toTop) {
		int start = 0;
		int titleCount = 0;
		int childCount = getChildCount();
		int firstPos = this.firstPosition;
		int count = 0;
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		if (toTop) {
			int paddingTop = getPaddingTop();
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				if (childView.getBottom() >= paddingTop)
					break;
				count++;
				// For a title at index i, firstPos + i - titleCount is the position of the item
				// right after it, so its group index names the title's group.
				if (viewIsTitle.get(childView)) {
					int groupIndex = groupAdapter.getGroupIndex(firstPos + i - titleCount);
					viewCache.put(groupIndex, childView);
					titleCount++;
				} else {
					recycler.put(firstPos + i - titleCount, childView);
				}
				this.viewIsTitle.remove(childView);
			}
		} else {
			int height = getHeight();
			int paddingRight = getPaddingRight();
			int bottom = height - paddingRight;
			// Walking back from the end, titleCount starts at the number of titles attached and
			// drops past each title, so for an item at index i it equals the titles before i, and
			// a title's following item is one position further.
			titleCount = getScreenTitleViewCount();
			for (int i = childCount - 1; i >= 0; i--) {
				View childView = getChildAt(i);
				if (childView.getTop() <= bottom)
					break;
				start = i;
				count++;
				if (this.viewIsTitle.get(childView)) {
					int groupIndex = groupAdapter.getGroupIndex(firstPos + i - titleCount + 1);
					viewCache.put(groupIndex, childView);
					titleCount--;
				} else {
					recycler.put(firstPos + i - titleCount, childView);
					// Each item removed from the bottom pulls lastPosition back by one; titles do
					// not count.
					this.lastPosition--;
				}
				viewIsTitle.remove(childView);
			}
		}
		// Detached children are contiguous: indexes 0..count-1 at the top, or start..start+count-1
		// at the bottom, where start ends at the lowest index removed.
		detachViewsFromParent(start, count);
		Log.d("AliGroupGridView", "detachViewsFromParent start: " + start + " total: " + count);
		Log.d("AliGroupGridView", "detachViewsFromParent totop=" + toTop + " titleViewCount = " + titleCount);
		// firstPosition moves only by items, not titles. Example: detaching title, item, item
		// gives count 3 and titleCount 1, so firstPosition grows by 2.
		if (toTop)
			this.firstPosition = (this.firstPosition + (count - titleCount));
	}

	/**
	 * Scrolls so position comes into view over duration and selects it; while a scroll is still
	 * running it returns true and does nothing. For an attached target the distance comes from its
	 * own edges; otherwise it is estimated from the first or last child using lastItemHeight,
	 * titleHeight and the gaps, with spanGroup adding room for a group boundary.
	 */
	private boolean smoothScrollToPositionInternal(int position, boolean spanGroup, int duration) {
		if (this.flingScroller.scroller.isFinished() == false)
			return true;
		if (position < 0)
			position = 0;
		if (position >= getCount())
			position = getCount() - 1;
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int topAnchor = getTopAnchor();
		int childCount = getChildCount();
		int firstPos = this.firstPosition;
		// indexOfPosition returns the child count for a position that is not attached, and
		// getChildAt then gives null, which selects the estimating branch.
		int index = indexOfPosition(position);
		View targetChild = getChildAt(index);
		Log.d("AliGroupGridView", "scrollToPosition targetPos = " + position);
		int positionInGroup = groupAdapter.getPositionInGroup(position);
		Log.d("AliGroupGridView", "childPos:" + position + ";index:" + index);
		int verticalGap = this.verticalSpacing;
		int groupGap = this.groupSpacing;
		int distance = 0;
		if (targetChild == null) {
			Log.d("AliGroupGridView", "targetChild is null");
			if (position > this.lastPosition) {
				// If the last child is a title, the new group starts at its top; otherwise the
				// next title is assumed one groupGap below the last item, and that top is brought
				// to the top margin.
				if (spanGroup) {
					int viewTop = this.viewIsTitle.get(getChildAt(childCount - 1)) ? getChildAt(
							childCount - 1).getTop() : getChildAt(childCount - 1).getBottom() + groupGap;
					distance = this.spinnerPadding.top + verticalGap / 2 - viewTop;
				} else {
					// Inside one group the next row is assumed one gap and one lastItemHeight
					// below the last child; the distance brings that row's bottom to the bottom
					// margin and is negative, moving content up.
					int viewBottom = this.verticalSpacing + this.lastItemHeight
							+ getChildAt(-1 + getChildCount()).getBottom();
					distance = getHeight() - this.spinnerPadding.bottom - verticalGap / 2 - viewBottom;
				}
				Log.d("AliGroupGridView", "targetPos > getLastVisiblePosition()");
			} else {
				if (!spanGroup) {
					int viewTop;
					// A first-row item (position-in-group below numColumns, e.g. 2 with 4 columns)
					// also needs its group title and groupGap above it.
					if (positionInGroup < this.numColumns) {
						viewTop = getChildAt(0).getTop() - (this.verticalSpacing + getChildAt(0).getHeight())
							- (this.titleHeight + groupGap); 
					} else {
						viewTop = getChildAt(0).getTop() - (this.verticalSpacing + getChildAt(0).getHeight());
					}
					distance = this.spinnerPadding.top + verticalGap / 2 - viewTop;
				} else {
					int viewTop;
					// Going back across groups, the estimate depends on whether child 0 is already
					// a title or an item with a title still to come above it.
					if (this.viewIsTitle.get(getChildAt(0))) {
						if (positionInGroup < this.numColumns) {
							viewTop = getChildAt(0).getTop() - (this.lastItemHeight + groupGap) - (this.titleHeight + groupGap);
						} else {
							viewTop = getChildAt(0).getTop() - (this.lastItemHeight + groupGap);
						}
					} else {
						if (positionInGroup < this.numColumns) {
							viewTop = getChildAt(0).getTop() - (2 * groupGap + this.lastItemHeight + this.titleHeight) - (this.titleHeight + groupGap);
						} else {
							viewTop = getChildAt(0).getTop() - (2 * groupGap + this.lastItemHeight + this.titleHeight);
						}
					}
					distance = this.spinnerPadding.top + verticalGap / 2 - viewTop;
				}
				Log.d("AliGroupGridView", "targetPos < mFirstPosition");
			}
		} else {
			int targetTop = targetChild.getTop();
			int targetBottom = targetChild.getBottom();
			// Moving down to an attached item: if its bottom would pass the bottom padding, scroll
			// just enough to show it above the bottom margin; otherwise align its top with
			// topAnchor.
			if (position > this.selectedPosition) {
				if (!spanGroup) {
					int bottom = targetBottom;
					if (bottom + this.spinnerPadding.bottom > getHeight())
						distance = getHeight() - this.spinnerPadding.bottom - verticalGap / 2
								- targetChild.getBottom();
					else
						distance = topAnchor - targetTop;
				} else {
					index = indexOfPosition(position);
					// Crossing into a new group, the extra groupGap, titleHeight and half gap
					// leave room for the new group's title.
					distance = topAnchor - targetTop + groupGap + this.titleHeight + verticalGap / 2;
					Log.d("AliGroupGridView", "targetPos > mSelectedPosition spanGroup");
				}
			} else {
				// Moving up: a first-row item counts its title too, and the view scrolls only when
				// that top is above the top margin. Example: margin 10 and top -30 give distance
				// 40.
				if (positionInGroup < this.numColumns) {
					targetTop -= (this.titleHeight + groupGap);
				}
				if (targetTop < this.spinnerPadding.top + verticalGap / 2) {
					distance = this.spinnerPadding.top + verticalGap / 2 - targetTop;
					Log.d("AliGroupGridView", "targetTop  < mSpinnerPadding.top : " + targetTop + "<" + this.spinnerPadding.top);
				}
			}
		}
		// A negative distance moves content up, toward the last item, so it is passed as motionUp
		// to the end-of-list limit.
		distance = getLimitedMotionScrollAmount(distance < 0, distance);
		Log.d("AliGroupGridView", "scrollToPosition distance = " + distance);
		this.flingScroller.startScrollBy(distance, duration);
		// Selecting after the scroll has started lets setSelectedPositionInt read the scroller's
		// start and final Y when it places the focus frame.
		setSelectedPositionInt(position);
		return true;
	}

	/**
	 * position here is a group index. Unless the data changed, a title found in viewCache is
	 * reused; otherwise the adapter builds a new one. The caller must record the result in
	 * viewIsTitle as true.
	 */
	private View makeAndAddTitleView(int position, int offset, int top, boolean addToEnd) {
		Log.d("AliGroupGridView", "makeAndAddTitleView " + position);
		View titleView = null;
		if (!this.dataChanged) {
			Log.d("AliGroupGridView", "try to find cached view at " + position);
			titleView = this.viewCache.get(position);
			if (titleView != null) {
				Log.d("AliGroupGridView", "found cached view at " + position);
				
				int viewTop = titleView.getTop();
				
				// The title range is taken from the cached view's old layout, before
				// layoutTitleView moves it.
				this.maxTitleBottom = Math.max(this.maxTitleBottom, titleView.getMeasuredHeight() + viewTop);
				this.minTitleTop = Math.min(this.minTitleTop, viewTop);
				layoutTitleView(titleView, offset, top, addToEnd);
				return titleView;
			}
		}

		Log.d("AliGroupGridView", "get new View at " + position);
		titleView = ((GroupAdapter) this.adapter).getTitleView(position, null, this);
		layoutTitleView(titleView, offset, top, addToEnd);
		return titleView;
	}

	/**
	 * The stored data is what getContextMenuInfo returns while the menu for this view is built.
	 */
	private boolean showContextMenuForPosition(View view, int position, long id) {
		this.contextMenuInfo = new ContextMenuData(view, position, id);
		return super.showContextMenuForChild(this);
	}

	/**
	 * Scrolls so the child's vertical center meets the center of the padded area; false when no
	 * child is at index. Example: center 400 and a child at top 500, height 100, give a scroll of
	 * 400 - 550 = -150.
	 */
	private boolean centerChildAt(int index) {
		boolean centered = false;
		View view = getChildAt(index);
		if (view != null) {
			int centerOfGallery = getCenterOfGallery();
			int viewCenter = getViewCenterY(view);
			this.flingScroller.startScrollBy(centerOfGallery - viewCenter);
			centered = true;
		}
		return centered;
	}
	
	// Child index of the given adapter position; title views are skipped when counting.
	private int indexOfPosition(int position)
	{
	    int i = getChildCount();
	    int itemPosition = this.firstPosition;
	    int index;
	    for (index = 0; index < i; index++)
	    {
	    	View childView = getChildAt(index);
	    	// Title children are skipped, so only items advance itemPosition.
	    	if (!this.viewIsTitle.get(childView)){
	    		if (itemPosition == position) {
	    			return index;
	    		}
	    		itemPosition++;
	    	}
	    }
	    // When the position is not attached, the loop ends with index equal to the child count,
	    // which getChildAt maps to null.
	    return index;
	}

	/**
	 * Shifts every attached child, titles included, by offset pixels; detaching and refilling are
	 * left to the caller.
	 */
	private void offsetChildren(int offset, boolean totop) {
		for (int childIndex = getChildCount() - 1; childIndex >= 0;) {
			View childView = getChildAt(childIndex);
			childView.offsetTopAndBottom(offset);
			childIndex--;
		}
	}

	private static int getViewCenterY(View view) {
		return view.getTop() + view.getHeight() / 2;
	}
	
	/**
	 * Used for left and right moves: clamps position, estimates the distance the same way as
	 * smoothScrollToPositionInternal, selects the position and starts a scroll through the
	 * one-argument startScrollBy. Returns false while a scroll is still running, otherwise true.
	 */
	private boolean scrollToPositionCentered(int position, boolean spanGroup) {
		boolean scrolled = false;
		int distance = 0;
		if (!this.flingScroller.scroller.isFinished())
			return false;
		
		if (position < 0)
			position = 0;
		if (position >= getCount())
			position = getCount() - 1;
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int childCount = getChildCount();
		int firstPos = this.firstPosition;
		View targetChild = getChildAt(indexOfPosition(position));
		Log.d("AliGroupGridView", "scrollToPosition targetPos = " + position);
		int positionInGroup = groupAdapter.getPositionInGroup(position);
		int verticalGap = this.verticalSpacing;
		int groupGap = this.groupSpacing;
		if (targetChild == null) {
			Log.d("AliGroupGridView", "targetChild is null");
			if (position > this.lastPosition) {
				if (spanGroup) {
					int viewTop;
					if (this.viewIsTitle.get(getChildAt(childCount - 1))) {
						viewTop = getChildAt(childCount - 1).getTop();
					} else {
						viewTop = getChildAt(childCount - 1).getBottom() + groupGap;
					}
					distance = this.spinnerPadding.top + verticalGap / 2 - viewTop;
				} else {
					int viewBottom = this.verticalSpacing + this.lastItemHeight
							+ getChildAt(-1 + getChildCount()).getBottom();
					distance = getHeight() - this.spinnerPadding.bottom - verticalGap / 2 - viewBottom;
				}
				Log.d("AliGroupGridView", "targetPos > getLastVisiblePosition()");
			} else {
				int viewTop;
				if (spanGroup) {
					if (this.viewIsTitle.get(getChildAt(0))) {
						if (positionInGroup < this.numColumns) {
							viewTop = getChildAt(0).getTop() - (this.lastItemHeight + groupGap) - (this.titleHeight + groupGap);
						} else {
							viewTop = getChildAt(0).getTop() - (this.lastItemHeight + groupGap);
						}
					} else {
						if (positionInGroup < this.numColumns) {
							viewTop = getChildAt(0).getTop() - (2 * groupGap + this.lastItemHeight + this.titleHeight) - (this.titleHeight + groupGap);
						} else {
							viewTop = getChildAt(0).getTop() - (2 * groupGap + this.lastItemHeight + this.titleHeight);
						}
					}
				} else {
					if (positionInGroup < this.numColumns) {
						viewTop = 
							getChildAt(0).getTop() - (getChildAt(0).getHeight() + this.verticalSpacing) - (this.titleHeight + groupGap);
					} else {
						viewTop = getChildAt(0).getTop() - (getChildAt(0).getHeight() + this.verticalSpacing);
					}
				}
				distance = this.spinnerPadding.top + verticalGap / 2 - viewTop;
				Log.d("AliGroupGridView", "targetPos < mFirstPosition");
			}
		} else {
			int targetTop = targetChild.getTop();
			int targetBottom = targetChild.getBottom();

			if (position > this.selectedPosition) {
				// Crossing into a new group, the title above the target (groupGap and titleHeight
				// above its top) is brought to the top margin.
				if (spanGroup) {
					int index = indexOfPosition(position);
					int viewTop = getChildAt(index).getTop();
					int val = viewTop - groupGap - this.titleHeight;
					distance = this.spinnerPadding.top + verticalGap / 2 - val;
					Log.d("AliGroupGridView", "targetPos > mSelectedPosition spanGroup");
				} else {
					int bottom = targetBottom;
					if (this.spinnerPadding.bottom + bottom > getHeight()){
						distance = getHeight() - this.spinnerPadding.bottom - verticalGap / 2
								- targetChild.getBottom();
					} else {
						// The target already fits, so distance stays 0 and only the selection
						// moves.
						setSelectedPositionInt(position);
					}
				}
			} else {
				if (positionInGroup < this.numColumns) {
					targetTop -= (this.titleHeight + groupGap);
				}
				
				if (targetTop < this.spinnerPadding.top + verticalGap / 2) {
					distance = this.spinnerPadding.top + verticalGap / 2 - targetTop;
					Log.d("AliGroupGridView", "targetTop  < mSpinnerPadding.top : " + targetTop + "<" + this.spinnerPadding.top);
				}
			}
		}
		Log.d("AliGroupGridView", "scrollToPosition distance = " + distance);
		setSelectedPositionInt(position);
		this.flingScroller.startScrollBy(distance);
		scrolled = true;
		return scrolled;
	}

	private void setPressedState(View view) {
		if (view != null)
			view.setPressed(true);
		setPressed(true);
	}

	/**
	 * Vertical center of the area inside the padding. Example: height 800 with top padding 20 and
	 * bottom padding 40 gives 370 + 20 = 390.
	 */
	private int getCenterOfGallery() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
	}
	
	private int getScreenTitleViewCount() {
		int childCount = getChildCount();
		int i = 0;
		for (int childIndex = 0; childIndex < childCount; childIndex++) {
			View childView = getChildAt(childIndex);
			if (this.viewIsTitle.get(childView))
				i++;
		}
		return i;
	}


	/**
	 * Only reports the idle scroll state (0) to the listener; children are not moved.
	 */
	final void scrollIntoSlots() {
		Log.d("AliGroupGridView", "scrollIntoSlots");
		if (this.scrollListener != null)
			this.scrollListener.onScrollStateChanged(null, 0);
	}
	
	/**
	 * Adds children above child 0, walking positions down from firstPosition - 1, until the next
	 * child's bottom would reach the top margin. Rows are built from the bottom up, and a title is
	 * inserted whenever the walk leaves a group at its first item.
	 */
	private void fillToGalleryTop() {
		Log.d("AliGroupGridView", "fillToGalleryTop");
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int verticalGap = this.verticalSpacing;
		int groupGap = this.groupSpacing;
		int spinnerTop = this.spinnerPadding.top + verticalGap / 2;
		View child = getChildAt(0);
		int averageColumns = this.singleRowMode ? 1 : this.numColumns;
		int childBottom ;
		int titleViewTop;
		int position ;
		if (child != null) {
			position = this.firstPosition - 1;
			// If the item above is the last column of its row it sits a row higher, one
			// verticalGap above child 0; otherwise it shares child 0's row and bottom. Example
			// with 4 columns: position-in-group 7 gives 7 % 4 == 3, a new row.
			if ((position >= 0) && (groupAdapter.getPositionInGroup(position) % averageColumns == averageColumns - 1)) {
				childBottom = child.getTop() - verticalGap;
			} else {
				childBottom = child.getBottom();
			}
		} else {
			childBottom = getBottom() - getTop() - this.spinnerPadding.bottom;
			reachedEdge = true;
			position = 0;
		}
		int curGroupIndex;
		int posInGroup;
		if (position >= 0) {
			curGroupIndex = groupAdapter.getGroupIndex(position);
		} else {
			// Child 0 already holds the first position, so only the first group's title is still
			// missing above it.
			if (! this.viewIsTitle.get(child)) {
				View titleView = makeAndAddTitleView(0, 0, child.getTop() - groupGap, false);
				titleViewTop = titleView.getTop() - groupGap;
				this.viewIsTitle.put(titleView, true);
			}
			Log.d("AliGroupGridView", "reached gallery top, no child anymore");
			return;
		}
		while (childBottom > spinnerTop) {
			if ((position < 0) || (curGroupIndex < 0))
				return;
			posInGroup = groupAdapter.getPositionInGroup(position);
			Log.d("AliGroupGridView", "posInGroup = " + posInGroup);
			// This item is the last of its group, so the child below starts the next group; that
			// group's title (index + 1) goes between them unless child 0 is already a title.
			if (posInGroup + 1 == groupAdapter.getGroupSize(curGroupIndex)) {
				if (!this.viewIsTitle.get(child)) {
					View titleView = makeAndAddTitleView(curGroupIndex + 1, 0, child.getTop() - groupGap, false);
					childBottom = titleView.getTop() - groupGap;
					this.viewIsTitle.put(titleView, true);
					if (childBottom <= spinnerTop)
						break;
				} else {
					childBottom = child.getTop() - groupGap;
				}
			} else if ((posInGroup + 1) % averageColumns == 0) {
				childBottom = child.getTop() - verticalGap;
			} else {
				// A mid-row item directly above a title belongs to the previous group, so it sits
				// groupGap above that title.
				if (viewIsTitle.get(child)) {
					childBottom = child.getTop() - groupGap;
				}
			}
			if (childBottom <= spinnerTop) {
				break;
			}
			child = makeAndAddView(position, position - this.selectedPosition, childBottom, false);
			this.viewIsTitle.put(child, false);
			this.firstPosition = position;
			updateSelectedView();
			position--;
			// When the walk passes the first item, a title for group curGroupIndex + 1 is added
			// above it, and the next pass returns because position is negative.
			curGroupIndex = groupAdapter.getGroupIndex(position);
			if (curGroupIndex >= 0)
				continue;
			
			Log.d("AliGroupGridView", "curGroupIndex < 0, make first TitleView");
			child = makeAndAddTitleView(curGroupIndex + 1, 0, child.getTop() - groupGap, false);
			childBottom = child.getTop() - groupGap;
			this.viewIsTitle.put(child, true);
		}
	}

	/**
	 * Appends children below the last one, walking positions up from lastPosition + 1 until a
	 * child's top reaches the bottom margin or itemCount is reached. With no children it starts
	 * from the last item at the top padding.
	 */
	private void fillToGalleryBottom() {
		Log.d("AliGroupGridView", "fillToGalleryBottom");
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int verticalGap = this.verticalSpacing;
		int groupGap = this.groupSpacing;
		int limitBottom = getBottom() - getTop() - getPaddingBottom() - verticalGap / 2;
		int childCount = getChildCount();
		int lastPosition = this.itemCount;
		View lastChild = getChildAt(childCount - 1);
		int averageColumns = this.singleRowMode ? 1 : this.numColumns;
		int position;
		int childTop;
		if (lastChild != null) {
			position = 1 + this.lastPosition;
			// An item in column 0 starts a new row one verticalGap below; any other column shares
			// the last child's top.
			if (groupAdapter.getPositionInGroup(position) % averageColumns == 0) {
				childTop = lastChild.getBottom() + verticalGap;
			} else {
				childTop = lastChild.getTop();
			}
		} else {
			position = this.itemCount - 1;
			this.firstPosition = position;
			childTop = getPaddingTop();
			reachedEdge = true;
		}
		int curGroupIndex = groupAdapter.getGroupIndex(position);
		while (childTop < limitBottom ) {
			if (position >= lastPosition)
				break;
			int posInGroup = groupAdapter.getPositionInGroup(position);
			// A group's first item needs its group title above it, unless the last child is
			// already that title.
			if (posInGroup == 0) {
				if (!this.viewIsTitle.get(lastChild)) {
					View titleView = makeAndAddTitleView(curGroupIndex, 0, lastChild.getBottom() + groupGap, true);
					childTop = titleView.getBottom() + groupGap;
					this.viewIsTitle.put(titleView, true);
					if (childTop >= limitBottom)
						break;
				} else {
					childTop = lastChild.getBottom() + groupGap;
				}
			} else if (posInGroup % averageColumns == 0) {
				childTop = lastChild.getBottom() + verticalGap;
			}
			lastChild = makeAndAddView(position, position - this.selectedPosition, childTop, true);
			this.viewIsTitle.put(lastChild, false);
			// lastPosition follows each item appended, so detachOffScreenChildren and the next
			// fill start from it.
			this.lastPosition = position;
			position++;
			updateSelectedView();
			curGroupIndex = groupAdapter.getGroupIndex(position);
			Log.d("AliGroupGridView", "mLastPosition = " + this.lastPosition + ";curPosition = " + position);
		}
		Log.d("AliGroupGridView", "mLastPosition = " + this.lastPosition);
	}

	/**
	 * Clears the pressed state of every child and of this view.
	 */
	final void clearAllPressed() {
		for (int childIndex = -1 + getChildCount(); childIndex >= 0;) {
			getChildAt(childIndex).setPressed(false);
			childIndex--;
		}
		setPressed(false);
	}

	/**
	 * Moves the selected and focused state from the previous selected child to the child at
	 * selectedPosition; does nothing when that position is not attached.
	 */
	private void updateSelectedView() {
		Log.d("AliGroupGridView", "updateSelectedItemMetadata");
		View oldSelectedChild = this.selectedView;
		View selectedChild = getChildAt(indexOfPosition(selectedPosition));
		if (selectedChild == null) {
			Log.d("AliGroupGridView", "no focus change, exit.");
			return;
		}
		this.selectedView = selectedChild;
		if ((oldSelectedChild != null) && (oldSelectedChild != selectedChild)) {
			oldSelectedChild.setSelected(false);
			oldSelectedChild.clearFocus();
			Log.d("AliGroupGridView", "oldSelectedChild" + oldSelectedChild + " lose focus");
		}
		if (!selectedChild.hasFocus()) {
			selectedChild.setSelected(true);
			selectedChild.setFocusable(true);
			selectedChild.requestFocus();
			Log.d("AliGroupGridView", "child " + selectedChild + " requestFocus");
		}
		Log.d("AliGroupGridView", "child " + selectedChild + "has focus");
	}
	
	@Override
	int getChildHeight(View view) {
		return view.getMeasuredHeight();
	}

	/**
	 * When the end item (the last for upward motion, item 0 otherwise) is not attached, deltaY is
	 * returned unchanged. When it is attached, an upward move is held at bottomAnchor minus its
	 * bottom if its center is below the gallery center and more content remains, and a downward
	 * move is capped so item 0's center does not pass the gallery center; every other case returns
	 * 0. Example: downward deltaY 200, item 0 center 300, gallery center 390 gives min(90, 200) =
	 * 90.
	 */
	int getLimitedMotionScrollAmount(boolean motionUp, int deltaY) {
		int extremeItemPosition = motionUp ? this.itemCount - 1 : 0;
		View extremeChild = getChildAt(indexOfPosition(extremeItemPosition));
		if (extremeChild == null)
			return deltaY;

		int extremeChildCenter = getViewCenterY(extremeChild);
		int galleryCenter = getCenterOfGallery();
		int value = extremeChild.getTop();
		value = extremeChild.getBottom();
		int topAnchor = getTopAnchor();
		int bottomAnchor = getBottomAnchor();
		int returnValue = 0;

		if (motionUp) {
			if (extremeChildCenter > galleryCenter) {
				View lastChild = getChildAt(getChildCount() - 1);
				if ((lastChild != null)
						&& ((lastChild.getBottom() > getHeight()) || (getLastVisiblePosition() != getCount() - 1))) {
					if (motionUp)
						returnValue = Math.max(bottomAnchor - value, deltaY);
					else
						returnValue = Math.min(bottomAnchor - value, deltaY);
					Log.d("AliGroupGridView", "limit amount = " + returnValue + " deltaY = " + deltaY);
				}
			}
		} else if (extremeChildCenter < galleryCenter) {
			if (motionUp)
				returnValue = Math.max(galleryCenter - extremeChildCenter, deltaY);
			else
				returnValue = Math.min(galleryCenter - extremeChildCenter, deltaY);
		}
		return returnValue;
	}
	
	/**
	 * Moves content by deltaY (negative moves it up), detaches what left the leading edge and
	 * fills the trailing edge: upward moves refill at the bottom, downward ones at the top. deltaY
	 * is applied as given, without getLimitedMotionScrollAmount.
	 */
	void trackMotionScroll(int deltaY) {
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		if (deltaY == 0) {
			Log.d("AliGroupGridView", "deltaY is zero, trackMotionScroll return ");
			return;
		}
		boolean totop = deltaY < 0;
		offsetChildren(deltaY, totop);
		detachOffScreenChildren(totop);
		if (totop) {
			fillToGalleryBottom();
		} else
			fillToGalleryTop();
		
		invalidate();
	}
	
	@Override
	void layoutChildren(int deltaY, boolean dataChanged) {
		Log.d("AliGroupGridView", "layout----------------------");
		int childrenTop = this.spinnerPadding.top + this.verticalSpacing / 2;
		if (this.dataChanged) {
			resetDataChanged();
			this.dataChanged = false;
			this.needSync = false;
		}
		if (this.itemCount == 0) {
			layoutEmpty();
		} else {
			if (!this.flingScroller.scroller.isFinished()) {
				Log.d("AliGroupGridView", "mScroller not finish ,layout exit");
				return;
			}
			if (this.selectedPosition >= 0) {
				View child = getChildAt(indexOfPosition(this.selectedPosition));
				if (child != null) {
					childrenTop = child.getTop();
				}
			} else if (this.nextSelectedPosition >= 0) {
				setSelectedPositionInt(this.nextSelectedPosition);
			}
			
			// These starting values make fillToGalleryBottom begin at the selected item and
			// fillToGalleryTop at the item just before it.
			this.lastPosition = this.selectedPosition - 1;
			recycleChildren();
			detachAllViewsFromParent();
			this.viewIsTitle.clear();
			this.maxTitleBottom = 0;
			this.minTitleTop = 0;
			GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
			int selectPosInGroup = groupAdapter.getGroupIndex(this.selectedPosition);
			this.firstPosition = this.selectedPosition;
			Log.d("AliGroupGridView", "in layout makeAndAddView childrenTop=" + childrenTop);
			View titleView = makeAndAddTitleView(selectPosInGroup, 0, childrenTop, true);
			this.viewIsTitle.put(titleView, true);
			fillToGalleryBottom();
			fillToGalleryTop();
			this.recycler.clear();
			invalidate();
			onLayoutDone();
			this.dataChanged = false;
			this.needSync = false;
			setNextSelectedPositionInt(this.selectedPosition);
			updateSelectedView();
		}
	}
	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof AliGroupListView$LayoutParams;
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return 1;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return getSelectedItemPosition();
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getCount();
	}

	public Rect getRectOnScreen(View view) {
		Rect rect = new Rect();
		if (null != view) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			rect.set(location[0], location[1], location[0] + view.getWidth(), location[1]
					+ view.getHeight());
		}
		return rect;
	}

	/**
	 * The line is drawn 10 pixels wide from verticalLineX down to getBottom(), under the children,
	 * which super draws afterwards.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (this.verticalLineDrawable != null) {
			Log.d("AliGroupGridView", "dispatchDraw draw v line");
			this.verticalLineDrawable.setBounds(new Rect(this.verticalLineX, 0, this.verticalLineX + 10, getBottom()));

			this.verticalLineDrawable.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Up, down, center and enter go straight to this view's onKeyDown and onKeyUp through
	 * event.dispatch, so a focused child never sees them; other keys take the normal path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean bool = false;
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		default:
			bool = super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			bool = event.dispatch(this);
			break;
		}
		return bool;
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		if (this.selectedView != null)
			this.selectedView.setPressed(pressed);
	}

	@Override
	public void dispatchSetSelected(boolean selected) {
	}

	@Override
	void relayoutUnlessFlinging() {
		if (!this.isFlinging)
			super.relayoutUnlessFlinging();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new AliGroupListView$LayoutParams(-2, -2);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new AliGroupListView$LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new AliGroupListView$LayoutParams(params);
	}

	public int getAnchorChildOffset() {
		return this.anchorChildOffset;
	}

	protected int getBottomAnchor() {
		return this.bottomAnchor;
	}

	@Override
	protected boolean getChildStaticTransformation(View v, Transformation t) {
		t.clear();
		t.setAlpha(v == this.selectedView ? 1.0F : this.unselectedAlpha);
		return true;
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return this.contextMenuInfo;
	}

	public ViewFocusFrame getFocusView() {
		return this.focusFrame;
	}

	protected int getTopAnchor() {
		return this.topAnchor;
	}

	/**
	 * Reports idle only when no scroll is running; the pressed state is cleared in every case.
	 */
	void finishTouch() {
		if (this.flingScroller.scroller.isFinished())
			scrollIntoSlots();
		clearAllPressed();
	}

	void cancelTouch() {
		finishTouch();
	}

	/**
	 * Moves one position back; spanGroup is true when that enters the previous group, which
	 * changes how far scrollToPositionCentered scrolls.
	 */
	boolean selectPreviousItem() {
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int prevPosition = this.selectedPosition - 1;
		if(prevPosition >= 0) {  
			int curGroup = groupAdapter.getGroupIndex(prevPosition); 
			int prevGroup = groupAdapter.getGroupIndex(this.selectedPosition);
			boolean spanGroup = (curGroup != prevGroup);
			return scrollToPositionCentered(prevPosition, spanGroup); 
		} else {  
			return false;  
		} 
	}

	/**
	 * Moves one position forward; false at the last item, and spanGroup marks entering the next
	 * group.
	 */
	boolean selectNextItem() {
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int nextPosition = 1 + this.selectedPosition;
        if (nextPosition < getCount()) {
        	int curGroup = groupAdapter.getGroupIndex(nextPosition); 
        	int prevGroup = groupAdapter.getGroupIndex(this.selectedPosition);
    		boolean spanGroup = (curGroup != prevGroup);
            return scrollToPositionCentered(nextPosition, spanGroup);   
        } else {   
            return false;   
        }
	}

	/**
	 * Moves up one row, keeping the column where it can: the target starts at selectedPosition -
	 * numColumns, but if one of the numColumns positions above lies in an earlier group, it
	 * becomes that group's last item, moved left until its column is not past the current one.
	 * Example with 4 columns: current column 1 and a previous group of 7 items (last column 6 % 4
	 * = 2) yields the item one left of that last one.
	 */
	boolean selectPreviousRow() {
		GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
		int previousRowPosition = this.selectedPosition - this.numColumns;
        int prevPosition = previousRowPosition;   
        int curGroup = groupAdapter.getGroupIndex(this.selectedPosition);
        boolean spanGroup = false;
        for (int step = 1; step <= this.numColumns; step++) {
        	int prevGroup = groupAdapter.getGroupIndex(this.selectedPosition - step);
        	if (prevGroup != curGroup) {
                // crossed into the previous group: move left within its last row
                // until the column is not past the current one
                prevPosition = this.selectedPosition - step;   
                int lastColumn = (groupAdapter.getGroupSize(prevGroup) - 1) % this.numColumns;
                int curColumn = groupAdapter.getPositionInGroup(this.selectedPosition) % this.numColumns;
                while (lastColumn > curColumn) {
                	lastColumn--;
                	prevPosition--;
                }
                spanGroup = true;
                break;
        	}
        }
		
		return smoothScrollToPositionInternal(prevPosition, spanGroup, this.animationDuration);
	}

	/**
	 * Moves down one row: steps through the next positions; entering another group moves within
	 * its first row toward the current column, reaching the current group's last item on a lower
	 * row picks it, and otherwise after numColumns steps the same column one row down is chosen.
	 * Returns false on reaching a group index of -1 first.
	 */
	boolean selectNextRow() {
        GroupAdapter groupAdapter = (GroupAdapter) this.adapter;
        int nextPosition = this.selectedPosition;   
        
        int curGroup = groupAdapter.getGroupIndex(this.selectedPosition);
        int curGroupLen = groupAdapter.getGroupSize(curGroup);
        int curPosInGroup = groupAdapter.getPositionInGroup(this.selectedPosition); 
        int curRow = curPosInGroup / this.numColumns;  
        boolean spanGroup = true;
        
        for (int step = 1; ; step++) {
            if (step > this.numColumns) {
                spanGroup = false;
                break;
            }
            int nextPositionInGroup = groupAdapter.getPositionInGroup(this.selectedPosition + step);
            int nextGroup = groupAdapter.getGroupIndex(this.selectedPosition + step);
            Log.d("AliGroupGridView", "nextGroupIndex = " + nextGroup);
            if (nextGroup == -1) {  
                // no item after this one   
                return false;   
            }
            
            if (nextGroup != curGroup) {
                // moved into the next group: keep the current column
                // within its first row, as far as that row reaches
                nextPosition = this.selectedPosition + step;
                
                int nextGroupLen = groupAdapter.getGroupSize(nextGroup);
                // The current column bounds how far right the target may go, and the loop also
                // stops at the new group's last item. Example: column 2 and a next group of 2
                // items ends on that group's second item.
                int nextItemsInCurRow = groupAdapter.getPositionInGroup(this.selectedPosition) % this.numColumns;
                for (int i = 0; ( (i < nextItemsInCurRow) && (nextPosition < this.selectedPosition + step + nextGroupLen - 1)); i++ ) {
                    nextPosition++;
                }
                break;
            }
            
            if ((nextPositionInGroup/this.numColumns > curRow)   
                    && (nextPositionInGroup == curGroupLen-1)){
			    // we are here if  
			    // - there is one or more column in the next row   
			    // - nextPositionInGroup is a last one in the current group   
			     nextPosition = this.selectedPosition + step;
			     spanGroup = false;
			     break;
			}
            
           nextPosition = this.selectedPosition + step;
        }   
        
        boolean result = smoothScrollToPositionInternal(nextPosition, spanGroup, this.animationDuration);
        return result;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		this.flingScroller.stop(false);
		this.touchPosition = pointToPosition((int) event.getX(), (int) event.getY());
		if (this.touchPosition >= 0) {
			// The child index comes from indexOfPosition, which skips title children.
			this.touchedView = getChildAt(indexOfPosition(this.touchPosition));
			this.touchedView.setPressed(true);
		}
		this.touchDown = true;
		setLayoutTransition(null);
		return true;
	}

	/**
	 * Flings with the negated vertical velocity and reports the fling state (2); a pending
	 * scrollRunnable is removed when callbackDuringFling is off.
	 */
	@Override
	public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX,
			float velocityY) {
		if (!this.callbackDuringFling) {
			removeCallbacks(this.scrollRunnable);
			if (!this.isFlinging)
				this.isFlinging = true;
		}
		this.flingScroller.fling((int) -velocityY);
		if (this.scrollListener != null)
			this.scrollListener.onScrollStateChanged(null, 2);
		return true;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		Log.d("AliGroupGridView", "onFocusChanged");
		if (gainFocus)
			setSelectedPositionInt(this.selectedPosition);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		getSelectedItemPosition();
		boolean result = false;
		switch (keyCode) {
		// Up and down move by row, left and right by item; all four keys are consumed even when
		// the move fails, and the sound plays only on a true result.
		case KeyEvent.KEYCODE_DPAD_UP:
			if (selectPreviousRow()) {
				playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (selectNextRow()) {
				playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (selectNextItem()) {
				playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (selectPreviousItem()) {
				playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Recorded so that onKeyUp clicks only after a key-down seen by this view.
			this.centerKeyDown = true;
			result = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_MENU:
			// the menu key is not consumed
			return result;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		View view;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			this.flingScroller.scroller.isFinished();
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// The selected view is shown pressed, a PressResetTask is posted for the platform
			// pressed-state duration, and a click for the selected position is dispatched.
			if ((this.centerKeyDown) && (this.itemCount > 0)) {
				setPressedState(this.selectedView);
				postDelayed(new PressResetTask(this), ViewConfiguration.getPressedStateDuration());
				int selectdPosition = indexOfPosition(this.selectedPosition);
				view = getChildAt(selectdPosition);
				dispatchItemClick(view, this.selectedPosition, this.adapter.getItemId(this.selectedPosition));
			}
			this.centerKeyDown = false;
			result = true;
			break;
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		this.inLayout = true;
		layoutChildren(0, false);
		this.inLayout = false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		// Uses the view and position saved by onDown for this gesture.
		if (this.touchPosition >= 0) {
			long id = getItemIdAt(this.touchPosition);
			showContextMenuForPosition(this.touchedView, this.touchPosition, id);
		}
	}

	@Override
	public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX,
			float distanceY) {
		getParent().requestDisallowInterceptTouchEvent(true);
		if (!this.callbackDuringFling) {
			if (this.touchDown) {
				if (!this.isFlinging)
					this.isFlinging = true;
				// When callbackDuringFling is off, the first scroll of a touch posts
				// scrollRunnable 250 ms later and reports the touch-scroll state (1).
				postDelayed(this.scrollRunnable, 250L);
				if (this.scrollListener != null)
					this.scrollListener.onScrollStateChanged(null, 1);
			}
		} else if (this.isFlinging) {
			this.isFlinging = false;
		}
		trackMotionScroll((int) distanceY * -1);
		this.touchDown = false;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		boolean ignoreClick = false;
		if (this.touchPosition >= 0) {
			centerChildAt(indexOfPosition(this.touchPosition));
			if ( (!this.callbackOnUnselectedItemClick) && (this.touchPosition != this.selectedPosition) ) {
				ignoreClick = true;
			} else {
				ignoreClick = false;
			}
			if (ignoreClick) {
				return true;
			} else {
				dispatchItemClick(this.touchedView, this.touchPosition,
						this.adapter.getItemId(this.touchPosition));
				return true;
			}
		}
		return ignoreClick;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the gesture detector; ACTION_UP (1) finishes the touch and
		// ACTION_CANCEL (3) cancels it. Returning true keeps the rest of the gesture coming to
		// this view.
		int action = event.getAction();
		this.gestureDetector.onTouchEvent(event);
		if (action == 1)
			finishTouch();
		else if (action == 3)
			cancelTouch();
		return true;
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		Log.d("AliGroupGridView", "requestChildFocus");
		super.requestChildFocus(child, focused);
	}

	@Override
	public void requestLayout() {
		if (getLayoutTransition() == null)
			super.requestLayout();
	}

	@Override
	public void setAdapter(SpinnerAdapter spinnerAdapter) {
		if (!(spinnerAdapter instanceof GroupAdapter))
			throw new IllegalArgumentException();
		super.setAdapter(spinnerAdapter);
	}

	/**
	 * Takes effect only while topAnchor is still -1, since the anchors are computed once.
	 */
	public void setAnchorChildOffset(int offset) {
		this.anchorChildOffset = offset;
	}

	public void setAnimationDuration(int duration) {
		this.animationDuration = duration;
	}

	public void setCallbackDuringFling(boolean callbackDuringFling) {
		this.callbackDuringFling = callbackDuringFling;
	}

	public void setCallbackOnUnselectedItemClick(boolean callbackOnUnselectedItemClick) {
		this.callbackOnUnselectedItemClick = callbackOnUnselectedItemClick;
	}

	protected void setFocusRect(Rect rect) {
		// Both a focus frame and a rectangle are needed; otherwise the call does nothing.
		if ((null != this.focusFrame) && (null != rect)) {
			this.focusRect = rect;
			this.focusFrame.setFocusRect(rect);
		}
	}

	/**
	 * The rectangle is in screen coordinates, from getLocationOnScreen.
	 */
	protected void setFocusRect(View focusView) {
		if (null != this.focusFrame)
			setFocusRect(getRectOnScreen(focusView));
	}

	public void setFocusView(ViewFocusFrame focusFrame) {
		this.focusFrame = focusFrame;
	}

	public void setGravity(int gravity) {
		if (this.gravity != gravity) {
			this.gravity = gravity;
			requestLayout();
		}
	}

	public void setGroupSpacing(int groupSpacing) {
		this.groupSpacing = groupSpacing;
		requestLayout();
	}

	/**
	 * Unlike setVerticalSpacing, this requests no layout; the value is used the next time children
	 * are placed.
	 */
	public void setHorizontalSpacing(int spacing) {
		this.horizontalSpacing = spacing;
	}


	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	public void setSelectedPositionInt(int position) {
		Log.d("AliGroupGridView", "setSelectedPositionInt");
		super.setSelectedPositionInt(position);
		this.nextSelectedPosition = position;
		updateSelectedView();
		View targetView = getChildAt(indexOfPosition(position));
		int curGroupIndex = ((GroupAdapter) this.adapter).getPositionInGroup(position);
		if (targetView == null) {
			return;
		}
		if ((this.focusFrame == null) || (this.flingScroller.scroller.isFinished())) {
			setFocusRect(targetView);
		} else {
			this.flingScroller.scroller.computeScrollOffset();
			Rect focusRect = getRectOnScreen(targetView);
			int dy = 0;
			int top = targetView.getTop();
			int bottom = targetView.getBottom();
			if (curGroupIndex == 1) {
				Log.d("AliGroupGridView", "1 " + focusRect);
				Log.d("AliGroupGridView", "getFinalY=" + this.flingScroller.scroller.getFinalY() + ";getStartY()="
						+ this.flingScroller.scroller.getStartY() + ";titleViewHeight:" + this.titleHeight);
				dy = -this.flingScroller.scroller.getFinalY() + this.flingScroller.scroller.getStartY();
				focusRect.offset(0, dy);
				Log.d("AliGroupGridView", "2 " + focusRect);
				setFocusRect(focusRect);
			} else if (curGroupIndex == 0) {
				dy = -this.flingScroller.scroller.getFinalY() + this.flingScroller.scroller.getStartY() 
					- this.titleHeight - this.groupSpacing/2 - this.verticalSpacing;
				focusRect.offset(0, dy);
				setFocusRect(focusRect);
			} else {
				dy = this.flingScroller.scroller.getFinalY() - this.flingScroller.scroller.getStartY();
				focusRect.offset(0, -dy);
				setFocusRect(focusRect);
			}
			if ((top >= getTopAnchor()) && (bottom <= getBottomAnchor())) {
				setFocusRect(focusRect);
			}
			Log.d("AliGroupGridView", "setFocusRect in dy = " + dy);
		}
	}

	public void setSingleRowMode(boolean singleRowMode) {
		this.singleRowMode = singleRowMode;
	}

	public void setUnselectedAlpha(float alpha) {
		this.unselectedAlpha = alpha;
	}

	public void setVerticalLineDrawable(Drawable drawable, int left) {
		this.verticalLineDrawable = drawable;
		this.verticalLineX = left;
	}

	public void setVerticalSpacing(int spacing) {
		this.verticalSpacing = spacing;
		requestLayout();
	}

	@Override
	public boolean showContextMenu() {
		boolean handled = false;
		if ((isPressed()) && (this.selectedPosition >= 0)) {
			View view = getChildAt(indexOfPosition(this.selectedPosition));
			handled = showContextMenuForPosition(view, this.selectedPosition, this.selectedId);
		}
		return handled;
	}

	@Override
	public boolean showContextMenuForChild(View originalView) {
		int position = pointOfView(originalView);
		if (position < 0) {
			return false;
		}
		return showContextMenuForPosition(originalView, position, this.adapter.getItemId(position));
	}
}

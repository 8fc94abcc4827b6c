package com.yunos.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Scroller;

/**
 * Responsible for fling behavior in the AliGroupListView. Use a {@link android.widget.Scroller} to
 * help in determining how far to fling.
 */
class FlingRunnable2 implements Runnable {

	/**
	 * Tracks the decay of the fling scroll
	 */
	Scroller scroller;

	/**
	 * Y value reported by scroller on the previous fling
	 */
	private int lastY;

	final AliGroupListView listView;

	public FlingRunnable2(AliGroupListView listView) {
		this.listView = listView;
		scroller = new Scroller(listView.getContext(), new AccelerateDecelerateInterpolator());
	}

	/**
	 * Removes any queued frame of this runnable so that a new scroll does not run alongside the
	 * old one.
	 */
	private void cancelPending() {
		listView.removeCallbacks(this);
	}

	/**
	 * Always stops the scroller, reports IDLE and commits nextSelectedPosition. It calls
	 * scrollIntoSlots only when stop is true.
	 */
	private void finish(boolean stop) {

		scroller.forceFinished(true);
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}

		listView.setSelectedPositionInt(listView.nextSelectedPosition);
		if (stop) {
			listView.scrollIntoSlots();
		}
	}

	/**
	 * Start the list item view flinging process.
	 *
	 * @param velocityY The initial speed of the scroll.
	 */
	public void fling(int velocityY) {

		if (velocityY == 0) {
			return;
		}

		cancelPending();
		// The scroller's y is bounded to 0..MAX_VALUE. Negative velocity starts at the top bound
		// so there is room to move down.
		lastY = velocityY < 0 ? Integer.MAX_VALUE : 0;
		scroller.fling(0, lastY, 0, velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
		listView.post(this);
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		}
	}

	public void smoothScrollByDuration(int distance, int duration) {
		if (distance == 0) {
			return;
		}
		cancelPending();
		lastY = 0;
		// y runs from 0 to -distance and run() uses lastY - y, so a positive distance gives
		// positive deltas.
		scroller.startScroll(0, 0, 0, -distance, duration);
		listView.post(this);
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}
	}
	public void stop(boolean scrollIntoSlots) {
		listView.removeCallbacks(this);
		finish(scrollIntoSlots);
	}

	public void smoothScrollBy(int distance) {
		if (distance == 0) {
			return;
		}

		cancelPending();
		lastY = 0;

		scroller.startScroll(0, 0, 0, -distance, listView.animationDuration);

		listView.post(this);
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}
	}

	@Override
	public void run() {
		// An empty list ends at once and still snaps into slots.
		if (listView.itemCount == 0) {
			finish(true);
			return;
		}
		listView.reachedEdge = false;

		final Scroller scroller = this.scroller;

		boolean more = scroller.computeScrollOffset();
		final int y = scroller.getCurrY();

		// Flip sign to convert finger direction to list items direction
		// (e.g. finger moving down means list is moving towards the top)
		int delta = lastY - y;

		// Each frame moves at most the content height minus one. Example: height 500 with padding
		// 20 and 30 allows 449.
		if (delta > 0) {
			listView.touchPosition = listView.firstPosition;
			delta = Math.min(listView.getHeight() - listView.getPaddingTop()
					- listView.getPaddingBottom() - 1, delta);

		} else {
			listView.touchPosition = listView.getChildCount() - 1 + listView.firstPosition;
			delta = Math.max(-(listView.getHeight() - listView.getPaddingTop()
					- listView.getPaddingBottom() - 1), delta);
		}

		listView.trackMotionScroll(delta);

		// Keep on drawing until the animation has finished.
		if (more && !listView.reachedEdge) {
			lastY = y;
			listView.post(this);
		} else {
			finish(true);
		}
	}

}

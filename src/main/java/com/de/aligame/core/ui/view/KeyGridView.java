/*
 * A GridView that keeps its own selectedPosition and previousPosition and reports each selection
 * change to a SelectionListener as a deselect call followed by a select call. It handles touches
 * itself: onTouchEvent maps the release point to a child, then selects and clicks it. setSelection
 * updates the same fields after GridView moves. getSelectedView answers from selectedPosition, so
 * it returns null whenever that item is scrolled out of view. The gesture callbacks do nothing and
 * return false.
 */
package com.de.aligame.core.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class KeyGridView extends GridView implements
		GestureDetector.OnGestureListener {
	/**
	 * -1 means nothing has been selected yet; otherwise this holds an adapter position, not a
	 * child index.
	 */
	protected int selectedPosition = -1;
    protected int previousPosition = -1;
	protected OnItemClickListener itemClickListener = null;
	/**
	 * Set only through setOnItemSelectedListener(SelectionListener); null turns notifications off.
	 */
	protected SelectionListener selectionListener = null;

	// 系统布局xml实例化GridView的主构造
	public KeyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {

		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 返回当前选中位置对应的可见子视图，该位置不可见时返回 null。
	 */
	@Override
	public View getSelectedView() {
		View selectedView = null;
		if (getChildCount() > 0) {
			int curPos = selectedPosition;
			if (curPos >= getFirstVisiblePosition()
					&& curPos <= getLastVisiblePosition()) {
				selectedView = getChildAt(curPos - getFirstVisiblePosition());
			} else {
				Log.w("FocusedKeyGridView",
						"getSelectedView mCurrentPosition = " + curPos
								+ ", getFirstVisiblePosition() = "
								+ getFirstVisiblePosition()
								+ ", getLastVisiblePosition() = "
								+ getLastVisiblePosition());
			}
		}
		return selectedView;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return super.onGenericMotionEvent(event);
	}

	/**
	 * Returns the index among visible children whose on-screen rectangle contains the raw point,
	 * or 0 when none does, so a release outside every child lands on the first visible child.
	 * Example: with the point inside the third child it returns 2.
	 */
	private int positionAt(float x, float y) {
		int count = getChildCount();
		int position = 0;
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			Rect rect = new Rect();
			view.getGlobalVisibleRect(rect);

			if (rect.contains((int) x, (int) y)) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Only ACTION_DOWN returns true, which keeps the gesture coming so ACTION_UP arrives. super is
	 * never called. On UP, a listener that is not set is skipped. Order: deselect old, select new,
	 * then click.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d("FocusedKeyGridView",
						"================onTouchEvent DOWN==========" + event.getRawX() + ","
								+ event.getRawY());
				break;
			case MotionEvent.ACTION_UP:
				Log.d("FocusedKeyGridView", "================onTouchEvent UP=========");
				// positionAt gives a child index; adding the first visible position turns it into
				// an adapter position, and the next line subtracts it again to fetch the child.
				int position = this.positionAt(event.getRawX(), event.getRawY()) + getFirstVisiblePosition();
				View selectedView = getChildAt(position - getFirstVisiblePosition());
				// When selectedPosition is -1 or scrolled out of view, the index is out of range
				// and getChildAt returns null, which reaches the listener as the old view.
				View previousView = getChildAt(this.selectedPosition - getFirstVisiblePosition());
				Log.d("FocusedKeyGridView", "================onTouchEvent====selectedView=" + selectedView +",position=" +position);
				// Unlike setSelection, both calls happen even when the same item is touched again.
				notifySelectionChanged(previousView, selectedPosition, false);
				notifySelectionChanged(selectedView, position, true);
				this.previousPosition = this.selectedPosition;
				this.selectedPosition = position;
				if (itemClickListener != null) {
					itemClickListener.onItemClick(this, selectedView, position, 0L);
				}
				flag = false;
				Log.d("FocusedKeyGridView", "================onTouchEvent=======MotionEvent.ACTION_UP=========");
				break;
			default:
				flag = false;
				break;
		}
		return flag;
	}

	/**
	 * The listener is kept here because onTouchEvent calls it directly and does not pass touches
	 * on to GridView.
	 */
	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
		super.setOnItemClickListener(listener);
	}


	@Override
	public void setSelection(int position) {
		// super runs first while getSelectedView still uses the old selectedPosition, so
		// previousView is the old item if it is still visible after the move.
		super.setSelection(position);
		View previousView = getSelectedView();

		this.previousPosition = this.selectedPosition;
		this.selectedPosition = position;

		// Notifies only when the new position is visible and differs from the old one; setting the
		// current position again fires nothing.
		if ((getSelectedView() != null) && (this.selectedPosition != this.previousPosition)) {
			notifySelectionChanged(previousView, this.previousPosition, false);
			notifySelectionChanged(getSelectedView(), this.selectedPosition,
					true);
		}
	}

	private void notifySelectionChanged(View view, int position, boolean b) {
		if(selectionListener != null) {
			selectionListener.onItemSelectionChanged(view, position, b,
					this);
		}
	}

	/**
	 * An overload taking SelectionListener; AdapterView's OnItemSelectedListener is left
	 * untouched.
	 */
	public void setOnItemSelectedListener(SelectionListener listener) {
		selectionListener = listener;
	}
}

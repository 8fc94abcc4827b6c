/*
 * Callback interface that reports scroll state changes and scroll offsets of an
 * AliHorizontalScrollView.
 */
package com.yunos.view;

public interface HorizontalScrollListener {
	public void onScrollStateChanged(AliHorizontalScrollView horizontalListView, int state);
	public void onScrolled(AliHorizontalScrollView horizontalListView, int scrollOffset);
}

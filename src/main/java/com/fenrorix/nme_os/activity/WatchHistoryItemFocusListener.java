/*
 * Moves the shared emptyBackground focus frame around the watch-history grid as items gain focus,
 * and marks each item's title as selected or not. On the first event for position 0, it registers
 * ScrollToFocusLayoutListener to place the frame after layout. When the grid is idle,
 * ScrollToFocusDelayTask moves the frame to the item after 100 ms. While the grid is scrolling,
 * the target point is computed here from the grid's geometry and handed to ScrollToPointTask. Each
 * focus gain also records selectedIndex, which DeleteHistoryListener uses to remove the entry.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.fenrorix.nme_os.adapter.CollectionViewHolder;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class WatchHistoryItemFocusListener implements OnItemFocusListener {

    final WatchHistoryActivity activity;

    WatchHistoryItemFocusListener(WatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int i) {
        // This runs on focus loss as well as focus gain; clearing isFirstLoad ensures the layout
        // listener is added only once.
        if (i == 0 && activity.isFirstLoad) {
            // 第一次加载页面时，第一项布局完成后，将焦点框定位到该item上
            activity.isFirstLoad = false;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToFocusLayoutListener(this, view));
        }
        if (hasFocus) {
            // Stored on every focus gain, so a later delete applies to the item focused last.
            activity.selectedIndex = i;
            // When the grid is idle, the item's own position can be used after a short delay.
            if (activity.gridView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d(activity.logTag, "onItemFocus: 1");
                // 如果列表静止，则延时后让焦点框伴随动画移动
                new Handler().postDelayed(new ScrollToFocusDelayTask(this, view), 100);
            } else {
                // 列表正在滚动时，直接计算目标位置移动焦点框
                Log.d(activity.logTag, "onItemFocus: 2");
                // 计算当前索引项应该移动到的图片左上角坐标
                int rowCount = activity.historyAdapter.getItemCount() / 2 + activity.historyAdapter.getItemCount() % 2;
                // rowCount is the item count halved and rounded up, so 9 items give 4 + 1 = 5;
                // columnCount is the 1-based pair index of i, so i 0 and 1 give 1 and i 4 gives 2
                // + 1 = 3.
                int columnCount = (i + 1) / 2 + (i + 1) % 2;
                PointF point = new PointF();
                // Columns 1 to 4 are placed from the grid's left edge, the last four from its
                // right edge, and any column in between is centred; with rowCount 5, column 5
                // matches columnCount == rowCount and aligns right. Each x is shifted left by
                // maxItems.
                if (columnCount == 1) {
                    point.x = activity.gridView.getX() - activity.maxItems;
                } else if (columnCount == 2) {
                    point.x = activity.gridView.getX() + view.getWidth() + activity.gridView.getHorizontalMargin()
                            - activity.maxItems;
                } else if (columnCount == 3) {
                    point.x = activity.gridView.getX() + view.getWidth() * 2 + activity.gridView.getHorizontalMargin() * 2
                            - activity.maxItems;
                } else if (columnCount == 4) {
                    point.x = activity.gridView.getX() + view.getWidth() * 3 + activity.gridView.getHorizontalMargin() * 3
                            - activity.maxItems;
                } else if (columnCount == rowCount) {
                    point.x = activity.gridView.getX() + activity.gridView.getWidth() - view.getWidth()
                            - activity.maxItems;
                } else if (columnCount == rowCount - 1) {
                    point.x = activity.gridView.getX() + activity.gridView.getWidth() - view.getWidth() * 2
                            - activity.gridView.getHorizontalMargin() - activity.maxItems;
                } else if (columnCount == rowCount - 2) {
                    point.x = activity.gridView.getX() + activity.gridView.getWidth() - view.getWidth() * 3
                            - activity.gridView.getHorizontalMargin() * 2 - activity.maxItems;
                } else if (columnCount == rowCount - 3) {
                    point.x = activity.gridView.getX() + activity.gridView.getWidth() - view.getWidth() * 4
                            - activity.gridView.getHorizontalMargin() * 3 - activity.maxItems;
                } else {
                    point.x = activity.gridView.getX() + activity.gridView.getWidth() / 2 - view.getWidth() / 2
                            - activity.maxItems;
                }
                point.y = activity.gridView.getY() + view.getY() - activity.maxItems;
                // Even with a 0 ms delay, the move runs only after this focus callback returns.
                new Handler().postDelayed(new ScrollToPointTask(this, view, point), 0);
            }
            activity.emptyBackground.setVisibility(View.VISIBLE);
            // Set after the move tasks are posted, but they read currentPage only when they run,
            // so they see 3.
            activity.currentPage = 3;
            // The holder is taken from gridView for this view and its title is marked selected to
            // match focus.
            CollectionViewHolder holder = (CollectionViewHolder) activity.gridView.getChildViewHolder(view);
            holder.title.setSelected(true);
        } else {
            // The frame is hidden on focus loss and shown again when another item gains focus.
            activity.emptyBackground.setVisibility(View.INVISIBLE);
            CollectionViewHolder holder = (CollectionViewHolder) activity.gridView.getChildViewHolder(view);
            holder.title.setSelected(false);
        }
    }

}

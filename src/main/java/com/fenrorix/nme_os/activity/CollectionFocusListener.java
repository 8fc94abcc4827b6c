/*
 * Moves the collection grid's highlight image so it follows focus. On focus gain it records the
 * focused position, then after a short delay moves backgroundImage onto the item. It does this
 * directly when the grid is idle, or toward a target computed from the grid's geometry while the
 * grid is still scrolling. It also marks the item's title selected. On focus loss it hides the
 * highlight and clears the title's selection.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.fenrorix.nme_os.adapter.CollectionViewHolder;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class CollectionFocusListener implements OnItemFocusListener {
    final MyCollectionActivity activity;
    CollectionFocusListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, int position) {
        if (hasFocus) {
            // selectedIndex is what CollectionDeleteListener removes from the list on a single
            // delete.
            this.activity.selectedIndex = position;
            // When the grid is idle the item already sits at its final place, so the shared move
            // helper can read it after 100 ms. Otherwise the target is derived below from grid
            // geometry.
            if (this.activity.collectionGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d(this.activity.logTag, "onItemFocus: 1");
                new Handler().postDelayed(new FocusMoveTask(this, itemView), 100);
            } else {
                // rows is the item count divided by two, rounded up: 7 items give 3 + 1 = 4.
                int rows = (this.activity.adapter.getItemCount() / 2) + (this.activity.adapter.getItemCount() % 2);
                // index is (position + 1) / 2 rounded up, so positions 0 and 1 give 1, positions 2
                // and 3 give 2, and position 6 gives 3 + 1 = 4.
                int index = ((position + 1) / 2) + ((position + 1) % 2);
                PointF offset = new PointF();
                // The first four index values are tested before the rows-based cases, so with 7
                // items (rows 4) position 6 takes the index == 4 formula. Indices 1 to 4 step
                // right from the grid's left edge by one item width plus one margin each, the rows
                // cases step left from the right edge, and anything else centers on the grid.
                // Every x is shifted left by pageSize: index 2 with grid x 100, width 200, margin
                // 20 and pageSize 10 gives 310.
                if (index == 1) {
                    offset.x = this.activity.collectionGrid.getX() - this.activity.pageSize;
                } else if (index == 2) {
                    offset.x = (this.activity.collectionGrid.getX() + ((float) itemView.getWidth()) + ((float) this.activity.collectionGrid.getHorizontalMargin())) - this.activity.pageSize;
                } else if (index == 3) {
                    offset.x = ((this.activity.collectionGrid.getX() + ((float) (itemView.getWidth() * 2))) + ((float) (this.activity.collectionGrid.getHorizontalMargin() * 2))) - this.activity.pageSize;
                } else if (index == 4) {
                    offset.x = ((this.activity.collectionGrid.getX() + ((float) (itemView.getWidth() * 3))) + ((float) (this.activity.collectionGrid.getHorizontalMargin() * 3))) - this.activity.pageSize;
                } else if (index == rows) {
                    offset.x = ((this.activity.collectionGrid.getX() + ((float) this.activity.collectionGrid.getWidth())) - ((float) itemView.getWidth())) - this.activity.pageSize;
                } else if (index == rows - 1) {
                    offset.x = (((this.activity.collectionGrid.getX() + ((float) this.activity.collectionGrid.getWidth())) - ((float) (itemView.getWidth() * 2))) - ((float) this.activity.collectionGrid.getHorizontalMargin())) - this.activity.pageSize;
                } else if (index == rows - 2) {
                    offset.x = (((this.activity.collectionGrid.getX() + ((float) this.activity.collectionGrid.getWidth())) - ((float) (itemView.getWidth() * 3))) - ((float) (this.activity.collectionGrid.getHorizontalMargin() * 2))) - this.activity.pageSize;
                } else if (index == rows - 3) {
                    offset.x = (((this.activity.collectionGrid.getX() + ((float) this.activity.collectionGrid.getWidth())) - ((float) (itemView.getWidth() * 4))) - ((float) (this.activity.collectionGrid.getHorizontalMargin() * 3))) - this.activity.pageSize;
                } else {
                    offset.x = ((this.activity.collectionGrid.getX() + ((float) (this.activity.collectionGrid.getWidth() / 2))) - ((float) (itemView.getWidth() / 2))) - this.activity.pageSize;
                }
                // y follows the item's own y inside the grid, offset by the grid's y and shifted
                // up by pageSize.
                offset.y = (this.activity.collectionGrid.getY() + itemView.getY()) - this.activity.pageSize;
                new Handler().postDelayed(new FocusMoveWithOffsetTask(this, itemView, offset), 150);
            }
            this.activity.backgroundImage.setVisibility(View.VISIBLE);
            // This is set after the move is posted but before it runs, so the posted task reads 3
            // when it calls ViewUtil.moveFocus.
            this.activity.itemsPerRow = 3;
            ((CollectionViewHolder) this.activity.collectionGrid.getChildViewHolder(itemView)).title.setSelected(true);
            return;
        }
        this.activity.backgroundImage.setVisibility(View.INVISIBLE);
        ((CollectionViewHolder) this.activity.collectionGrid.getChildViewHolder(itemView)).title.setSelected(false);
    }
}

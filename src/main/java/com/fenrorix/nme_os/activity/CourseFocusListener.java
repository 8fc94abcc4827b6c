/*
 * Moves EducationListActivity's logoView frame onto the focused course in a grid that holds two
 * items per column, and toggles that item title's selected state. When the grid is idle, the frame
 * follows the item. While it scrolls, x is chosen from the item's column: the first two and last
 * two columns are placed against the grid's edges, and any other column is centred. pageIndex is
 * passed to moveFocus with its prior value and then set to 3.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class CourseFocusListener implements OnItemFocusListener {
    final EducationListActivity activity;

    CourseFocusListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemFocusListener
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        int pageIndex = this.activity.pageIndex;
        if (hasFocus) {
            this.activity.logoView.setVisibility(View.VISIBLE);
            if (this.activity.courseGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(this.activity.logoView, view, pageIndex, 250, this.activity.getFocusWidth());
            } else {
                // Two rows per column: find the focused item's column and the column count
                int total = (this.activity.courseAdapter.getItemCount() / 2) + (this.activity.courseAdapter.getItemCount() % 2);
                // Example: 7 items give total = 3 + 1 = 4 columns, and position 4 gives column = 5
                // / 2 + 5 % 2 = 3, which matches total - 1.
                int column = ((position + 1) / 2) + ((position + 1) % 2);
                PointF leftTop = new PointF();
                // Branch order matters: with only two columns, column 2 takes the second branch
                // before it could match total.
                if (column == 1) {
                    leftTop.x = this.activity.courseGrid.getX() - this.activity.getFocusWidth();
                } else if (column == 2) {
                    leftTop.x = ((this.activity.courseGrid.getX() + view.getWidth()) + this.activity.courseGrid.getHorizontalMargin()) - this.activity.getFocusWidth();
                } else if (column == total) {
                    leftTop.x = ((this.activity.courseGrid.getX() + this.activity.courseGrid.getWidth()) - view.getWidth()) - this.activity.getFocusWidth();
                } else if (column == total - 1) {
                    leftTop.x = (((this.activity.courseGrid.getX() + this.activity.courseGrid.getWidth()) - (view.getWidth() * 2)) - this.activity.courseGrid.getHorizontalMargin()) - this.activity.getFocusWidth();
                } else {
                    // A middle column is placed so the item sits centred in the grid.
                    leftTop.x = ((this.activity.courseGrid.getX() + (this.activity.courseGrid.getWidth() / 2)) - (view.getWidth() / 2)) - this.activity.getFocusWidth();
                }
                // y uses the item's own offset inside the grid, so the row needs no calculation.
                leftTop.y = (this.activity.courseGrid.getY() + view.getY()) - this.activity.getFocusWidth();
                ViewUtil.moveFocus(this.activity.logoView, view, pageIndex, 250, this.activity.getFocusWidth(), leftTop);
            }
            this.activity.pageIndex = 3;
            ((PosterListViewHolder) this.activity.courseGrid.getChildViewHolder(view)).titleView.setSelected(true);
            return;
        }
        // Losing focus hides the frame and deselects the title; pageIndex stays as it is.
        this.activity.logoView.setVisibility(View.INVISIBLE);
        ((PosterListViewHolder) this.activity.courseGrid.getChildViewHolder(view)).titleView.setSelected(false);
    }
}

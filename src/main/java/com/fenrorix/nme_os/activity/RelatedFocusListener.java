/*
 * Moves EducationDetailActivity's logoView frame onto the focused related item and toggles the
 * selected state of that item's text view. When the grid is idle, the frame follows the item.
 * While it scrolls, x is computed from the grid's window location: the first three and last three
 * positions are placed against the grid's edges, and the rest are centred, with 20 px used as the
 * frame width. pageNum is passed to moveFocus with its prior value and then set to 3.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class RelatedFocusListener implements OnItemFocusListener {
    final EducationDetailActivity activity;

    RelatedFocusListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemFocusListener
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        int pageNum = this.activity.pageNum;
        View indicator = view.findViewById(R.id.text_view);
        if (hasFocus) {
            this.activity.logoView.setVisibility(View.VISIBLE);
            if (indicator != null) {
                indicator.setSelected(true);
            }
            // When the grid is still, the frame can follow the view's current position.
            if (this.activity.relatedGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(this.activity.logoView, view, pageNum, 250, this.activity.getFocusWidth());
            } else {
                // While the grid scrolls, compute where the focused item will come to rest
                int[] location = new int[2];
                this.activity.relatedGrid.getLocationInWindow(location);
                PointF leftTop = new PointF();
                // Branch order matters: with five items, position 2 takes the third branch even
                // though it also equals count - 3.
                if (position == 0) {
                    leftTop.x = location[0] - 20;
                } else if (position == 1) {
                    leftTop.x = (location[0] + view.getWidth()) + this.activity.relatedGrid.getHorizontalMargin() + (-20);
                } else if (position == 2) {
                    leftTop.x = ((location[0] + (view.getWidth() * 2)) + (this.activity.relatedGrid.getHorizontalMargin() * 2)) - 20;
                } else if (position == this.activity.relatedAdapter.getItemCount() - 1) {
                    // Example: with grid x 100, grid width 1200 and item width 360, the last item
                    // gets x = 100 + 1200 - 360 - 20 = 920.
                    leftTop.x = ((location[0] + this.activity.relatedGrid.getWidth()) - view.getWidth()) - 20;
                } else if (position == this.activity.relatedAdapter.getItemCount() - 2) {
                    leftTop.x = (((location[0] + this.activity.relatedGrid.getWidth()) - (view.getWidth() * 2)) - this.activity.relatedGrid.getHorizontalMargin()) - 20;
                } else if (position == this.activity.relatedAdapter.getItemCount() - 3) {
                    leftTop.x = (((location[0] + this.activity.relatedGrid.getWidth()) - (view.getWidth() * 3)) - (this.activity.relatedGrid.getHorizontalMargin() * 2)) - 20;
                } else {
                    leftTop.x = ((location[0] + (this.activity.relatedGrid.getWidth() / 2)) - (view.getWidth() / 2)) - 20;
                }
                // y is the grid's window top minus 20, the same for every item.
                leftTop.y = location[1] - 20;
                // 20 is passed as the frame width here, whereas the idle branch uses
                // getFocusWidth.
                ViewUtil.moveFocus(this.activity.logoView, view, pageNum, 250, 20, leftTop);
            }
            this.activity.pageNum = 3;
            return;
        }
        // The text view may be missing, so it is null-checked before being deselected.
        if (indicator != null) {
            indicator.setSelected(false);
        }
        this.activity.logoView.setVisibility(View.INVISIBLE);
    }
}

/*
 * Moves ActActivity's shared focusImage frame onto whichever item of a four-column grid gains
 * focus, and hides it when focus leaves. When the grid is idle, the frame follows the item's
 * current bounds. While the grid scrolls, a target top-left corner is computed from the item's
 * column and row. The activity's page value is passed to ViewUtil.moveFocus and then set to 3
 * after each focus gain.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class ActFocusListener implements OnItemFocusListener {
    final ActActivity activity;

    ActFocusListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemFocusListener
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        View focusView = view.findViewById(R.id.focus_view);
        TextView titleView = (TextView) view.findViewById(R.id.text_view);
        // firstLoad is cleared before the listener is added, so only the first focus of item 0
        // registers a FocusLayoutListener on that item's view tree.
        if (position == 0 && this.activity.firstLoad) {
            this.activity.firstLoad = false;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new FocusLayoutListener(this, view, focusView));
        }
        if (hasFocus) {
            titleView.setSelected(true);
            // When the grid is idle, the item is already at its final place, so moveFocus works
            // from focusView alone and the scroll-time calculation below is skipped.
            if (this.activity.gridView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(this.activity.focusImage, focusView, this.activity.page, 200, this.activity.getFocusWidth());
                this.activity.focusImage.setVisibility(View.VISIBLE);
                this.activity.page = 3;
                return;
            }
            this.activity.focusImage.setVisibility(View.VISIBLE);
            int total = this.activity.adapter.getItemCount();
            // Four columns: place the frame by column, and by whether the item is in the last row
            PointF leftTop = new PointF();
            // Example: position 6 gives 6 % 4 = 2, so x is grid x minus frame width, plus two
            // horizontal margins and two item widths.
            if (position % 4 == 0) {
                leftTop.x = this.activity.gridView.getX() - this.activity.getFocusWidth();
            } else if (position % 4 == 1) {
                leftTop.x = (this.activity.gridView.getX() - this.activity.getFocusWidth()) + this.activity.gridView.getHorizontalMargin() + view.getWidth();
            } else if (position % 4 == 2) {
                leftTop.x = ((this.activity.gridView.getX() - this.activity.getFocusWidth()) + (this.activity.gridView.getHorizontalMargin() * 2)) + (view.getWidth() * 2);
            } else if (position % 4 == 3) {
                leftTop.x = ((this.activity.gridView.getX() - this.activity.getFocusWidth()) + (this.activity.gridView.getHorizontalMargin() * 3)) + (view.getWidth() * 3);
            }
            // Example for the last-row test: with total 10, (total - 1) % 4 is 1, so positions 8
            // and 9 (remainders 1 and 0) take the full-row offset. Position 7 (remainder 2) takes
            // the half-height case.
            if (position < 4) {
                leftTop.y = this.activity.gridView.getY() - this.activity.getFocusWidth();
            } else if (total - 1 - position <= (total - 1) % 4) {
                leftTop.y = (this.activity.gridView.getY() - this.activity.getFocusWidth()) + view.getHeight() + this.activity.gridView.getVerticalMargin();
            } else {
                leftTop.y = ((this.activity.gridView.getY() - this.activity.getFocusWidth()) + (view.getHeight() / 2)) + this.activity.gridView.getVerticalMargin();
            }
            ViewUtil.moveFocus(this.activity.focusImage, focusView, this.activity.page, 200, this.activity.getFocusWidth(), leftTop);
            return;
        }
        // Losing focus deselects the title and hides the frame. page is left unchanged.
        titleView.setSelected(false);
        this.activity.focusImage.setVisibility(View.INVISIBLE);
    }
}

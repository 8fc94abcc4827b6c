/*
 * Keeps the focus frame and the education screen's navigation flags in step with focus on a
 * poster's option views. On gaining focus it marks the focused option's label as selected and sets
 * downBlocked for option 2 or upBlocked for option 3. It then shows and moves the frame, flags
 * pendingLeftFocus for the first poster, and sets page to 3. On losing focus it hides the frame,
 * clears pendingLeftFocus, and unselects labels and clears flags for options that are no longer
 * focused.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class PosterFocusListener implements PosterItemFocusListener {
    final EducationActivity activity;

    PosterFocusListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        // The focused view is an option inside a poster item. Its parent holds all three options
        // and their labels, so every lookup goes through the parent. Any option may be missing
        // from an item, and the null checks skip it.
        ViewGroup group = (ViewGroup) v.getParent();
        View optionView1 = group.findViewById(R.id.poster_open_video1);
        View optionView2 = group.findViewById(R.id.poster_open_video2);
        View optionView3 = group.findViewById(R.id.poster_open_video3);
        if (hasFocus) {
            if (optionView1 != null && optionView1.isFocused()) {
                group.findViewById(R.id.txt_poster_op1).setSelected(true);
            }
            if (optionView2 != null && optionView2.isFocused()) {
                group.findViewById(R.id.txt_poster_op2).setSelected(true);
                this.activity.downBlocked = true;
            }
            if (optionView3 != null && optionView3.isFocused()) {
                group.findViewById(R.id.txt_poster_op3).setSelected(true);
                this.activity.upBlocked = true;
            }
            this.activity.logoView.setVisibility(View.VISIBLE);
            // When the grid is idle, the frame can follow the view directly.
            if (this.activity.posterGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(this.activity.logoView, v, this.activity.page, 250, this.activity.getFocusWidth());
            } else {
                // while the grid is scrolling, place the focus frame by the item's position in the row
                View parent = (View) v.getParent();
                // The item's adapter position decides where the frame goes, because on-screen
                // coordinates are not settled while the grid scrolls.
                int position = this.activity.posterGrid.getChildAdapterPosition(parent);
                PointF pointF = new PointF();
                if (position == 0) {
                    // The first poster lines the frame up with the grid's left edge, pulled out by
                    // the focus border width.
                    pointF.x = this.activity.posterGrid.getX() - this.activity.getFocusWidth();
                } else if (position == this.activity.posterAdapter.getItemCount() - 1) {
                    // The last poster lines the frame up with the grid's right edge. For example,
                    // grid x 100, width 1000, item 300 and border 10 give 100+1000-300-10 = 790.
                    pointF.x = this.activity.posterGrid.getX() + this.activity.posterGrid.getWidth() - v.getWidth() - this.activity.getFocusWidth();
                } else if (position == this.activity.posterAdapter.getItemCount() - 2) {
                    // The second-to-last poster sits two item widths plus one margin in from the
                    // right edge. With margin 20 the same numbers give 100+1000-600-20-10 = 470.
                    pointF.x = this.activity.posterGrid.getX() + this.activity.posterGrid.getWidth() - v.getWidth() * 2
                            - this.activity.posterGrid.getHorizontalMargin() - this.activity.getFocusWidth();
                } else {
                    // Any other poster is assumed centred in the grid, using integer division.
                    // With the same numbers this gives 100+500-150-10 = 440.
                    pointF.x = this.activity.posterGrid.getX() + this.activity.posterGrid.getWidth() / 2 - v.getWidth() / 2 - this.activity.getFocusWidth();
                }
                // When option 3 has focus, its Y is used in place of the item's Y. Either value is
                // then shifted by the grid's Y and the border width.
                pointF.y = (optionView3 != null && optionView3.isFocused() ? optionView3.getY() : parent.getY())
                        + this.activity.posterGrid.getY() - this.activity.getFocusWidth();
                ViewUtil.moveFocus(this.activity.logoView, v, this.activity.page, 250, this.activity.getFocusWidth(), pointF);
            }
            if (this.activity.posterGrid.getChildAdapterPosition((View) v.getParent()) == 0) {
                this.activity.pendingLeftFocus = true;
            }
            // page is set only after moveFocus, so both moveFocus calls above receive the previous
            // page value.
            this.activity.page = 3;
            return;
        }
        this.activity.logoView.setVisibility(View.INVISIBLE);
        // Leaving a poster always drops the pending left-focus flag, even if the first poster had
        // set it.
        this.activity.pendingLeftFocus = false;
        if (optionView1 != null && !optionView1.isFocused()) {
            group.findViewById(R.id.txt_poster_op1).setSelected(false);
        }
        if (optionView2 != null && !optionView2.isFocused()) {
            group.findViewById(R.id.txt_poster_op2).setSelected(false);
            this.activity.downBlocked = false;
        }
        if (optionView3 != null && !optionView3.isFocused()) {
            group.findViewById(R.id.txt_poster_op3).setSelected(false);
            this.activity.upBlocked = false;
        }
    }
}

/*
 * Reacts to focus changes on a poster item or one of its option views. On gain it selects the
 * focused option's label, sets the up and down flags, shows headerImage over v, and sets
 * pageNumber to 3. On loss it hides the frame and clears the labels and flags of options that are
 * no longer focused. It writes the activity's headerImage, pageNumber, focusOnClassGrid and
 * up/down flags, which the activity reads elsewhere.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

/**
 * PosterFocusListener for PrimaryEducationActivity: moves the focus frame (headerImage) onto a
 * focused poster and tracks which option blocks up or down navigation.
 */
class PrimaryPosterFocusListener implements PosterItemFocusListener {
    final PrimaryEducationActivity activity;

    PrimaryPosterFocusListener(PrimaryEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        // v's parent is the poster item. The option views are looked up inside it and may be null
        // when the item lacks them.
        ViewGroup group = (ViewGroup) v.getParent();
        View optionView1 = group.findViewById(R.id.poster_open_video1);
        View optionView2 = group.findViewById(R.id.poster_open_video2);
        View optionView3 = group.findViewById(R.id.poster_open_video3);
        int focusWidth = activity.getFocusWidth();
        if (hasFocus) {
            if (optionView1 != null && optionView1.isFocused()) {
                group.findViewById(R.id.txt_poster_op1).setSelected(true);
            }
            if (optionView2 != null && optionView2.isFocused()) {
                group.findViewById(R.id.txt_poster_op2).setSelected(true);
                activity.downFocusEnabled = true;
            }
            if (optionView3 != null && optionView3.isFocused()) {
                group.findViewById(R.id.txt_poster_op3).setSelected(true);
                activity.upFocusEnabled = true;
            }
            activity.headerImage.setVisibility(View.VISIBLE);
            // While the grid is idle, v sits at its final place, so moveFocus can use v's own
            // position.
            if (activity.posterGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(activity.headerImage, v, activity.pageNumber, 250, focusWidth);
            } else {
                // while the grid is scrolling, place the focus frame by the item's position in the row
                View parent = (View) v.getParent();
                // Positions are taken from the grid's adapter order, not from screen order.
                int position = activity.posterGrid.getChildAdapterPosition(parent);
                float gridX = activity.posterGrid.getX();
                int gridWidth = activity.posterGrid.getWidth();
                PointF pointF = new PointF();
                // For the first item with gridX 100 and focusWidth 10, x is 90.
                if (position == 0) {
                    pointF.x = gridX - focusWidth;
                } else if (position == activity.posterAdapter.getItemCount() - 1) {
                    // For the last item, x aligns it with the grid's right edge: gridX 100,
                    // gridWidth 1600, item width 400 and focusWidth 10 give 1290.
                    pointF.x = gridX + gridWidth - v.getWidth() - focusWidth;
                } else if (position == activity.posterAdapter.getItemCount() - 2) {
                    // For the second-to-last item, two item widths and one horizontal margin are
                    // taken from the right edge.
                    pointF.x = gridX + gridWidth - v.getWidth() * 2 - activity.posterGrid.getHorizontalMargin() - focusWidth;
                } else {
                    // Every other item is taken to be centred: 100 + 800 - 200 - 10 gives 690.
                    // Both halves use integer division.
                    pointF.x = gridX + gridWidth / 2 - v.getWidth() / 2 - focusWidth;
                }
                // y follows option 3 when it holds focus, and otherwise follows the item, shifted
                // by the grid's y.
                pointF.y = (optionView3 != null && optionView3.isFocused() ? optionView3.getY() : parent.getY())
                        + activity.posterGrid.getY() - focusWidth;
                ViewUtil.moveFocus(activity.headerImage, v, activity.pageNumber, 250, focusWidth, pointF);
            }
            // Only the first poster sets focusOnClassGrid. Other posters leave it as it was until
            // a focus loss clears it.
            if (activity.posterGrid.getChildAdapterPosition((View) v.getParent()) == 0) {
                activity.focusOnClassGrid = true;
            }
            // This is set after moveFocus, so the calls above still received the previous page
            // number.
            activity.pageNumber = 3;
            return;
        }
        activity.headerImage.setVisibility(View.INVISIBLE);
        activity.focusOnClassGrid = false;
        // A label whose option still holds focus keeps its selection and flag.
        if (optionView1 != null && !optionView1.isFocused()) {
            group.findViewById(R.id.txt_poster_op1).setSelected(false);
        }
        if (optionView2 != null && !optionView2.isFocused()) {
            group.findViewById(R.id.txt_poster_op2).setSelected(false);
            activity.downFocusEnabled = false;
        }
        if (optionView3 != null && !optionView3.isFocused()) {
            group.findViewById(R.id.txt_poster_op3).setSelected(false);
            activity.upFocusEnabled = false;
        }
    }
}

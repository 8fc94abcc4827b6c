/*
 * Moves the shared focus backdrop (activity.backgroundView) onto whichever poster in posterGrid
 * gains focus. It keeps each poster_*_big view selected only while its small counterpart is
 * focused. If the grid is idle the backdrop follows the item directly. While the grid scrolls, the
 * target position is computed from the item's adapter position and passed to ViewUtil.moveFocus as
 * an explicit offset. Focus changes also update activity.currentPage and gradeGridReady.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.PosterItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class RecyclerFocusChangeListener implements PosterItemFocusListener {

    final PreEduActivity activity;

    RecyclerFocusChangeListener(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {
        // The item's parent is the poster group that holds poster_middle, poster_right and
        // poster_bottom. It must be a ViewGroup, and each big view must exist whenever its small
        // view is focused.
        ViewGroup parent = (ViewGroup) itemView.getParent();
        View middleView = parent.findViewById(R.id.poster_middle);
        View rightView = parent.findViewById(R.id.poster_right);
        View bottomView = parent.findViewById(R.id.poster_bottom);
        if (hasFocus) {
            activity.backgroundView.setVisibility(View.VISIBLE);
            if (middleView != null && middleView.isFocused()) {
                parent.findViewById(R.id.poster_big).setSelected(true);
            }
            if (rightView != null && rightView.isFocused()) {
                parent.findViewById(R.id.poster_right_big).setSelected(true);
            }
            if (bottomView != null && bottomView.isFocused()) {
                parent.findViewById(R.id.poster_bottom_big).setSelected(true);
            }
            if (activity.posterGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(activity.backgroundView, itemView, activity.currentPage,
                        250, 28);
            } else {
                // while scrolling, compute where the item will end up
                int pos = activity.posterGrid.getChildAdapterPosition((View) itemView.getParent());
                PointF decorViewOffset = new PointF();
                if (pos == 0) {
                    decorViewOffset.x = activity.posterGrid.getX() - 28.0F;
                } else if (pos == activity.posterAdapter.getItemCount() - 1) {
                    decorViewOffset.x = activity.posterGrid.getX() + activity.posterGrid.getWidth()
                            - itemView.getWidth() - 28.0F;
                } else if (pos == activity.posterAdapter.getItemCount() - 2) {
                    decorViewOffset.x = activity.posterGrid.getX() + activity.posterGrid.getWidth()
                            - itemView.getWidth() * 2 - activity.posterGrid.getHorizontalMargin() - 28.0F;
                } else {
                    decorViewOffset.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() / 2
                            - itemView.getWidth() / 2 - 28.0F;
                }
                float newY;
                // A focused bottom poster supplies its own y, and any other focus uses the group's
                // y.
                if (bottomView == null || !bottomView.isFocused()) {
                    newY = ((View) itemView.getParent()).getY();
                } else {
                    newY = bottomView.getY();
                }
                decorViewOffset.y = activity.posterGrid.getY() + newY - 28.0F;
                ViewUtil.moveFocus(activity.backgroundView, itemView, activity.currentPage,
                        250, 28, decorViewOffset);
            }
            // Only focus in the poster group at adapter position 0 sets gradeGridReady, and every
            // blur below clears it.
            if (activity.posterGrid.getChildAdapterPosition((View) itemView.getParent()) == 0) {
                activity.gradeGridReady = true;
            }
            // currentPage is set after moveFocus, so the move that brings focus into the grid
            // still uses the previous value.
            activity.currentPage = 3;
        } else {
            activity.backgroundView.setVisibility(View.INVISIBLE);
            activity.gradeGridReady = false;
            if (middleView != null && !middleView.isFocused()) {
                parent.findViewById(R.id.poster_big).setSelected(false);
            }
            if (rightView != null && !rightView.isFocused()) {
                parent.findViewById(R.id.poster_right_big).setSelected(false);
            }
            if (bottomView != null && !bottomView.isFocused()) {
                parent.findViewById(R.id.poster_bottom_big).setSelected(false);
            }
        }
    }
}

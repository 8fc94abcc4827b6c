/*
 * Moves the focus frame (backImage) to the poster cell that gains focus and hides it when focus
 * leaves. It also starts or stops the selected state of the cell's title. When the grid is idle,
 * ViewUtil.moveFocus places the frame from the view itself. While the grid scrolls, it computes
 * the target point from the cell's column instead, because the view's own position is still
 * changing. After each focus gain, activity.page is set to 3, so only the first move sees its
 * earlier value.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class PreEduListFocusListener implements OnItemFocusListener{


    private final PreEduListActivity activity;

    PreEduListFocusListener(PreEduListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {

        if (hasFocus) {
            if (activity.posterGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                ViewUtil.moveFocus(activity.backImage, view, activity.page, 250, activity.pageSize);
            }else {
                // While the grid scrolls, place the focus frame by the item's column (two rows per column)
                int count = activity.posterAdapter.getItemCount() / 2 + (activity.posterAdapter.getItemCount() % 2);
                // index is the 1-based column, two items per column: positions 0 and 1 give 1, and
                // positions 2 and 3 give 2.
                int index = (position + 1) / 2 + ((position+1) % 2);
                PointF point = new PointF();
                // The first four columns are measured from the grid's left edge. These checks come
                // first, so with few columns a column matching both a left slot and a right slot
                // uses the left formula (with count 3, index 3 takes the third-column case).
                if (index == 1){
                    point.x = activity.posterGrid.getX() - activity.pageSize;
                }else if (index == 2){
                    point.x = activity.posterGrid.getX() + view.getWidth() + activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else if (index == 3){
                    point.x = activity.posterGrid.getX() + 2 * view.getWidth() + 2 * activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else if (index == 4){
                    point.x = activity.posterGrid.getX() + 3 * view.getWidth() + 3 * activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else if (index == count){
                    point.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() - view.getWidth();
                }else if (index == count -1){
                    point.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() - 2 * view.getWidth() - activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else if (index == count -2){
                    point.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() - 3 * view.getWidth() - 2 * activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else if (index == count -3){
                    point.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() - 4 * view.getWidth() - 3 * activity.posterGrid.getHorizontalMargin() - activity.pageSize;
                }else {
                    point.x = activity.posterGrid.getX() + activity.posterGrid.getWidth() / 2 - view.getWidth() / 2 - activity.pageSize;
                }
                // Vertical placement uses the cell's offset inside the grid, shifted up by
                // pageSize like the horizontal one.
                point.y = activity.posterGrid.getY() + view.getY() - activity.pageSize;
                ViewUtil.moveFocus(activity.backImage, view, activity.page, 250, activity.pageSize,point);
            }
            activity.page = 3;
            activity.backImage.setVisibility(View.VISIBLE);
            PosterListViewHolder2 holder2 = (PosterListViewHolder2) activity.posterGrid.getChildViewHolder(view);
            holder2.title.setSelected(true);
        }else {
            activity.backImage.setVisibility(View.INVISIBLE);
            PosterListViewHolder2 holder2 = (PosterListViewHolder2) activity.posterGrid.getChildViewHolder(view);
            holder2.title.setSelected(false);
        }
    }
}

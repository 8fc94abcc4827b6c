/*
 * Drives the search result grid's focus frame (backspaceImage) and the selected state of each
 * cell's title as focus moves. When the grid is idle, the frame moves from the view itself. While
 * it scrolls, a point is worked out from the cell's column, measured from the grid's on-screen
 * location. isResultFocus records whether the focused cell is in the first column, and focusState
 * is set to 3 after each focus gain.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class SearchFocusListener implements OnItemFocusListener{


    private final SearchActivity activity;

    SearchFocusListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {

        TextView textView = (TextView) view.findViewById(R.id.itemtext);
        if (hasFocus) {
            activity.backspaceImage.setVisibility(View.VISIBLE);
            if (activity.resultGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.moveFocus(activity.backspaceImage, view, activity.focusState, 250, activity.focusWidth);
            } else {
                // While the grid scrolls, place the focus frame by the item's column (two rows per column)
                int[] loc = new int[2];
                activity.resultGrid.getLocationOnScreen(loc);
                // Columns hold two items: count rounds up (7 results give 4), and index maps
                // positions 0 and 1 to 1, and 2 and 3 to 2.
                int count = activity.resultAdapter.getItemCount() / 2 + (activity.resultAdapter.getItemCount() % 2);
                int index = (position + 1) / 2 + ((position+1) % 2);
                PointF point = new PointF();
                // Only the first two and last two columns get edge-based positions; any other
                // column is centred in the grid's width.
                if (index == 1) {
                    point.x = loc[0] - activity.focusWidth;
                } else if (index == 2){
                    point.x = loc[0] + view.getWidth() + activity.resultGrid.getHorizontalMargin() - activity.focusWidth;
                }else if (index == count){
                    point.x = loc[0] + activity.resultGrid.getWidth() - view.getWidth() - activity.focusWidth;
                }else if (index == count -1){
                    point.x = loc[0] + activity.resultGrid.getWidth() - 2 * view.getWidth() - activity.resultGrid.getHorizontalMargin() - activity.focusWidth;
                }else {
                    point.x = loc[0] + activity.resultGrid.getWidth()/2 - view.getWidth() /2 - activity.focusWidth;
                }
                point.y = loc[1] + view.getY() - activity.focusWidth;
                ViewUtil.moveFocus(activity.backspaceImage, view, activity.focusState, 250, activity.focusWidth, point);
            }
            // Same column formula as above; only a first-column cell sets isResultFocus, and
            // losing focus on any cell clears it.
            if (((position + 1) / 2 + ((position+1) % 2)) == 1){
                activity.isResultFocus = true;
            }
            textView.setSelected(true);
            activity.focusState = 3;
        }else {
            activity.isResultFocus = false;
            activity.backspaceImage.setVisibility(View.INVISIBLE);
            textView.setSelected(false);
        }
    }
}

/*
 * Keeps a focus frame (lessonMoreImage) over the focused item of relatedGrid and marks the item's
 * item_bg child selected. When the grid is idle the frame moves at once. While the grid scrolls,
 * the item view is posted to activity.detailHandler 200 ms later, and the move happens when that
 * message runs.
 */
package com.fenrorix.nme_os.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.utils.ViewUtil;

class DelayedFocusChangeListener implements OnItemFocusListener {

    final PreEduDetailActivity activity;

    DelayedFocusChangeListener(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        // item_bg may be missing from an item layout, so both selection branches check for null
        // before touching it.
        View imageView = view.findViewById(R.id.item_bg);
        if (hasFocus) {
            if (imageView != null) {
                imageView.setSelected(true);
            }
        } else {
            if (imageView != null) {
                imageView.setSelected(false);
            }
        }
        if (hasFocus) {
            if (activity.relatedGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                activity.lessonMoreImage.setVisibility(View.VISIBLE);
                ViewUtil.moveFocus(activity.lessonMoreImage, view, activity.focusState, 250, activity.pageSize);
                // focusState becomes 2 only after an immediate move. The delayed path leaves it
                // unchanged, so the later move uses whatever value it holds when the message runs.
                activity.focusState = 2;
            } else {
                // the list is still scrolling; move the focus frame once it settles
                activity.lessonMoreImage.setVisibility(View.VISIBLE);
                Message msg = activity.detailHandler.obtainMessage();
                msg.obj = view;
                activity.detailHandler.sendMessageDelayed(msg, 200);
            }
        } else {
            activity.lessonMoreImage.setVisibility(View.INVISIBLE);
        }
    }
}

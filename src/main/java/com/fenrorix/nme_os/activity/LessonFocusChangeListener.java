/*
 * Shows the scroll-hint arrow for the lesson grid only when there are more than six lessons and
 * the focused lesson is not in the last row of three. It also toggles the selected state of the
 * item's item_bg view.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class LessonFocusChangeListener implements OnItemFocusListener {

    final PreEduDetailActivity activity;

    LessonFocusChangeListener(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        // There is no null check here, so every lesson item layout must contain item_bg.
        View titleView = view.findViewById(R.id.item_bg);
        int count = activity.lessonAdapter.getItemCount();
        if (count > 6) {
            activity.arrowImage.setVisibility(View.VISIBLE);
        } else {
            activity.arrowImage.setVisibility(View.INVISIBLE);
        }
        if (hasFocus) {
            titleView.setSelected(true);
            if (count > 6) {
                // hide the arrow when the focused item is in the last row of three
                if (count - 1 - position <= (count - 1) % 3) {
                    activity.arrowImage.setVisibility(View.INVISIBLE);
                } else {
                    activity.arrowImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activity.arrowImage.setVisibility(View.INVISIBLE);
            titleView.setSelected(false);
        }
    }
}

/*
 * Marks a chapter item's title as selected while it has focus. It also shows the screen's expand
 * arrow only when there are more than six chapters and the focused chapter is not among the last
 * (count-1)%3+1 positions.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class ChapterFocusListener implements OnItemFocusListener {
    final EducationDetailActivity activity;

    ChapterFocusListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        int itemCount = this.activity.chapterAdapter.getItemCount();
        if (itemCount > 6) {
            this.activity.expandArrow.setVisibility(View.VISIBLE);
        }
        if (hasFocus) {
            view.findViewById(R.id.txt_tab_title).setSelected(true);

            if (itemCount > 6) {
                // i counts the chapters after this one. With 8 chapters the decremented count is
                // 7, and 7%3 is 1. Positions 6 and 7 (i of 1 and 0) hide the arrow, and positions
                // 0 to 5 show it.
                int i = itemCount - 1 - position;
                itemCount--;

                if ((i) <= itemCount % 3) {
                    activity.expandArrow.setVisibility(View.INVISIBLE);
                } else {
                    activity.expandArrow.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Losing focus always hides the arrow, whatever the chapter count.
            this.activity.expandArrow.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.txt_tab_title).setSelected(false);
        }
    }
}

/*
 * Colors a grade item's title orange while focused and gray otherwise, and maintains
 * activity.searchReady. The flag becomes true only when the item at position 0 gains focus, and
 * any item losing focus clears it.
 */
package com.fenrorix.nme_os.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;

class GradeFocusChangeListener implements OnItemFocusListener {

    final PreEduActivity activity;

    GradeFocusChangeListener(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, int position) {
        // The item layout must contain title_view, because the cast and the color calls assume the
        // view is found.
        TextView titleView = (TextView) itemView.findViewById(R.id.title_view);
        if (hasFocus) {
            titleView.setTextColor(Color.parseColor("#EF6A01"));
            if (position == 0) {
                activity.searchReady = true;
            }
        } else {
            titleView.setTextColor(Color.parseColor("#828282"));
            activity.searchReady = false;
        }
    }
}

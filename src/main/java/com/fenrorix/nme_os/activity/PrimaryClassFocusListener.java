/*
 * Keeps exactly one class tab marked by remembering the last focused tab in activity.navText and
 * unmarking it when another tab gains focus.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.view.EduNavTextView;

/**
 * ClassFocusListener for PrimaryEducationActivity: marks the focused class, and the first one sends
 * UP to the search button.
 */
class PrimaryClassFocusListener implements OnItemFocusListener {

    final PrimaryEducationActivity activity;

    PrimaryClassFocusListener(PrimaryEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position) {
        EduNavTextView tvNav = (EduNavTextView) v.findViewById(R.id.txt_tab_title);
        if (hasFocus) {
            // navText is null until the first tab gains focus.
            if (activity.navText != null) {
                activity.navText.setCancleSelected();
            }
            tvNav.setSelected();
            activity.navText = tvNav;
            // Only tab 0 sets the flag. Any tab losing focus clears it, including tabs other than
            // 0.
            if (position == 0) {
                activity.focusOnSearch = true;
            }
        } else {
            tvNav.setCancleSelected();
            activity.focusOnSearch = false;
        }
    }
}

/*
 * Keeps one highlighted tab title in EducationActivity. Gaining focus clears the previously stored
 * navView, highlights the focused row's title and stores it as the new navView. Losing focus
 * clears that row's highlight.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemFocusListener;
import com.fenrorix.nme_os.view.EduNavTextView;

class ClassFocusListener implements OnItemFocusListener {

	final EducationActivity activity;

	ClassFocusListener(EducationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemFocusChange(View v, boolean hasFocus, int position) {
		if (hasFocus) {
			if (activity.navView != null) {
				activity.navView.setCancleSelected();
			}

			EduNavTextView tvNav = (EduNavTextView) v.findViewById(R.id.txt_tab_title);
			tvNav.setSelected();
			activity.navView = tvNav;

			// Only position 0 sets pendingUpFocus, and every focus loss clears it. Within this
			// listener it is therefore true only while the first item holds focus.
			if (position == 0) {
				activity.pendingUpFocus = true;
			}

		} else {
			EduNavTextView tvNav = (EduNavTextView) v.findViewById(R.id.txt_tab_title);
			tvNav.setCancleSelected();
			activity.pendingUpFocus = false;
		}

	}

}

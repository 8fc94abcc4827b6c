/*
 * Forwards a poster click to PosterEvent.handleClickEvent with the education screen's context and
 * the clicked poster's data. That shared handler decides what the click does, and the focused view
 * is not consulted.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.PosterItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.PosterEvent;

class PosterSelectListener implements PosterItemClickListener {
    final EducationActivity activity;

    PosterSelectListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View focusedView, PosterBean posterBean) {
        PosterEvent.handleClickEvent(this.activity.context, posterBean);
    }
}

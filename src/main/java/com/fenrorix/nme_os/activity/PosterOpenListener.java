/*
 * Poster click handler bound to the education screen. Its onItemClick ignores both the focused
 * view and the poster data, so clicks routed here change nothing.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.PosterItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;

class PosterOpenListener implements PosterItemClickListener {
    final EducationActivity activity;

    PosterOpenListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View focusedView, PosterBean posterBean) {
    }
}

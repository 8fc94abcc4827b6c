/*
 * Forwards a clicked poster to PosterEvent.handleClickEvent together with the hosting activity's
 * context, so the action taken for each poster is decided there.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.PosterItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.PosterEvent;

class PosterClickListener implements PosterItemClickListener {

    final BaseActivity activity;

    PosterClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, PosterBean posterBean) {
        PosterEvent.handleClickEvent(activity.context, posterBean);
    }
}

/*
 * Accepts poster item clicks for PreEduActivity and performs no action, so posters wired to this
 * listener do nothing when clicked.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.PosterItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;

class PosterNoOpClickListener implements PosterItemClickListener {

    final PreEduActivity activity;

    PosterNoOpClickListener(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, PosterBean posterBean) {

    }
}

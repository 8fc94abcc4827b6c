/*
 * On a related item click, finishes EducationDetailActivity with restoreOnFinish turned off, then
 * hands the clicked PosterBean and the activity context to PosterEvent.handleClickEvent.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.PosterEvent;

class RelatedClickListener implements OnItemClickListener {
    final EducationDetailActivity activity;

    RelatedClickListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemClickListener
    public void onItemClick(View view, int position) {
        // Cleared before finish() so that the finish path sees false.
        this.activity.restoreOnFinish = false;
        this.activity.finish();
        PosterEvent.handleClickEvent(this.activity.context, (PosterBean) this.activity.posterList.get(position));
    }
}

/*
 * Handles a click on a related poster. It clears posterPending, finishes the detail activity, and
 * then dispatches the poster at position i through PosterEvent with context2. finish() only
 * schedules closing, so the dispatch still runs with that context.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.utils.PosterEvent;

class RelatedPosterClickListener implements OnItemClickListener {

    final PreEduDetailActivity activity;

    RelatedPosterClickListener(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.posterPending = false;
        Log.d(activity.logTag, "onItemClick: ");
        activity.finish();
        PosterEvent.handleClickEvent(activity.context2, activity.relatedPosters.get(i));
    }

}

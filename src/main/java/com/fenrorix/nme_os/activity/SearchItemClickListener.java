/*
 * Forwards a clicked search result to PosterEvent.handleClickEvent, together with the activity's
 * context4, to decide what opens.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.utils.PosterEvent;

class SearchItemClickListener implements OnItemClickListener{


    private final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PosterEvent.handleClickEvent(activity.context4,activity.results.get(position));
    }
}

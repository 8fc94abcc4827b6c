/*
 * Opens PreEduDetailActivity for the clicked poster, passing its id as the "subjectid" extra. The
 * position must be valid in activity.posters.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;

class PreEduListItemClickListener implements OnItemClickListener{

    private final PreEduListActivity activity;

    PreEduListItemClickListener(PreEduListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, PreEduDetailActivity.class);
        intent.putExtra("subjectid",activity.posters.get(position).id);
        activity.startActivity(intent);
    }
}

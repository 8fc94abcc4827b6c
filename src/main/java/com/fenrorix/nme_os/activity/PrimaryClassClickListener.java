/*
 * Opens EducationListActivity for the clicked class, passing that class's id and title as extras.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;

/**
 * ClassClickListener for PrimaryEducationActivity: opens the list screen of the clicked class.
 */
class PrimaryClassClickListener implements OnItemClickListener {

    final PrimaryEducationActivity activity;

    PrimaryClassClickListener(PrimaryEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, EducationListActivity.class);
        // position is used directly as an index into eduClasses, so the adapter must show that
        // same list in the same order.
        intent.putExtra("typeid", activity.eduClasses.get(position).id);
        intent.putExtra("title", activity.eduClasses.get(position).title);
        activity.startActivity(intent);
    }
}

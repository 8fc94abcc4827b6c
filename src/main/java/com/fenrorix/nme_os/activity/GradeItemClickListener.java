/*
 * Opens PreEduListActivity for the clicked grade, passing that grade's id and title from
 * activity.grades. The position i must be a valid index into that list, or get() throws.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;

class GradeItemClickListener implements OnItemClickListener {

    final PreEduActivity activity;

    GradeItemClickListener(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(activity.context, PreEduListActivity.class);
        intent.putExtra("id", activity.grades.get(i).id);
        intent.putExtra("title", activity.grades.get(i).title);
        activity.startActivity(intent);
    }
}

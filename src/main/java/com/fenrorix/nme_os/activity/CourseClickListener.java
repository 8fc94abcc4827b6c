/*
 * Opens EducationDetailActivity for the clicked course, passing that PosterBean's id as the "id"
 * extra. position must be valid for courseList.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.PosterBean;

class CourseClickListener implements OnItemClickListener {
    final EducationListActivity activity;

    CourseClickListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.OnItemClickListener
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity.context, EducationDetailActivity.class);
        intent.putExtra("id", ((PosterBean) this.activity.courseList.get(position)).id);
        this.activity.startActivity(intent);
    }
}

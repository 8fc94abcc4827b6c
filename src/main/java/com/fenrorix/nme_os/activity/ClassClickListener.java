/*
 * Opens the list screen for the clicked education class. It passes the class's id as "typeid" and
 * its title as "title", taking the entry at that position in the owning screen's classes list.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.EduClassBean;

class ClassClickListener implements OnItemClickListener {
    final EducationActivity activity;

    ClassClickListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity, EducationListActivity.class);
        intent.putExtra("typeid", ((EduClassBean) this.activity.classes.get(position)).id);
        intent.putExtra("title", ((EduClassBean) this.activity.classes.get(position)).title);
        this.activity.startActivity(intent);
    }
}

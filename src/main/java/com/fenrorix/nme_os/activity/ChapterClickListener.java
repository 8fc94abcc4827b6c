/*
 * On a chapter click, shows a lesson dialog titled with that chapter's name. It then stores the
 * dialog's lesson list view on the detail screen and asks the screen to fill lessons for the
 * clicked chapter position.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.EduChapterBean;

class ChapterClickListener implements OnItemClickListener {
    final EducationDetailActivity activity;

    ChapterClickListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(this.activity.logTag, "onItemClick: " + position);
        EducationDetailDialog dialog = new EducationDetailDialog(this.activity, this.activity.context, R.style.PayDialog);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.txt_tab_title)).setText(((EduChapterBean) this.activity.chapters.get(position)).chaptername);
        // lessonList is assigned before setLesson runs, so setLesson works on the list inside this
        // new dialog.
        this.activity.lessonList = (ListView) dialog.findViewById(R.id.lv_lesson);
        this.activity.setLesson(position);
    }
}

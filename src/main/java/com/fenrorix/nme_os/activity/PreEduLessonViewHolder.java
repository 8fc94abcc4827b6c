/*
 * Wraps a lesson cell and exposes its text view, found by R.id.itemtext, for PreEduLessonAdapter
 * to fill.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduLessonViewHolder extends  ClickableViewHolder{
    private View itemView;
    TextView lessonName;
    public PreEduLessonViewHolder(PreEduLessonAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.itemView = itemView;
        lessonName = (TextView) itemView.findViewById(R.id.itemtext);

    }
}

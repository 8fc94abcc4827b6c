/*
 * Sets the selected state on the row view that the lesson list reports as selected. Nothing is
 * cleared here when selection moves or is lost.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.AdapterView;

class LessonSelectListener implements AdapterView.OnItemSelectedListener {
    final EducationDetailActivity activity;

    LessonSelectListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        view.setSelected(true);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

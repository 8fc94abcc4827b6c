/*
 * Looks up the title_view TextView of a grade item once, at creation, so that binding only has to
 * set text. The adapter is also passed to the superclass.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduGradeViewHolder extends ClickableViewHolder {

    final PreEduGradeAdapter adapter11;
    TextView titleView;

    public PreEduGradeViewHolder(PreEduGradeAdapter adapter, View itemView) {
        super(adapter, itemView);
        adapter11 = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title_view);
    }
}

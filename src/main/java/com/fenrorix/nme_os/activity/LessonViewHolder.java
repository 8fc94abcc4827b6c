/*
 * Caches the lesson title TextView for one row; LessonAdapter fills it and keeps it in the row's
 * tag.
 */
package com.fenrorix.nme_os.activity;

import android.widget.TextView;

class LessonViewHolder {
    TextView titleView;
    final LessonAdapter adapter;

    LessonViewHolder(LessonAdapter adapter) {
        this.adapter = adapter;
    }
}

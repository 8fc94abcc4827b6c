/*
 * Holds the poster image and title views of one course item, found once per view. CourseAdapter
 * binds them, and CourseFocusListener toggles the title's selected state.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PosterListViewHolder extends ClickableViewHolder {
    final CourseAdapter adapter;
    SimpleDraweeView imageView;
    TextView titleView;

    public PosterListViewHolder(CourseAdapter adapter, View v) {
        super(adapter, v);
        this.adapter = adapter;
        this.imageView = (SimpleDraweeView) v.findViewById(R.id.image_view);
        this.titleView = (TextView) v.findViewById(R.id.text_view);
    }
}

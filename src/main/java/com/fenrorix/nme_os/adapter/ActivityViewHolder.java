/*
 * Holds the poster, time, title and status icon views of one ActivityAdapter row, found once at
 * construction. The superclass constructor has already attached the click, long-click and focus
 * listeners to the item view.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;

class ActivityViewHolder extends ClickableViewHolder {
    final ActivityAdapter activityAdapter;
    SimpleDraweeView image;
    TextView name,time;
    ImageView statusIcon;

    public ActivityViewHolder(ActivityAdapter adapter, View view) {
        super(adapter, view);
        this.activityAdapter = adapter;
        image = (SimpleDraweeView) view.findViewById(R.id.activity_poster);
        time = (TextView) view.findViewById(R.id.activity_time);
        name= (TextView) view.findViewById(R.id.title);
        statusIcon = (ImageView) view.findViewById(R.id.activity_status_icon);
    }
}

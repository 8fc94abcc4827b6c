/*
 * Holds the poster image and title views of one related item, found once per view so that
 * RelatedAdapter can set the image URI and title on each bind.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PosterViewHolder extends ClickableViewHolder {
    final RelatedAdapter adapter;
    SimpleDraweeView imageView;
    TextView titleView;

    public PosterViewHolder(RelatedAdapter adapter, View v) {
        super(adapter, v);
        this.adapter = adapter;
        this.imageView = (SimpleDraweeView) v.findViewById(R.id.image_view);
        this.titleView = (TextView) v.findViewById(R.id.text_view);
    }
}

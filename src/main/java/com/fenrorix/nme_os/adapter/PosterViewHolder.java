/*
 * Holds the views of one poster row. After inflating, PosterAdapter fills in either the image and
 * title or the left and right pairs, depending on the row type.
 */
package com.fenrorix.nme_os.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class PosterViewHolder extends RecyclerView.ViewHolder {
    final PosterAdapter adapter;
    SimpleDraweeView image;
    SimpleDraweeView leftImage;
    SimpleDraweeView rightImage;
    TextView title;
    TextView leftTitle;
    TextView rightTitle;

    public PosterViewHolder(PosterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

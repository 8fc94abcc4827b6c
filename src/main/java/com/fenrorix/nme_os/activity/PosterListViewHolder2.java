/*
 * Holds a poster cell's image and title views for PreEduListAdapter. It also keeps the root view,
 * which the adapter casts to RelativeLayout when it hooks the first-item layout listener.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PosterListViewHolder2 extends ClickableViewHolder{

    SimpleDraweeView image;
    TextView title;
    View itemView;

    public PosterListViewHolder2(PreEduListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.itemView = itemView;
        image = (SimpleDraweeView) itemView.findViewById(R.id.imagepreview);
        title = (TextView) itemView.findViewById(R.id.itemtext);
    }
}

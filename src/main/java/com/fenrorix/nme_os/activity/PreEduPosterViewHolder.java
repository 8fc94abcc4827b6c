/*
 * Holds the image and title views of a related-poster cell for PreEduPosterAdapter, looked up once
 * when the holder is created.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduPosterViewHolder extends ClickableViewHolder{

   SimpleDraweeView image;
   TextView title;

    public PreEduPosterViewHolder(PreEduPosterAdapter adapter, View itemView) {
        super(adapter, itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.imagepreview);
        title = (TextView) itemView.findViewById(R.id.itemtext);
    }
}

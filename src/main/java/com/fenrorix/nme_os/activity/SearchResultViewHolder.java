/*
 * Holds the image and title views of a search result cell for SearchResultAdapter, looked up once
 * at construction.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class SearchResultViewHolder extends ClickableViewHolder{

    SimpleDraweeView image;
    TextView title;

    public SearchResultViewHolder(SearchResultAdapter adapter, View itemView) {
        super(adapter, itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.imagepreview);
        title = (TextView) itemView.findViewById(R.id.itemtext);
    }
}

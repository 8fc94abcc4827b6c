/*
 * Holds the poster and title views of one CollectionAdapter tile, found once in the constructor.
 * The fields are public, so code outside this package can reach them.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;

public class CollectionViewHolder extends ClickableViewHolder {
    final CollectionAdapter collectionAdapter;
    public SimpleDraweeView image;
    public TextView title;

    public CollectionViewHolder(CollectionAdapter adapter, View view) {
        super(adapter, view);
        this.collectionAdapter = adapter;
        image = (SimpleDraweeView) view.findViewById(R.id.poster);
        title = (TextView) view.findViewById(R.id.title);
    }
}

/*
 * Shows Collection entries as fixed-size tiles with a title and a poster image.
 * CollectionViewHolder holds the views, and ClickableAdapter's listeners receive clicks and focus
 * changes.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.Collection;

import java.util.List;

public class CollectionAdapter extends ClickableAdapter {

    private Context context;
    private List<Collection> collections;

    public CollectionAdapter(Context context, List<Collection> collections) {
        this.context = context;
        this.collections = collections;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        CollectionViewHolder viewHolder= (CollectionViewHolder) holder;
        viewHolder.title.setText(collections.get(position).getTitle());
        // The image URL string goes through Uri.parse, so it must not be null.
        viewHolder.image.setImageURI(Uri.parse(collections.get(position).getImageUrl()));
    }

    public ClickableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so its root layout size is not applied. Explicit
        // layout params are therefore set from the 280dp and 350dp dimension resources, converted
        // to pixels.
        View item = View.inflate(context, R.layout.layout_item, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen_280dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_350dp)));
        return new CollectionViewHolder(this,item);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}

/*
 * Binds the detail activity's relatedPosters into poster cells, each with an image loaded from its
 * URL and a title. Both count and content read relatedPosters directly.
 */
package com.fenrorix.nme_os.activity;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduPosterAdapter extends ClickableAdapter{


    private final PreEduDetailActivity activity;

    PreEduPosterAdapter(PreEduDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder1, int position) {
        PreEduPosterViewHolder holder = (PreEduPosterViewHolder) holder1;
        holder.image.setImageURI(Uri.parse(activity.relatedPosters.get(position).imageUrl));
        holder.title.setText(activity.relatedPosters.get(position).title);
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // It uses the same item layout and dimension resources as PreEduListAdapter. Since the
        // inflate root is null, the size is set explicitly here.
        View view = View.inflate(activity.context2,2130968667, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(2131297299), activity.getResources().getDimensionPixelSize(2131297389)));
        PreEduPosterViewHolder holder1 = new PreEduPosterViewHolder(this, view);
        return  holder1;
    }

    @Override
    public int getItemCount() {
        return activity.relatedPosters.size();
    }
}

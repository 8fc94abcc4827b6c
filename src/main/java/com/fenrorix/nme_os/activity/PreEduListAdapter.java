/*
 * Binds the list activity's posters into poster cells, loading each image from its URL and setting
 * its title. On the very first bind of position 0 it attaches a FirstItemLayoutListener, so the
 * focus frame lands on the first item once the layout is measured. Item count and bound data both
 * read activity.posters.
 */
package com.fenrorix.nme_os.activity;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduListAdapter extends ClickableAdapter{

    /**
     * Cleared after the first bind of position 0, so recycled or rebound first items never
     * register another layout listener.
     */
    private boolean isFirstBind = true;
    final PreEduListActivity activity;

    PreEduListAdapter(PreEduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder1, int position) {
        PosterListViewHolder2 holder = (PosterListViewHolder2) holder1;
        holder.title.setText(activity.posters.get(position).title);
        holder.image.setImageURI(Uri.parse(activity.posters.get(position).imageUrl));

        if (position == 0 && isFirstBind){
            isFirstBind = false;
            RelativeLayout layout = (RelativeLayout) holder.itemView;
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new FirstItemLayoutListener(this,layout));
        }
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity.context3, 2130968667, null);
        // With a null inflate root the cell has no layout params, so its size comes from two
        // dimension resources here.
        view.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(2131297299), activity.getResources().getDimensionPixelSize(2131297389)));
        PosterListViewHolder2 holder = new PosterListViewHolder2(this, view);
        return  holder;
    }

    @Override
    public int getItemCount() {
        return activity.posters.size();
    }
}

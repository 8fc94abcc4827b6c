/*
 * Binds EducationDetailActivity's posterList to the related grid, one PosterViewHolder per poster
 * with its image and title. The count follows posterList, so changes appear only after the adapter
 * is notified.
 */
package com.fenrorix.nme_os.activity;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.bean.PosterBean;

public class RelatedAdapter extends ClickableAdapter {
    final EducationDetailActivity activity;

    public RelatedAdapter(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        PosterViewHolder viewHolder = (PosterViewHolder) holder;
        // SimpleDraweeView loads the image from the poster's imageUrl.
        viewHolder.imageView.setImageURI(Uri.parse(((PosterBean) this.activity.posterList.get(position)).imageUrl));
        viewHolder.titleView.setText(((PosterBean) this.activity.posterList.get(position)).title);
    }

    public ClickableViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(this.activity.context, R.layout.item_grid_child_poster_2, null);
        // Every item gets a fixed size from the y_360 and y_486 dimensions. This is set directly
        // because the view was inflated without a parent to supply layout params.
        v.setLayoutParams(new ViewGroup.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.y_360), this.activity.getResources().getDimensionPixelSize(R.dimen.y_486)));
        return new PosterViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        return this.activity.posterList.size();
    }
}

/*
 * Binds EducationListActivity's courseList to the course grid, giving each PosterListViewHolder
 * the poster's title and an image from its imageUrl. CategoryFocusListener clears courseList when
 * another category gains focus.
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

class CourseAdapter extends ClickableAdapter {
    final EducationListActivity activity;

    CourseAdapter(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        PosterListViewHolder viewHolder = (PosterListViewHolder) holder;
        viewHolder.titleView.setText(((PosterBean) this.activity.courseList.get(position)).title);
        // Uri.parse turns imageUrl into a Uri, and SimpleDraweeView loads the image from it.
        viewHolder.imageView.setImageURI(Uri.parse(((PosterBean) this.activity.courseList.get(position)).imageUrl));
    }

    public ClickableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates item_grid_child_poster without a parent, so no layout params come from the grid
        // at inflate time.
        View view = View.inflate(this.activity.context, R.layout.item_grid_child_poster, null);
        return new PosterListViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        // A null courseList gives zero items instead of throwing.
        return this.activity.courseList != null ? this.activity.courseList.size() : 0;
    }
}

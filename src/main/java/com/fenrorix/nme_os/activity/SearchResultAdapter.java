/*
 * Binds the search activity's results into result cells, each with an image loaded from its URL
 * and a title. The item count follows activity.results.
 */
package com.fenrorix.nme_os.activity;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class SearchResultAdapter extends ClickableAdapter{


    private final SearchActivity activity;

    SearchResultAdapter(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder1, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) holder1;
        holder.image.setImageURI(Uri.parse(activity.results.get(position).imageUrl));
        holder.title.setText(activity.results.get(position).title);
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its width and height are applied from
        // dimension resources before wrapping it in a holder.
        View view = View.inflate(activity.context4, 2130968670, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(2131297384), activity.getResources().getDimensionPixelSize(2131297489)));
        SearchResultViewHolder holder1 = new SearchResultViewHolder(this, view);
        return  holder1;
    }

    @Override
    public int getItemCount() {
        return activity.results.size();
    }
}

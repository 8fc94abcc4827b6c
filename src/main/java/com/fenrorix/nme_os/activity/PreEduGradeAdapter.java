/*
 * Supplies RecyclerView with one title-only item for each entry in activity.grades. It inflates
 * recycler_grade_item at a fixed size and binds each grade's title.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduGradeAdapter extends ClickableAdapter {

    final PreEduActivity activity;

    PreEduGradeAdapter(PreEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The layout is inflated with a null parent, so its own layout_ sizes are dropped.
        // Explicit LayoutParams built from grade_grid_item_width and grade_grid_item_height supply
        // the size instead.
        View itemView = View.inflate(activity.context, R.layout.recycler_grade_item, null);
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.grade_grid_item_width),
                activity.getResources().getDimensionPixelSize(R.dimen.grade_grid_item_height));
        itemView.setLayoutParams(itemParams);
        return new PreEduGradeViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        PreEduGradeViewHolder gradeViewHolder = (PreEduGradeViewHolder) holder;
        gradeViewHolder.titleView.setText(activity.grades.get(position).title);
    }

    @Override
    public int getItemCount() {
        return activity.grades.size();
    }
}

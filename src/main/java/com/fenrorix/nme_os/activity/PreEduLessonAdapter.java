/*
 * Binds the detail activity's lessons list into a grid of text cells. Cell count and content both
 * read activity.lessons directly, so the list must be changed before the adapter is notified.
 */
package com.fenrorix.nme_os.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;

class PreEduLessonAdapter extends ClickableAdapter{

    private final PreEduDetailActivity activity;

    PreEduLessonAdapter(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder1, int position) {
        PreEduLessonViewHolder holder = (PreEduLessonViewHolder) holder1;
        // Concatenating with an empty string turns any lessonname value into text, whatever its
        // type.
        holder.lessonName.setText(""+activity.lessons.get(position).lessonname);
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null root, which gives it no layout params, so explicit
        // width and height from dimension resources are set before the holder is built.
        View view = View.inflate(activity.context2, 2130968668, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDimensionPixelSize(2131297822),activity.getResources().getDimensionPixelSize(2131296347)));
        PreEduLessonViewHolder holder1 = new PreEduLessonViewHolder(this, view);
        return  holder1;
    }

    @Override
    public int getItemCount() {
        return activity.lessons.size();
    }
}

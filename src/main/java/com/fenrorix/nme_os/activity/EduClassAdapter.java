/*
 * Recycler adapter for education class tabs. Each item inflates the given layout at a fixed width
 * and height and is wrapped in EduClassViewHolder, which shows the title of the class at its
 * position. The item count follows the list passed in, which is held by reference, so changes to
 * it appear after a notify call.
 */
package com.fenrorix.nme_os.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.bean.EduClassBean;

import java.util.List;

class EduClassAdapter extends ClickableAdapter {
    final BaseActivity activity;
    private List<EduClassBean> classes;
    private int itemHeight;
    private int itemWidth;
    private int layoutRes;

    /**
     * classes is a raw List but is read as EduClassBean entries in onBindViewHolder, so it must
     * hold only those.
     */
    public EduClassAdapter(BaseActivity activity, List classes, int layoutRes, int itemWidth, int itemHeight) {
        this.activity = activity;
        this.classes = classes;
        this.layoutRes = layoutRes;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ((EduClassViewHolder) holder).navTextView.setText(this.classes.get(position).title);
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View itemview = View.inflate(this.activity.context, this.layoutRes, null);
        // Inflating with a null parent leaves the view without layout params. Setting fixed ones
        // here gives every tab the same size.
        itemview.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
        return new EduClassViewHolder(this, itemview);
    }

    @Override
    public int getItemCount() {
        return this.classes.size();
    }
}

/*
 * Supplies the category row of EducationListActivity, with one ClassViewHolder per entry of the
 * activity's typeBeans, each showing that entry's title. CategoryRequestCallback fills typeBeans
 * and then notifies this adapter.
 */
package com.fenrorix.nme_os.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.bean.EduListClassBean;

class CategoryAdapter extends ClickableAdapter {
    final EducationListActivity activity;

    CategoryAdapter(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ((ClassViewHolder) holder).titleView.setText(((EduListClassBean) this.activity.typeBeans.get(position)).title);
    }

    public ClickableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates item_channel without a parent, so the view gets no layout params from the
        // RecyclerView at inflate time.
        View view = View.inflate(this.activity.context, R.layout.item_channel, null);
        return new ClassViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from typeBeans, so changes to it appear only after a notify
        // call.
        return this.activity.typeBeans.size();
    }
}

/*
 * ListView adapter over the EduLessonBean list handed in by EducationDetailActivity, showing each
 * lesson's lessonname. It holds the caller's list reference, so edits made to that list appear
 * after notifyDataSetChanged. Rows are recycled through a LessonViewHolder stored in each view's
 * tag.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.EduLessonBean;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseAdapter {
    final EducationDetailActivity activity;
    private List<EduLessonBean> items = new ArrayList();

    public LessonAdapter(EducationDetailActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonViewHolder holder;
        // A row is inflated only when no recycled view is given. Otherwise the tag supplies the
        // holder and skips findViewById.
        if (convertView == null) {
            holder = new LessonViewHolder(this);
            convertView = View.inflate(this.activity.context, R.layout.item_lesson_view, (ViewGroup) null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.items.get(position).lessonname);
        return convertView;
    }
}

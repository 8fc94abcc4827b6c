/*
 * Shows EducationDetailActivity's chapters as a list of chapter names, one ChapterViewHolder per
 * chapter.
 */
package com.fenrorix.nme_os.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.adapter.ClickableAdapter;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.bean.EduChapterBean;

/**
 * Lists chapter names read straight from the activity's chapters. Count and binding follow that
 * list.
 */
class ChapterAdapter extends ClickableAdapter {
    final EducationDetailActivity activity;

    ChapterAdapter(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder, so every holder here is a ChapterViewHolder. onBindViewHolder
        // relies on this for its cast.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ((ChapterViewHolder) holder).titleView.setText(((EduChapterBean) this.activity.chapters.get(position)).chaptername);
    }

    public ClickableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the root gets layout params from
        // parent while the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_chapter_view, parent, false);
        return new ChapterViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        // Any change to chapters needs an adapter notification before it shows.
        return this.activity.chapters.size();
    }
}

/*
 * Keeps leftArrow under the focused category while the category row scrolls, shifting it by the
 * opposite of each dx. dy is ignored.
 */
package com.fenrorix.nme_os.activity;

import android.support.v7.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final EducationListActivity activity;

    CategoryScrollListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.activity.leftArrow.setX(this.activity.leftArrow.getX() - dx);
    }
}

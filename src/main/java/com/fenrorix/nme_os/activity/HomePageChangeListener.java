/*
 * Keeps the banner indicator dots and the pager's click target in step with the selected page. The
 * selected index is reduced modulo the banner count, the matching dot is checked, the previously
 * recorded dot is unchecked, and the pager's click listener is rebuilt for that poster.
 */
package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.adapter.PosterClickListener;
import com.fenrorix.nme_os.view.PointView;

class HomePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;
    HomePageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position,
                  float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // With 3 banners, page 7 maps to dot 1. posters must line up with bannerViews by index.
        int curPoint = index % this.activity.bannerViews.size();
        ((PointView) this.activity.indicatorLayout.getChildAt(curPoint)).setChecked();

        ((PointView) this.activity.indicatorLayout
                .getChildAt(this.activity.currentPoint)).setDisChecked();
        this.activity.currentPoint = curPoint;

        this.activity.bannerPager.setOnClickListener(new PosterClickListener(this.activity.posters.get(curPoint), this.activity.activity));
    }
}

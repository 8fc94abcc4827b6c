package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.adapter.PosterClickListener;
import com.fenrorix.nme_os.view.PointView;

class HomePageChangeListener implements android.support.v4.view.ed {
    final MainActivity activity;
    HomePageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position,
                  float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int index) {
        int curPoint = index % this.activity.bannerViews.size();
        ((PointView) this.activity.pointLayout.getChildAt(curPoint)).setChecked();

        ((PointView) this.activity.pointLayout
                .getChildAt(this.activity.currentPoint)).setDisChecked();
        this.activity.currentPoint = curPoint;

        this.activity.bannerPager.setOnClickListener(new PosterClickListener(this.activity.posters.get(curPoint), this.activity.activity));
    }
}

/*
 * Lets the banner pager scroll endlessly over a fixed list of views. It reports Integer.MAX_VALUE
 * pages and maps each page to bannerViews by modulo, so with 3 views page 5 shows view 2. Each
 * view is returned as its own page object.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class InfiniteBannerAdapter extends android.support.v4.view.PagerAdapter {
    final MainActivity activity;
    InfiniteBannerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                    Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        int p = position % this.activity.bannerViews.size();
        if (p < 0) {
            p = p + this.activity.bannerViews.size();
        }

        View v = this.activity.bannerViews.get(p);
        ViewParent vp = v.getParent();
        // An Android view can have only one parent, so the shared view is detached from wherever
        // it last sat before being added here.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

}

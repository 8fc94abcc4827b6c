/*
 * Advances the main activity's banner pager by one page every 5000 ms while the activity is
 * resumed and the pager has children, and reposts itself on the activity's handler on every run.
 */
package com.fenrorix.nme_os.activity;

class AutoScrollTask implements Runnable {
    final MainActivity activity;
    AutoScrollTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.resumed && this.activity.bannerPager.getChildCount() > 0) {
            int current = this.activity.bannerPager.getCurrentItem();

            this.activity.bannerPager.setCurrentItem(current + 1);
        }
        this.activity.handler.postDelayed(this, 5000);
    }
}

/*
 * Selects position 0 of the category grid when run. CategoryRequestCallback posts it after the
 * category list is filled.
 */
package com.fenrorix.nme_os.activity;

class ScrollToFirstRunnable implements Runnable {
    final CategoryRequestCallback callback;

    ScrollToFirstRunnable(CategoryRequestCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.activity.categoryGrid.setSelectedPosition(0);
    }
}

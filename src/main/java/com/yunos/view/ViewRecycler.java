/*
 * Caches child views of an AliAbsSpinner by position in a SparseArray. retrieveView removes what
 * it returns, so each cached view is handed out once, and storeView replaces any view at the same
 * position. recycleViews detaches cached views from the spinner and empties the cache.
 */
package com.yunos.view;

import android.util.SparseArray;
import android.view.View;

class ViewRecycler {

    final AliAbsSpinner spinner;
    
    SparseArray<View> activeViews;

    ViewRecycler(AliAbsSpinner curSpnner) {
        
        this.spinner = curSpnner;
        activeViews = new SparseArray<View>();
    }
    
    View retrieveView(int position) {
        
        View view = activeViews.get(position);
        if (view != null) {
            activeViews.delete(position);
        }
        return view;
    }
    
    // 从父控件移除所有缓存的视图并清空缓存
    void recycleViews() {
        
        // While spinner.dataChanged is set, clearing is retried 20 ms later through a
        // DeferredClearRunnable instead.
        if (!spinner.dataChanged) {
            SparseArray<View> views = this.activeViews;
            int count = views.size();
            for (int i = 0; i < count; i++) {
                View view = views.valueAt(i);
                
                if(view != null && view.getParent() != null) {
                    spinner.removeView(view);
                }
            }
            views.clear();
        } else {
            // 数据变化中：20毫秒后再清理
            spinner.postDelayed(new DeferredClearRunnable(this), 20);
        }
    }

    public void storeView(int position, View view) {
        activeViews.put(position, view);
    }
}

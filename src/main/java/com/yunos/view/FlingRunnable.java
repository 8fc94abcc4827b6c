/*
 * Moves an AliHorizontalListView one frame at a time. fling or startScrollBy starts the Scroller;
 * run, posted to the list's queue, reads the new Scroller x and turns the change since lastX into
 * a pixel delta for trackMotionScroll. It then posts itself again until the Scroller finishes or
 * the list sets childrenEmpty. The scroll listener gets state 2 for a fling, 1 for a timed scroll
 * and 0 when finishScroll ends it.
 */
package com.yunos.view;

import android.widget.Scroller;

import com.yunos.magicsquare.anim.Interpolators;

class FlingRunnable implements Runnable {
    
    final AliHorizontalListView listView;
    
    private int lastX;
    
    Scroller scroller;

    public FlingRunnable(AliHorizontalListView curAliHorizontalListView) {
        
        this.listView = curAliHorizontalListView;
        scroller = new Scroller(curAliHorizontalListView.getContext(), Interpolators.scrollInterpolator);
    }

    private void cancelPending() {
        
        listView.removeCallbacks(this);
    }

    /**
     * Clears the selection index, stops the Scroller, reports state 0, has the list recycle views
     * for both flag values and selects nextPosition. A true flag also calls scrollIntoSlots; run
     * passes false when the Scroller ends on its own.
     */
    final void finishScroll(boolean flag) {
        
        listView.selectedIndex = -1;
        scroller.forceFinished(true);
        if (listView.scrollListener != null) {
            
            listView.scrollListener.onScrollStateChanged(null, 0);
        }
        
        listView.recycleOffscreenViews(false);
        listView.recycleOffscreenViews(true);
        
        listView.setSelectedPositionInt(listView.nextPosition);
        
        if (flag)
            listView.scrollIntoSlots();
    }

    public void fling(int velocity) {
        
        if (velocity != 0) {
            // Removing pending posts first keeps a single chain of run calls going for the list.
            cancelPending();
            
            // A negative velocity lowers x, so it starts at Integer.MAX_VALUE to stay within the
            // 0..MAX_VALUE bounds; a positive one starts at 0.
            lastX = velocity < 0 ? Integer.MAX_VALUE : 0;
            
            // 惯性滚动
            scroller.fling(lastX, 0, velocity, 0, 0,   Integer.MAX_VALUE, 0,   Integer.MAX_VALUE);
            listView.post(this);
            
            if (listView.scrollListener != null) {
                listView.scrollListener.onScrollStateChanged(null, 2);
            }
        }
    }

    public void startScrollBy(int scrollByPixels, int timeTotal) {
        
        if (scrollByPixels != 0) {
            cancelPending();
            
            lastX = 0;
            // Scrolling x toward -scrollByPixels makes lastX minus currX positive, so
            // startScrollBy(100, t) moves the list +100 px in total over t ms.
            scroller.startScroll(0, 0, -scrollByPixels, 0, timeTotal);
            listView.post(this);
            
            if (listView.scrollListener != null)
                listView.scrollListener.onScrollStateChanged(null, 1);
        }
    }

    public void stop(boolean flag) {
        
        listView.selectedIndex = -1;
        listView.removeCallbacks(this);
        finishScroll(flag);
    }

    @Override
    public void run() {
        
        if (listView.itemCount == 0) {
            finishScroll(true);
            return;
        }

        listView.childrenEmpty = false;
        Scroller curScroller = scroller;
        boolean flag = curScroller.computeScrollOffset();
        
        int currentX = curScroller.getCurrX();
        
        int deltaX = lastX - currentX;
        
        // 单次移动距离不超过列表可见宽度
        if (deltaX > 0) {
            
            listView.pressedPosition = listView.firstPosition;
            // Each step is capped at the list's inner width: a 1920 px list with 40 px padding on
            // each side moves at most 1840 px per frame.
            deltaX = Math.min(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(),
                    deltaX);

        } 
        
        else {
            int listViewCount = listView.getChildCount() - 1;
            listView.pressedPosition = listViewCount + listView.firstPosition;
            deltaX = Math.max(-(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight()),
                    deltaX);
        }
        

        listView.trackMotionScroll(deltaX);
        // childrenEmpty was cleared before trackMotionScroll, so only this step's result can end
        // the scroll here.
        if (!flag || (listView.childrenEmpty)) {
            finishScroll(false);
            return;
        }

        lastX = currentX;
        listView.post(this);
        
    }
}

/*
 * Posted to an AliHorizontalListView, this task calls the list's setChildrenUnpressed when it
 * runs.
 */
package com.yunos.view;

class DeferredLayoutRunnable implements Runnable {
    
    final AliHorizontalListView listView;

    DeferredLayoutRunnable(AliHorizontalListView curListView) {
        
        this.listView = curListView;
    }

    @Override
    public void run() {
        
        listView.setChildrenUnpressed();
    }
}

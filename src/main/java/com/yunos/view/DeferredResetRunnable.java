/*
 * Deferred reset for an AliHorizontalListView: marks the list as no longer flinging, then calls
 * its resetState.
 */
package com.yunos.view;

class DeferredResetRunnable implements Runnable {
    
    final AliHorizontalListView listView;

    DeferredResetRunnable(AliHorizontalListView curListView) {
        
        this.listView = curListView;
    }

    @Override
    public void run() {
        
        listView.flinging = false;
        listView.resetState();
    }
}

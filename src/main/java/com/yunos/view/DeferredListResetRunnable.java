/*
 * Deferred reset for an AliListView: clears its resetPending flag first, then calls its
 * resetState.
 */
package com.yunos.view;

class DeferredListResetRunnable implements Runnable {
    
    final AliListView listView;

    DeferredListResetRunnable(AliListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        
        listView.resetPending = false;
        listView.resetState();
    }
}

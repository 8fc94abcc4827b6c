/*
 * Runnable that clears the list view's fling flag, then asks it to relayout.
 */
package com.yunos.view;

class ClearFlagAndRelayoutTask implements Runnable {
	final AliGroupListView listView;
	ClearFlagAndRelayoutTask(AliGroupListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.isFlinging = false;
		listView.relayoutUnlessFlinging();
	}
}

/*
 * Runnable that, when run, tells the list view to clear all pressed states.
 */
package com.yunos.view;

class LayoutTask implements Runnable {
	final AliGroupListView listView;
	LayoutTask(AliGroupListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.clearAllPressed();
	}
}

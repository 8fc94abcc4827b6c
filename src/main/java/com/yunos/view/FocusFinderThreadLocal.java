/*
 * Thread-local holder that lazily gives each thread its own FocusFinder.
 */
package com.yunos.view;

class FocusFinderThreadLocal extends ThreadLocal {
	protected FocusFinder createInstance() {
		return new FocusFinder();
	}

	@Override
	protected Object initialValue() {
		return createInstance();
	}
}

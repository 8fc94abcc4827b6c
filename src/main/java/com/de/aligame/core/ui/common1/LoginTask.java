/*
 * Runs AuthManager2 authorization with the given from value off the calling thread.
 */
package com.de.aligame.core.ui.common1;

import galritix.AuthManager2;

class LoginTask implements Runnable {
	final AuthWrapperActivity activity;
	public LoginTask(AuthWrapperActivity activity, int from) {
		this.activity = activity;
		this.from = from;
	}
	int from = 0;
	@Override
	public void run() {
		AuthManager2.getInstance().authorize(from);
	}
}

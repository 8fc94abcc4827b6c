/*
 * Signals web open and web close events to the implementer.
 */
package com.de.aligame.core.api;

public interface Listeners$IWebListener {
		void onWebOpen();
		void onWebClose();
    }

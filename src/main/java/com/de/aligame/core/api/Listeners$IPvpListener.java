/*
 * Callbacks for player start with an avatar, restart, exit, normal mode and errors.
 */
package com.de.aligame.core.api;

public interface Listeners$IPvpListener {
		void onPlayerStart(String avatar);
		void onRestart();
		void onExit();
		void onNormalMode();
		void onError(String errorString);
	}

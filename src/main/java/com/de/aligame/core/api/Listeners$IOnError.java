package com.de.aligame.core.api;

/*
	 * used for store api
     */
	public abstract interface Listeners$IOnError{
		/**
		 * The store listeners extend this, so each must also handle onError and onAuthExpire.
		 */
		public abstract void onError(String errorString);
		public abstract void onAuthExpire();
	}

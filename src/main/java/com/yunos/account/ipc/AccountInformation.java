/*
 * Binder interface to an account service: querying login state as an int, requesting a named
 * action with optional extras and an AccountCallback, and registering or removing AccountCallback
 * listeners.
 */
package com.yunos.account.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AccountInformation extends IInterface
{	
	public abstract int getLoginState() throws RemoteException;
	public abstract void requestAction(String action, AccountCallback callback) throws RemoteException;
	public abstract void requestActionWithExtras(String action, Bundle extras, AccountCallback callback) throws RemoteException;

	public abstract void registerCallback(AccountCallback callback) throws RemoteException;
	public abstract void unregisterCallback(AccountCallback callback) throws RemoteException;
}

/*
 * Binder interface for account events: a general event with type, message and optional Bundle, and
 * login-state changes.
 */
package com.yunos.account.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountCallback extends IInterface
{
    public void onAccountEvent(int eventType, String msg, Bundle data) throws RemoteException;
    public void onLoginChanged(boolean state) throws RemoteException;
}

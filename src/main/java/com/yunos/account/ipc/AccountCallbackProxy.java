/*
 * Sends account events and login changes over a Binder to a remote callback. Each call fills a
 * fresh data parcel, makes a blocking transact and rethrows any exception recorded in the reply.
 */
package com.yunos.account.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of AccountCallback; writes each call under the code and in the order that
 * AccountCallbackStub reads it.
 */
class AccountCallbackProxy implements AccountCallback
{
    /**
     * Written first in every call as the interface token, so the receiving side can check which
     * interface the parcel is meant for.
     */
    private static final String DESCRIPTOR = "com.yunos.account.callback.IAccountCallback";
    private IBinder remote;

    AccountCallbackProxy(IBinder remote)
    {
        this.remote = remote;
    }

    public IBinder asBinder()
    {
        return this.remote;
    }

    public void onAccountEvent(int eventType, String msg, Bundle data) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The order below must match the reader exactly: token, event type, message, then a 1
            // or 0 flag followed by the bundle only when it is present.
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(eventType);
            _data.writeString(msg);
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flag 0 makes this a two-way call that waits for the reply. Code 1 is this method and
            // code 2 is onLoginChanged.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // The finally block recycles both parcels even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    public void onLoginChanged(boolean state) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(state ? 1 : 0);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

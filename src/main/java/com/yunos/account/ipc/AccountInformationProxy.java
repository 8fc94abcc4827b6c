/*
 * Client-side AccountInformation that marshals each call into a Parcel and sends it across the
 * wrapped IBinder. Every method follows the same steps: obtain request and reply parcels, write
 * the interface token, write the arguments, transact with a method code, then let readException
 * rethrow any remote failure. The codes 1 to 5 and the argument order must match
 * AccountInformationStub.onTransact, and both parcels are recycled in finally even when the call
 * throws.
 */
package com.yunos.account.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AccountInformationProxy implements AccountInformation
{
    private IBinder remote;

    AccountInformationProxy(IBinder remote)
    {
      this.remote = remote;
    }

    public IBinder asBinder()
    {      return this.remote;}

    public int getLoginState()
      throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        int _result;
        _data.writeInterfaceToken("com.yunos.account.callback.IAccountInformation");
        // Flags 0 makes the call synchronous, so the reply is filled in by the time transact
        // returns.
        this.remote.transact(1, _data, _reply, 0);
        _reply.readException();
        // The int is read only after readException, matching the stub's write order of
        // no-exception marker first, then result.
        _result = _reply.readInt();        
        return _result;      
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      } 
    }

    public void requestAction(String action, AccountCallback callback) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.yunos.account.callback.IAccountInformation");
        _data.writeString(action);
        // A null callback is sent as a null binder, which the stub's asInterface turns back into
        // null.
        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        this.remote.transact(2, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void requestActionWithExtras(String action, Bundle extras, AccountCallback callback)
      throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.yunos.account.callback.IAccountInformation");
        _data.writeString(action);
        // The 1/0 presence flag lets the receiver tell a null Bundle from one that was sent.
        if (extras != null) {
          _data.writeInt(1);
          extras.writeToParcel(_data, 0);
        }
        else {
          _data.writeInt(0);
        }
        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        this.remote.transact(3, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void registerCallback(AccountCallback callback) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.yunos.account.callback.IAccountInformation");
        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        this.remote.transact(4, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void unregisterCallback(AccountCallback callback) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.yunos.account.callback.IAccountInformation");
        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        this.remote.transact(5, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }
}

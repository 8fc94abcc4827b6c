/*
 * Receiving side of AccountCallback: a Binder subclass whose onTransact decodes incoming parcels
 * and calls the abstract onAccountEvent or onLoginChanged, while asInterface turns a raw IBinder
 * into an AccountCallback, either local or proxied. The order in which arguments are read must
 * match the order the sending side writes them.
 */
package com.yunos.account.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AccountCallbackStub extends Binder implements AccountCallback
{
    public AccountCallbackStub()
    {
    	// Registering the descriptor lets queryLocalInterface in the same process hand back this
    	// object, so asInterface skips the proxy.
    	this.attachInterface(this, "com.yunos.account.callback.IAccountCallback");
    }

    public static AccountCallback asInterface(IBinder binder)
    {
        if (binder == null) {
            return null;
        }
        IInterface t = binder.queryLocalInterface("com.yunos.account.callback.IAccountCallback");
        if ((t != null) && (t instanceof AccountCallback)) {
            return (AccountCallback)t;
        }
        // A binder from another process is wrapped so that calls are marshalled over IPC.
        return new AccountCallbackProxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
    	switch (code)
    	{
    		case 1598968902:
    			reply.writeString("com.yunos.account.callback.IAccountCallback");
    			return true;

    		case 1:
    			data.enforceInterface("com.yunos.account.callback.IAccountCallback");
    			int _arg0 = data.readInt();
    			String _arg1 = data.readString();
    			Bundle _arg2;
    			// A nonzero flag int means a Bundle follows; zero yields null.
    			if (0 != data.readInt()) {
    				_arg2 = (Bundle)Bundle.CREATOR.createFromParcel(data);
    			} else {
    				_arg2 = null;
    			}
    			this.onAccountEvent(_arg0, _arg1, _arg2);
    			reply.writeNoException();
    			return true;

    		case 2:
    			data.enforceInterface("com.yunos.account.callback.IAccountCallback");
    			boolean _arg0_1;
    			// The boolean travels as an int, and any nonzero value counts as true.
    			if (0 != data.readInt()) {
    				_arg0_1 = true;
    			} else {
    				_arg0_1 = false;
    			}
    			this.onLoginChanged(_arg0_1);
    			reply.writeNoException();
    			return true;
     }
    return super.onTransact(code, data, reply, flags);
  }
}

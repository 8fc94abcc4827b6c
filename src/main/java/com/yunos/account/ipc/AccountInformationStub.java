/*
 * Service side of AccountInformation: onTransact checks the interface token, reads the arguments
 * in the order AccountInformationProxy writes them, calls the abstract method a subclass
 * implements, and writes the reply. asInterface gives callers the local object when the binder
 * lives in this process and a proxy otherwise.
 */
package com.yunos.account.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AccountInformationStub extends Binder implements AccountInformation
{
	public static AccountInformation asInterface(IBinder binder)
	{
    if (binder == null)
      return null;

    IInterface t = binder.queryLocalInterface("com.yunos.account.callback.IAccountInformation");
    if ((t != null) && (t instanceof AccountInformation)) {
      return (AccountInformation)t;
    }
    return new AccountInformationProxy(binder);
  }

  public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
    throws android.os.RemoteException
  {
    switch (code) {
      case 1:
        // enforceInterface rejects a parcel whose token is not this interface's descriptor before
        // any argument is read.
        data.enforceInterface("com.yunos.account.callback.IAccountInformation");
        int _arg0 = getLoginState();
        reply.writeNoException();
        // The result follows the no-exception marker, which is the order the proxy's readException
        // and readInt expect.
        reply.writeInt(_arg0);
        return true;
      case 2:
        data.enforceInterface("com.yunos.account.callback.IAccountInformation");
        String _arg0_1 = data.readString();
        // Each callback binder is turned back into an AccountCallback: the same object if the
        // caller is in this process, a proxy otherwise, or null when none was sent.
        AccountCallback _arg1 = AccountCallbackStub.asInterface(data.readStrongBinder());
        requestAction(_arg0_1, _arg1);
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.yunos.account.callback.IAccountInformation");
        String _arg0_2 = data.readString();
        Bundle _arg1_1;
        if (0 != data.readInt())
          _arg1_1 = (Bundle)Bundle.CREATOR.createFromParcel(data);
        else {
          _arg1_1 = null;
        }
        AccountCallback _arg2 = AccountCallbackStub.asInterface(data.readStrongBinder());
        requestActionWithExtras(_arg0_2, _arg1_1, _arg2);
        reply.writeNoException();
        return true;
      case 4:
        data.enforceInterface("com.yunos.account.callback.IAccountInformation");
        AccountCallback _arg0_3 = AccountCallbackStub.asInterface(data.readStrongBinder());
        registerCallback(_arg0_3);
        reply.writeNoException();
        return true;
      case 5:
        data.enforceInterface("com.yunos.account.callback.IAccountInformation");
        AccountCallback _arg0_4 = AccountCallbackStub.asInterface(data.readStrongBinder());
        unregisterCallback(_arg0_4);
        reply.writeNoException();
        return true;
      case 1598968902:
        // Answers a descriptor query by writing the interface name, without checking a token.
        reply.writeString("com.yunos.account.callback.IAccountInformation");
        return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}

/*
 * Binder stub that receives IAuthorizeResponse calls from the remote process. The constructor
 * registers this object under the interface descriptor, and onTransact turns transaction 1 into a
 * handleResult call whose boolean goes back in the reply. Subclasses supply handleResult.
 */
package com.yunos.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuthorizeResponseStub extends Binder implements IAuthorizeResponse {
    public AuthorizeResponseStub() {
        attachInterface(this, "com.yunos.tv.auth.IAuthorizeResponse");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.yunos.tv.auth.IAuthorizeResponse");
                // A non-zero int flag means a Bundle follows in the parcel; zero means null was
                // sent.
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                boolean _result = handleResult(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case IBinder.INTERFACE_TRANSACTION /* 1598968902 */:
                reply.writeString("com.yunos.tv.auth.IAuthorizeResponse");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

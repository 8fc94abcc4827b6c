// Stand-in for the device's account sign-in service (the account app's gamebox AuthorizeService):
// sign-in can't be had here, so no one is signed in unless a caller signs in through setSignedIn.
// A signed-in user is authorized for any app, with a fresh auth code each time.
package com.yunos.account.gamebox.authorize;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.yunos.account.ipc.AccountCallback;
import com.yunos.account.ipc.AccountInformationStub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AuthorizeService extends Service {
    /** The login state of a signed-in user; the SDK reads any other value as signed out. */
    public static final int LOGGED_IN = 200;
    private static final int AUTHORIZED = -1001;
    private static final int NOT_LOGGED_IN = -1002;

    private static boolean signedIn;
    private static final List<AccountCallback> callbacks = new ArrayList<AccountCallback>();

    public static void setSignedIn(boolean signedIn) throws RemoteException {
        AuthorizeService.signedIn = signedIn;
        for (AccountCallback callback : new ArrayList<AccountCallback>(callbacks)) {
            callback.onLoginChanged(signedIn);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountInformationStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public int getLoginState() {
                return signedIn ? LOGGED_IN : 0;
            }

            @Override
            public void requestAction(String appKey, AccountCallback callback) throws RemoteException {
                callback.onLoginChanged(signedIn);
            }

            @Override
            public void requestActionWithExtras(String appKey, Bundle extras, AccountCallback callback) throws RemoteException {
                if (signedIn) {
                    callback.onAccountEvent(AUTHORIZED, UUID.randomUUID().toString(), extras);
                } else {
                    callback.onAccountEvent(NOT_LOGGED_IN, null, extras);
                }
            }

            @Override
            public void registerCallback(AccountCallback callback) {
                callbacks.add(callback);
            }

            @Override
            public void unregisterCallback(AccountCallback callback) {
                callbacks.remove(callback);
            }
        };
    }
}

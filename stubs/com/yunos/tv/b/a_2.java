// Stand-in for the device's system pay router (com.yunos.tv.b): billing can't be had here, so every
// pay it is handed ends unpaid. The result reaches the callback on the main looper, as the router's
// answer would.
package com.yunos.tv.b;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class a_2 {
    public void a(Context context, String order, String sign, Bundle extras, final c callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayProcessEnd(new e(false, "unpaid"));
            }
        });
    }
}

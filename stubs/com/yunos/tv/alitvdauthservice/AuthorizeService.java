// Stand-in for the device's authorization service (com.yunos.tv.alitvdauthservice): the device's
// sign-in can't be had here, so every authorize request is answered as refused (code 401), in the
// result Bundle's "code" as the SDK reads it.
package com.yunos.tv.alitvdauthservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.yunos.tv.aidl.IAuthorizeResponse;
import com.yunos.tv.aidl.IAuthorizeService;

public class AuthorizeService extends Service {
    private static final int REFUSED = 401;

    @Override
    public IBinder onBind(Intent intent) {
        return new Authorizer();
    }

    private static class Authorizer extends Binder implements IAuthorizeService {
        Authorizer() {
            attachInterface(this, IAuthorizeService.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean authorize(String appKey, IAuthorizeResponse response, Bundle extras) {
            Bundle result = new Bundle();
            result.putInt("code", REFUSED);
            return response.handleResult(result);
        }
    }
}

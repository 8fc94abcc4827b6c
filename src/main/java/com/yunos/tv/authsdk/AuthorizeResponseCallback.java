/*
 * Connects the binder to the future: each handleResult call completes the wrapped AuthorizeFuture
 * with the received Bundle and reports true. A later call leaves the first result in place.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

import com.yunos.tv.aidl.AuthorizeResponseStub;

public class AuthorizeResponseCallback extends AuthorizeResponseStub {
    final AuthorizeFuture future;

    public AuthorizeResponseCallback(AuthorizeFuture future) {
        this.future = future;
    }

    @Override // com.yunos.tv.aidl.IAuthorizeResponse
    public boolean handleResult(Bundle bundle) {
        this.future.set(bundle);
        return true;
    }
}

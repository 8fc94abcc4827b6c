/*
 * Concrete request whose execute() forwards the stored Bundle and this future's response stub to
 * the remote authorize call, with null as the string. AuthorizeFuture.start() calls it only when a
 * proxy is held.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

class AuthorizeRequest extends AuthorizeFuture {
    private final Bundle bundle;
    final AuthorizeManager manager2;

    AuthorizeRequest(AuthorizeManager em, AuthorizeManager endPoint, AuthorizeCallback<Bundle> callback, Bundle bundle) {
        super(em, callback);
        this.manager2 = endPoint;
        this.bundle = bundle;
    }

    @Override // com.yunos.tv.authsdk.AuthorizeFuture
    public void execute() {
        this.manager2.authService.authorize(null, this.callbackStub, this.bundle);
    }
}

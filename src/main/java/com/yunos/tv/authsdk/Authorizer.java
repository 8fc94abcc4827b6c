/*
 * Client-facing interface for starting an authorize request with a callback and a Bundle.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

public interface Authorizer {
    AuthorizeResult<Bundle> authorize(AuthorizeCallback<Bundle> authorizeCallback, Bundle bundle);
}

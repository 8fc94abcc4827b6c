/*
 * Client callback told when an authorize request completes, and handed the result handle.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

public interface AuthorizeCallback<T> {
    void onComplete(AuthorizeResult<Bundle> authorizeResult);
}

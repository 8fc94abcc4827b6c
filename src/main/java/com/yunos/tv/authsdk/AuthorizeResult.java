/*
 * Handle for a request's outcome; getResult may block until that outcome is known.
 */
package com.yunos.tv.authsdk;

import java.io.IOException;

public interface AuthorizeResult<T> {
    T getResult() throws AuthorizeExcetpion, IOException;
}

package com.fenrorix.nme_os.callback;

import com.fenrorix.nme_os.adapter.HttpCallback;

/**
 * The player's name for the app's request callback: onSuccess gets the raw body, onError the
 * failure.
 */
public abstract class ResponseCallback extends HttpCallback {
}

/*
 * Passes a successful response to MainActivity.handleUpdateResponse. Errors are dropped with no
 * toast or log.
 */
package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.adapter.HttpCallback;

class SilentDataCallback extends HttpCallback {
    final MainActivity activity;
    SilentDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
    }

    @Override
    public void onSuccess(String result) {
        this.activity.handleUpdateResponse(result);
    }
}

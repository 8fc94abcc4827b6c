/*
 * Forwards a successful response to MeActivity.handleUpdateResponse and shows a network error
 * toast on failure. Nothing else is done with the error.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

class MeNetworkCallback extends HttpCallback {
    final MeActivity activity;
    MeNetworkCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.handleUpdateResponse(result);
    }
}

/*
 * Passes the update-check response body to SettingsActivity.handleUpdateResponse. On failure it
 * shows only a network-error toast and calls nothing else.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

class SettingsCallback extends HttpCallback{

    private final SettingsActivity activity;

    SettingsCallback(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        activity.handleUpdateResponse(result);
    }
}

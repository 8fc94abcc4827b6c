/*
 * Handles the shopping-record request: on success the records are parsed before the loading
 * indicator is dismissed, and on failure a retry toast is shown and the indicator dismissed.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

class ShoppingRecordCallback extends HttpCallback{

    private final ShoppingRecordActivity activity;

    ShoppingRecordCallback(ShoppingRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity,"请求数据失败，请重试！",Toast.LENGTH_SHORT).show();
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String result) {
        activity.parseRecords(result);
        activity.dismissLoading(activity);
    }
}

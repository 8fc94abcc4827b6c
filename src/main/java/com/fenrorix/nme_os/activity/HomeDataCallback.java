/*
 * Receives the home page request result. Success hands the body to handleIndexData, while failure
 * logs the message and shows a toast. Both paths then dismiss the loading view and post message 0
 * to the activity's handler.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;
import android.widget.Toast;

import com.fenrorix.nme_os.adapter.HttpCallback;

class HomeDataCallback extends HttpCallback {
    final MainActivity activity;
    HomeDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        Log.d("mark", "首页网络数据请求失败：" + e.getMessage());
        Toast.makeText(this.activity, "网络数据请求失败", Toast.LENGTH_SHORT).show();
        this.activity.dismissLoading(this.activity.activity);
        // Posted with no delay on failure too, so whatever the handler does for message 0 runs
        // whether or not data arrived.
        this.activity.handler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onSuccess(String result) {
        Log.d("oldpan", result);
        this.activity.handleIndexData(result);
        this.activity.dismissLoading(this.activity.activity);
        this.activity.handler.sendEmptyMessageDelayed(0, 0);
    }
}

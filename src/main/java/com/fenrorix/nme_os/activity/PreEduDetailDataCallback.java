/*
 * Receives the detail-page data reply. A success hands the body to parseDetail and then hides the
 * loading indicator. A failure logs the error message and hides the indicator as well.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

class PreEduDetailDataCallback extends HttpCallback {

    final PreEduDetailActivity activity;

    PreEduDetailDataCallback(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Log.d("mark", "幼教详情页数据请求失败：" + throwable.getMessage());
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String s) {
        activity.parseDetail(s);
        activity.dismissLoading(activity);
    }
}

/*
 * Handles a search request, stopping the loading animation on both outcomes. On success the raw
 * response body is stored in activity.keyword before parseResults reads it.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

class SearchRequestCallback extends HttpCallback{

    private final SearchActivity activity;

    SearchRequestCallback(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark","搜索请求失败："+ex.getMessage());
        activity.loadingView.stopAnimation();
    }

    @Override
    public void onSuccess(String result) {
        activity.keyword = result;
        activity.loadingView.stopAnimation();
        activity.parseResults(result);
    }
}

/*
 * Handles the search request started by SearchTextWatcher and reaches the activity through the
 * watcher. On success it stops the loading animation, parses the results and writes the returned
 * result count into the hint text.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

class SearchSuggestCallback extends HttpCallback{

    private final SearchTextWatcher watcher;

    SearchSuggestCallback(SearchTextWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark", "搜索失败"+ex.getMessage());
        watcher.activity.loadingView.stopAnimation();
    }

    @Override
    public void onSuccess(String result) {
        watcher.activity.loadingView.stopAnimation();
        int items = watcher.activity.parseResults(result);
        watcher.activity.hintText.setText("共搜到"+items+"个结果");
    }
}

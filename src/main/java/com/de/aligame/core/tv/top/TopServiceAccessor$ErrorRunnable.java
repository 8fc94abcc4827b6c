/*
 * Carries a failed response and its message so that the failure can be delivered later as a
 * Runnable. ResponseCallbackAdapter builds it and posts it through TopServiceAccessor.postToMain.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.d;

class TopServiceAccessor$ErrorRunnable<T extends TaobaoResponse> implements Runnable {

    private d<T> callback;
    private T response;
    private String message;
    final TopServiceAccessor owner;

    public TopServiceAccessor$ErrorRunnable(TopServiceAccessor accessor, d<T> callback, T response, String message) {
        this.owner = accessor;
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    /**
     * Runs on the thread of the handler that postToMain uses, which initSdk creates on the main
     * looper.
     */
    @Override
    public void run() {
        this.callback.onError(this.response, this.message);
    }
}

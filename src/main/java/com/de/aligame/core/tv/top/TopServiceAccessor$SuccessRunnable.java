/*
 * Carries a successful response so that ResponseCallbackAdapter can post its delivery through
 * postToMain. Its run method then hands the response to the wrapped callback's onSuccess.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.d;

class TopServiceAccessor$SuccessRunnable<T extends TaobaoResponse> implements Runnable {

    private d<T> callback;
    private T response;
    final TopServiceAccessor owner;

    public TopServiceAccessor$SuccessRunnable(TopServiceAccessor accessor, d<T> callback, T response) {
        this.owner = accessor;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.response);
    }
}

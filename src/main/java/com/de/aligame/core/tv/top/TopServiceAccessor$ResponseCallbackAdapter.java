/*
 * Sits between the network client and a caller's d<T> callback. It logs each response and moves
 * delivery onto the accessor's handler by wrapping the outcome in a SuccessRunnable or an
 * ErrorRunnable. Transport failures and responses whose a() returns false both end in onError, so
 * the wrapped callback sees a single error path. Responses that fail the check carry the fixed
 * message "TOP Error".
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.d;
import com.taobao.api.internal.util.a_2;

class TopServiceAccessor$ResponseCallbackAdapter<T extends TaobaoResponse> implements d<T> {

    private d<T> callback;
    final TopServiceAccessor owner;

    public TopServiceAccessor$ResponseCallbackAdapter(TopServiceAccessor accessor, d<T> callback) {
        this.owner = accessor;
        this.callback = callback;
    }

    @Override
    public void onError(T response, String errMsg) {
        a_2.b("TopServiceAccessor", "Top response msg: " + errMsg);
        // If postToMain has no handler, the runnable is dropped and the wrapped callback never
        // learns of the failure.
        this.owner.postToMain(new TopServiceAccessor$ErrorRunnable<T>(this.owner, this.callback, response, errMsg));
    }

    @Override
    public void onSuccess(T response) {
        a_2.b("TopServiceAccessor", "Top response: " + response.getBody());
        if (response.a()) {
            this.owner.postToMain(new TopServiceAccessor$SuccessRunnable<T>(this.owner, this.callback, response));
        } else {
            this.owner.postToMain(new TopServiceAccessor$ErrorRunnable<T>(this.owner, this.callback, response, "TOP Error"));
        }
    }
}

/*
 * Runnable posted from AuthorizeFuture.done that hands the finished future to the client callback,
 * skipping it when the callback is null.
 */
package com.yunos.tv.authsdk;

class CallbackNotifier implements Runnable {
    final AuthorizeFuture future;

    CallbackNotifier(AuthorizeFuture future) {
        this.future = future;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.future.callback != null) {
            this.future.callback.onComplete(this.future);
        }
    }
}

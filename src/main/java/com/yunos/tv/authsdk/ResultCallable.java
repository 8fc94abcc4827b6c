/*
 * Placeholder Callable for AuthorizeFuture's FutureTask constructor. call() always throws
 * IllegalStateException, so the future has to be completed through set() or cancel rather than by
 * run().
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

import java.util.concurrent.Callable;

class ResultCallable implements Callable {
    private final AuthorizeManager manager;

    ResultCallable(AuthorizeManager em) {
        this.manager = em;
    }

    public Bundle computeResult() {
        throw new IllegalStateException("this should never be called");
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return computeResult();
    }
}

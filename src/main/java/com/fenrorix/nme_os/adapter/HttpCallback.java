/*
 * Base for string replies from xUtils requests. Subclasses must handle success and error, while
 * cancel and finish do nothing unless overridden.
 */
package com.fenrorix.nme_os.adapter;

import org.xutils.common.Callback;

public abstract class HttpCallback implements Callback.CommonCallback<String> {
    @Override
    public abstract void onSuccess(String result);

    @Override
    public abstract void onError(Throwable ex, boolean isOnCallback);

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}

/*
 * Passes the course detail response to parseDetail and only then dismisses the loading dialog. On
 * error, it only dismisses the dialog.
 */
package com.fenrorix.nme_os.activity;

import com.fenrorix.nme_os.adapter.HttpCallback;

class DetailRequestCallback extends HttpCallback {
    final EducationDetailActivity activity;

    DetailRequestCallback(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.dismissLoading(this.activity);
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onSuccess(String result) {
        this.activity.parseDetail(result);
        this.activity.dismissLoading(this.activity);
    }
}

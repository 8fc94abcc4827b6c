/*
 * Caches the raw course response for the category at position in typeNames, so
 * CategoryFocusListener will not request it again. The response is loaded only if that category is
 * still the selected one. Errors are only logged and leave the entry empty, so a later focus
 * requests again.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;

class CourseRequestCallback extends HttpCallback {
    final EducationListActivity activity;
    final int position;

    CourseRequestCallback(EducationListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark", "titleList.get(0).title网络请求失败:" + ex.getMessage());
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onSuccess(String result) {
        this.activity.typeNames.set(this.position, result);
        if (this.activity.selectedIndex == this.position) {
            this.activity.loadCourses(result);
        }
    }
}

/*
 * Parses the category list response for EducationListActivity. Each data item becomes an
 * EduListClassBean in typeBeans, and a matching empty string is added to typeNames. This keeps the
 * two lists index-aligned, with the empty string marking courses not yet fetched. The loading
 * dialog is dismissed on error and after every success path.
 */
package com.fenrorix.nme_os.activity;

import android.util.Log;

import com.fenrorix.nme_os.adapter.HttpCallback;
import com.fenrorix.nme_os.bean.EduListClassBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryRequestCallback extends HttpCallback {
    final EducationListActivity activity;

    CategoryRequestCallback(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("mark", "教育分类网络请求失败:" + ex.getMessage());
        this.activity.dismissLoading(this.activity);
    }

    @Override // com.fenrorix.nme_os.adapter.HttpCallback
    public void onSuccess(String content) {
        try {
            JSONObject object = new JSONObject(content);
            // Only status 1 adds categories. A missing key or bad JSON throws JSONException, which
            // is printed, and items added before it stay in both lists.
            if (object.getInt("status") == 1) {
                JSONArray data = object.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    EduListClassBean bean = new EduListClassBean();
                    bean.id = item.getString("subjectid");
                    bean.title = item.getString("subjectname");
                    bean.actionUrl = item.getString("actionUrl");
                    this.activity.typeBeans.add(bean);
                    this.activity.typeNames.add("");
                }
                this.activity.categoryAdapter.notifyDataSetChanged();
                // With at least one category, ScrollToFirstRunnable is posted 200 ms later, after
                // the adapter has been notified.
                if (this.activity.typeBeans.size() > 0) {
                    this.activity.handler.postDelayed(new ScrollToFirstRunnable(this), 200L);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.dismissLoading(this.activity);
    }
}

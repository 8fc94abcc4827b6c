/*
 * Parses the activity-list reply with Gson into an ActPayBean and appends its entries to the
 * pay-center activity's shared items list, then refreshes the adapter and the "more" indicator.
 * The loading view is dismissed first on both the success and error paths, and a failed request
 * only shows a toast.
 */
package com.fenrorix.nme_os.activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenrorix.nme_os.adapter.HttpCallback;
import com.fenrorix.nme_os.bean.ActPayBean;

class ActListCallback extends HttpCallback {
	final ActPayCenterActivity activity;

	ActListCallback(ActPayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.dismissLoading(activity);

		Gson gson = new Gson();
		ActPayBean bean = gson.fromJson(json, ActPayBean.class);

		// A status of 1 with null data counts as an empty list, so only a toast appears and items
		// stays untouched.
		if (bean.getStatus() == 1 && bean.getData() == null) {
			Toast.makeText(activity, "暂无活动", Toast.LENGTH_SHORT).show();
		} else {
			activity.items.addAll(bean.getData());
			// The indicator shows only past four entries: 5 items shows it and 4 hides it. Because
			// addAll appends, the count includes whatever items already held.
			if (activity.items.size() > 4) {
				activity.moreIndicator.setVisibility(View.VISIBLE);
			} else {
				activity.moreIndicator.setVisibility(View.INVISIBLE);
			}

			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Toast.makeText(activity, "网络数据请求失败", Toast.LENGTH_SHORT).show();
		activity.dismissLoading(activity);
	}

}

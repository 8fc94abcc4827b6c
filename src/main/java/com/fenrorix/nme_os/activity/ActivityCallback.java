/*
 * Handles the response of the activity-list request, parsing the JSON body with Gson into an
 * ActivityBean and feeding its data into the owning ActActivity. The loading indicator is
 * dismissed on both success and error.
 */
package com.fenrorix.nme_os.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.fenrorix.nme_os.adapter.HttpCallback;
import com.fenrorix.nme_os.bean.ActivityBean;

class ActivityCallback extends HttpCallback{

    private final ActActivity activity;

    ActivityCallback(ActActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity, "网络数据请求失败", Toast.LENGTH_SHORT).show();
        activity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading(activity);
        Gson gson = new Gson();
        ActivityBean activityBan = gson.fromJson(result,  ActivityBean.class);
        // Only status 1 changes the screen; any other status leaves the list and background as
        // they were. Either a null data list or a list that leaves items empty falls back to the
        // same fixed background bitmap.
        if (activityBan.getStatus() == 1) {
            if (activityBan.getData() == null){
                activity.backgroundImage.setImageBitmap(activity.decodeRawBitmap(2130903150));
            }else {
                // addAll appends rather than replaces, so repeated successful calls accumulate
                // entries in the shared items list.
                activity.items.addAll(activityBan.getData());
                if (activity.items.isEmpty()) {
                    activity.backgroundImage.setImageBitmap(activity.decodeRawBitmap(2130903150));
                }else {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

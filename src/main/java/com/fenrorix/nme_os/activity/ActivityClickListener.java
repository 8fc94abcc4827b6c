/*
 * Opens the detail screen for a tapped activity entry. It reads the entry at the clicked position
 * from the owning screen's items list and passes its image, id, status and type to
 * ActDetailActivity as intent extras.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

import com.fenrorix.nme_os.adapter.OnItemClickListener;
import com.fenrorix.nme_os.bean.ActivityBean;

class ActivityClickListener implements OnItemClickListener {
    final ActActivity activity;

    ActivityClickListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast requires items to hold ActivityBean.DataBean entries, and position must be
        // inside that list.
        ActivityBean.DataBean dataBean = (ActivityBean.DataBean) this.activity.items.get(position);
        String detailImage = dataBean.getActivityimage();

        Intent intent = new Intent(this.activity, ActDetailActivity.class);
        intent.putExtra("uri", detailImage);
        intent.putExtra("activityid", dataBean.getId());
        intent.putExtra("activitystatus", dataBean.getActivitystatus());
        intent.putExtra("activitytype", dataBean.getActivitytype());
        this.activity.startActivity(intent);
    }
}

package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.view.View;

/**
 * Clicks that fail the check are ignored silently; activityType is compared as text, so null just
 * fails.
 */
class BuyButtonListener implements View.OnClickListener {

    final ActDetailActivity activity;

    BuyButtonListener(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 满足支付条件时启动活动支付界面
        if (activity.activityStatus == 2 && "1".equals(activity.activityType)) {
            Intent intent = new Intent(activity, ActPayCenterActivity.class);
            intent.putExtra("activityid", activity.getIntent().getStringExtra("activityid"));
            activity.startActivity(intent);
        }
    }
}

/*
 * Plays the first lesson of the detail page. Without a user id it calls registerUser() and checks
 * the id again, giving up with a login-failed toast if it is still empty. With an empty lesson
 * list it does nothing. Otherwise it launches VideoActivity with the same extras as a lesson click
 * and then calls saveHistory().
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;

class PreEduPlayClickListener implements View.OnClickListener {

    final PreEduDetailActivity activity;

    PreEduPlayClickListener(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
            MyApplication.getInstance().registerUser();
            if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // lessons.get(0) below is only reached after this emptiness check.
        if (!activity.lessons.isEmpty()) {
            Intent intent;
            intent = new Intent(activity.context2, VideoActivity.class);
            intent.putExtra("path", activity.lessons.get(0).videourl);
            intent.putExtra("title", activity.lessons.get(0).lessonname);
            intent.putExtra("video_id", activity.lessons.get(0).id);
            intent.putExtra("payInfo", activity.payInfo);
            intent.putExtra("userId", MyApplication.getCurrentUser().getUserId());
            intent.putExtra("id", activity.subjectId);
            intent.putExtra("product_type", "Preshool");
            if (activity.isFree) {
                intent.putExtra("freeTime", activity.lessons.get(0).freetime);
                // The preview toast is skipped when freetime equals 300 * 10000, that is 3000000.
                // Any other value is shown as freetime / 1000 through formatDuration, so 120000
                // gives 120.
                if (activity.lessons.get(0).freetime != 300 * 10000) {
                    Toast.makeText(activity.context2, "当前尚未购买此课程,可以试看"
                            + activity.formatDuration(activity.lessons.get(0).freetime / 1000), Toast.LENGTH_SHORT).show();
                }
            } else {
                intent.putExtra("freeTime", -1);
            }
            activity.startActivity(intent);
            activity.saveHistory();
        }
    }
}

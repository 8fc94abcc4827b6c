/*
 * Starts playback of the clicked lesson. Without a user id it only shows a login-required toast.
 * Otherwise it launches VideoActivity with the lesson's url, name and id, plus the activity's
 * payInfo, subjectId and the user id, and then calls saveHistory().
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.adapter.OnItemClickListener;

class LessonItemClickListener implements OnItemClickListener {

    final PreEduDetailActivity activity;

    LessonItemClickListener(PreEduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
            Toast.makeText(activity, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Intent i1 = new Intent(activity.context2, VideoActivity.class);
            i1.putExtra("path", activity.lessons.get(i).videourl);
            i1.putExtra("title", activity.lessons.get(i).lessonname);
            i1.putExtra("video_id", activity.lessons.get(i).id);
            i1.putExtra("payInfo", activity.payInfo);
            i1.putExtra("userId", MyApplication.getCurrentUser().getUserId());
            i1.putExtra("id", activity.subjectId);
            i1.putExtra("product_type", "Preshool");
            // When isFree is true, the lesson's freetime is passed on and a preview toast is
            // shown. freetime / 1000 goes to formatDuration, so 60000 becomes 60. Otherwise
            // freeTime is -1.
            if (activity.isFree) {
                i1.putExtra("freeTime", activity.lessons.get(i).freetime);
                Toast.makeText(activity.context2, "当前尚未购买此课程,可以试看"
                        + activity.formatDuration(activity.lessons.get(i).freetime / 1000), Toast.LENGTH_SHORT).show();
            } else {
                i1.putExtra("freeTime", -1);
            }
            // startActivity() only queues the launch, so saveHistory() still runs on this activity
            // right afterwards.
            activity.startActivity(i1);
            activity.saveHistory();
        }
    }
}

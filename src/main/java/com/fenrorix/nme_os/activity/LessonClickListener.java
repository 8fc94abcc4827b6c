/*
 * Starts VideoActivity for a clicked lesson once a user is signed in. It passes the lesson's video
 * url, name and id, the activity's payInfo, the user id and the "edu" product type, then calls
 * addHistory. With needPay, the lesson's freeTime is passed and may be announced in a toast;
 * without it, freeTime is -1.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;

class LessonClickListener implements AdapterView.OnItemClickListener {
    final EducationDetailActivity activity;

    LessonClickListener(EducationDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // An empty user id counts as not signed in: a toast asks the user to log in and nothing
        // starts.
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId())) {
            Toast.makeText(this.activity, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this.activity.context, VideoActivity.class);
        intent.putExtra("path", this.activity.lessons.get(position).videourl);
        Log.d("mark", "onItemClick: " + this.activity.lessons.get(position).videourl);
        intent.putExtra("title", this.activity.lessons.get(position).lessonname);
        intent.putExtra("video_id", this.activity.lessons.get(position).id);
        intent.putExtra("payInfo", this.activity.payInfo);
        intent.putExtra("userId", MyApplication.getCurrentUser().getUserId());
        // id is the adapter item id, which LessonAdapter makes equal to the position.
        intent.putExtra("id", id);
        intent.putExtra("product_type", "edu");
        if (this.activity.needPay) {
            intent.putExtra("freeTime", this.activity.lessons.get(position).freeTime);
            // A freeTime of 3000000 shows no toast. Otherwise freeTime / 1000 goes to
            // formatDuration; for example, 300000 gives 300.
            if (this.activity.lessons.get(position).freeTime != 3000000) {
                Toast.makeText(this.activity.context, "当前尚未购买此课程,可以试看" + this.activity.formatDuration(this.activity.lessons.get(position).freeTime / 1000), Toast.LENGTH_SHORT).show();
            }
        } else {
            intent.putExtra("freeTime", -1);
        }
        this.activity.startActivity(intent);
        this.activity.addHistory();
    }
}

/*
 * Binds activity entries into RecyclerView rows. Each entry's activity status chooses both its
 * poster image and its status icon. Rows are inflated as ActivityViewHolder, whose events reach
 * the listeners stored on ClickableAdapter. The list is kept by reference, so getItemCount reads
 * its current size on each call.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.ActivityBean;

import java.util.List;

public class ActivityAdapter extends ClickableAdapter {

    private Context context;
    private List<ActivityBean.DataBean> activities;
    private LayoutInflater inflater;
    /**
     * Indexed directly by activity status: entries 1 to 3 hold drawables, and index 0 holds no
     * resource.
     */
    private int[] statusImages = {0,R.drawable.jishen_activity_not_start_png,R.drawable.jishen_activity_is_underway_png,R.drawable.jishen_activity_ended_png};

    public ActivityAdapter(Context context, List<ActivityBean.DataBean> activities) {
        this.inflater = LayoutInflater.from(context);
        this.activities = activities;
        this.context = context;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ActivityViewHolder viewHolder= (ActivityViewHolder) holder;
        ActivityBean.DataBean data = activities.get(position);
        int activitystatus = data.getActivitystatus();
        String imgUrl;
        // Status 1 uses the start image, 2 the in-progress image, and any other value the end
        // image. For example, status 3 gives getEndimage and statusImages[3]. A status outside 0
        // to 3 throws ArrayIndexOutOfBoundsException at the icon lookup below.
        if (activitystatus==1)
            imgUrl = data.getStartimage();
        else if (activitystatus==2)
            imgUrl = data.getGoimage();
        else imgUrl = data.getEndimage();
        viewHolder.image.setImageURI(Uri.parse(imgUrl));
        viewHolder.statusIcon.setImageResource(statusImages[activitystatus]);
        viewHolder.name.setText(data.getActivityname());
        viewHolder.time.setText(data.getStarttime()+"-"+data.getEndtime());
    }

    public ClickableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(this,inflater.inflate(R.layout.layout_acticity_item,parent,false));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }
}

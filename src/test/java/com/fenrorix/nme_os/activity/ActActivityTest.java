/*
 * Opens ActActivity against the TestServer content server and checks its campaign list, the status
 * icons and the path from a campaign's detail to its pay center. campaigns() waits until the list
 * has items. detail() finds a campaign by name, fires ActivityClickListener as the list would,
 * then builds the ActDetailActivity it started. The tests rely on the server's catalog order:
 * three campaigns with states 2, 3 and 1.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.adapter.ClickableViewHolder;
import com.fenrorix.nme_os.bean.ActivityBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }


    private static ActActivity campaigns() throws InterruptedException {
        ActActivity activity = Robolectric.buildActivity(ActActivity.class).setup().get();
        // Idle.await moves the looper clock on in 100 ms steps and fails after 500 rounds.
        await(() -> !activity.items.isEmpty());
        return activity;
    }

    /** Opens a campaign's detail as the list's click does. */
    private static ActDetailActivity detail(ActActivity list, String name) {
        for (int i = 0; i < list.items.size(); i++) {
            if (list.items.get(i).getActivityname().equals(name)) {
                // There is no break. If no name matches, nothing is started and the intent read
                // below is null; if two match, only the first started intent is used.
                new ActivityClickListener(list).onItemClick(null, i);
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ActDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheCatalogsCampaignsWithTheirStates() throws Exception {
        ActActivity activity = campaigns();
        List<String> names = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        for (ActivityBean.DataBean campaign : activity.items) {
            names.add(campaign.getActivityname());
            states.add(campaign.getActivitystatus());
        }
        assertEquals(Arrays.asList("春季学习季", "暑期特惠", "新年课程展"), names);
        assertEquals(Arrays.asList(2, 3, 1), states);
        // In the list's order: states 2, 3 and 1 show the underway, ended and not-started icons.
        int[] icons = {R.drawable.jishen_activity_is_underway_png, R.drawable.jishen_activity_ended_png,
                R.drawable.jishen_activity_not_start_png};
        for (int i = 0; i < icons.length; i++) {
            // Each holder is created and bound by hand for positions 0 to 2, so the icons are
            // checked without laying out the grid.
            ClickableViewHolder holder = activity.adapter.onCreateViewHolder(activity.gridView, 0);
            activity.adapter.onBindViewHolder(holder, i);
            ImageView icon = (ImageView) holder.itemView.findViewById(R.id.activity_status_icon);
            // The drawable is compared by the resource id it was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void runningCampaignLeadsToItsPayCenterWithItsItems() throws Exception {
        ActDetailActivity detail = detail(campaigns(), "春季学习季");
        detail.findViewById(R.id.draweeview).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActPayCenterActivity.class.getName(), intent.getComponent().getClassName());
        // The first campaign's id, 11, reaches the pay center as a string extra.
        assertEquals("11", intent.getStringExtra("activityid"));

        ActPayCenterActivity payCenter = Robolectric.buildActivity(ActPayCenterActivity.class, intent).setup().get();
        await(() -> payCenter.items.size() == 2);
        assertEquals("幼儿英语全年包", payCenter.items.get(0).getContentname());
        assertEquals("99", payCenter.items.get(0).getActivityprice());
        // With exactly two items, the more indicator stays invisible.
        assertEquals(View.INVISIBLE, payCenter.moreIndicator.getVisibility());
    }

    @Test
    public void endedCampaignOffersNoPurchase() throws Exception {
        ActDetailActivity detail = detail(campaigns(), "暑期特惠");
        detail.findViewById(R.id.draweeview).performClick();
        // An ended campaign's click starts no activity, so the queue is empty.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

/*
 * Tests the splash screen with the main looper's clock advanced by hand. The splash opens the home
 * screen after 3 s. Once its ad image path has loaded from the server, clicking the ad starts the
 * home screen with the campaign screen above it, and the splash finishes.
 */
package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrorix.nme_os.Idle;
import com.fenrorix.nme_os.MyApplicationTest;
import com.fenrorix.nme_os.TestServer;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /** After its 3 s the splash opens the home screen and closes. */
    @Test
    public void splashMovesOnToTheHomeScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 2900 ms is just short of the 3 s delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        // 200 ms more makes 3100 ms, past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** Clicking the start screen's ad opens the home screen and, over it, the ad's campaign. */
    @Test
    public void adOpensItsCampaign() throws Exception {
        // The campaign id comes from the same endpoint the splash queries, so the test follows
        // whatever the server serves instead of a fixed id.
        String campaign = MyApplicationTest.post("Index/customize", new JSONObject().put("channelid", "dangbei"))
                .getJSONArray("data").getJSONObject(0).getString("jumpid");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Until imagePath is set the ad has nothing to open; Idle.until waits for that
        // asynchronous load.
        Idle.until(() -> start.imagePath != null);

        start.adImage.performClick();
        // Robolectric hands back the last started first: the campaign, then the home screen below it.
        Intent pay = shadowOf(start).getNextStartedActivity();
        assertEquals(ActPayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The campaign screen receives the served jumpid as its activityid extra.
        assertEquals(campaign, pay.getStringExtra("activityid"));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}

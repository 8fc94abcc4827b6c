/*
 * Checks the home screen against the shared test server, reading from that server the data the
 * screen should show so that the assertions follow the server's content. Each test builds
 * MainActivity with Robolectric and waits with Idle.until for its asynchronous load to land before
 * asserting. The unreachable-server test redirects the nme.server system property to a port with
 * no listener and puts it back afterwards. The update tests lower the package's recorded
 * versionCode so that the server's build counts as newer, then drive the offer dialog down to the
 * service intent that starts the download.
 */
package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenrorix.nme_os.Idle;
import com.fenrorix.nme_os.MyApplicationTest;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.dialog.BackExitDialog;
import com.fenrorix.nme_os.service.UpdateService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        // Called only for its effect; the returned server is not kept because these tests compare
        // against data fetched from it, never against its URL.
        TestServer.get();
    }

    /** The home screen shows one page and one dot per banner, and the five posters' titles. */
    @Test
    public void homeShowsTheServersBannerAndPosters() throws Exception {
        // The expected data comes from the Index/indexData endpoint: element 0 is the array of
        // banners, and elements 1 to 5 are the five posters, as the loop below indexes them.
        JSONArray data = MyApplicationTest.post("Index/indexData", new JSONObject().put("channelid", "dangbei"))
                .getJSONArray("data");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A set adapter is the sign that the server's answer has been applied to the views, so
        // every assertion below reads the loaded state.
        Idle.until(() -> main.bannerPager.getAdapter() != null);

        int banners = data.getJSONArray(0).length();
        // Guards the two equalities below: with no banners they would pass as 0 == 0 without
        // testing anything.
        assertTrue(banners > 0);
        assertEquals(banners, main.bannerViews.size());
        assertEquals(banners, main.indicatorLayout.getChildCount());
        int[] titles = {R.id.text_title_poster_1, R.id.text_title_poster_2, R.id.text_title_poster_3,
                R.id.text_title_poster_4, R.id.text_title_poster_5};
        for (int i = 0; i < 5; i++) {
            // The offset skips the banner array, so title view 1 is compared with
            // data[1].contentname, title view 5 with data[5].
            assertEquals(data.getJSONObject(i + 1).getString("contentname"),
                    ((TextView) main.findViewById(titles[i])).getText().toString());
        }
    }

    /** A home button opens its screen; a poster opens its course, as its type says. */
    @Test
    public void homeOpensTheChosenScreen() throws Exception {
        JSONObject poster = MyApplicationTest.post("Index/indexData", new JSONObject().put("channelid", "dangbei"))
                .getJSONArray("data").getJSONObject(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> main.bannerPager.getAdapter() != null);

        // The button's intent must carry moduleid "23"; the click helper is shared with
        // EducationActivityTest.
        EducationActivityTest.click(main, R.id.button_high_education);
        Intent education = shadowOf(main).getNextStartedActivity();
        assertEquals(EducationActivity.class.getName(), education.getComponent().getClassName());
        assertEquals("23", education.getStringExtra("moduleid"));

        main.findViewById(R.id.layout_poster_1).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        // Pins the server poster's type to 3 so that the expected target, PreEduDetailActivity, is
        // tied to that type: a change in the server's data fails here first.
        assertEquals(3, poster.getInt("contenttype"));
        assertEquals(PreEduDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(poster.getString("id"), course.getStringExtra("subjectid"));
    }

    /** Without an answer from the server the home screen says so and stops loading. */
    @Test
    public void homeSaysWhenTheServerCannotBeReached() throws Exception {
        // Saved so that the finally block can restore it, since later tests in the same JVM read
        // the same property.
        String server = System.getProperty("nme.server");
        int closedPort;
        // Port 0 makes the system pick a free port; closing the socket leaves that port with
        // nothing listening, so the screen's request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("nme.server", "http://127.0.0.1:" + closedPort + "/");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Idle.until(() -> ShadowToast.getLatestToast() != null);
            assertEquals("\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u5931\u8d25", ShadowToast.getTextOfLatestToast());
            // A null loadingDialog shows that the failure path also dismissed the loading
            // indicator, not only raised the toast.
            assertNull(main.loadingDialog);
        } finally {
            System.setProperty("nme.server", server);
        }
    }

    /**
     * The start's check says nothing for the installed version; an older one is offered the new, and
     * its download button starts the download.
     */
    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject none = MyApplicationTest.post("Update/updateApk", new JSONObject()
                .put("packname", main.getPackageName()).put("vernumber", main.getVersionCode()));
        // Status -1 is the server's answer for the installed version, the case in which the screen
        // must offer nothing.
        assertEquals(-1, none.getInt("status"));
        // A "no update" answer changes nothing visible, so the test simply lets a second of idle
        // time pass for the start's check to finish before asserting that no dialog was made.
        long answered = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > answered);
        assertNull(main.updateDialog);

        // Version code 0 is older than any build the server lists, so the explicit checkUpdate
        // call below gets an offer.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 0;
        main.checkUpdate();
        Idle.until(() -> main.updateDialog != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BackExitDialog && dialog.isShowing());
        String info = ((TextView) dialog.findViewById(R.id.text_version_info)).getText().toString();
        // The text is passed as the failure message so that a mismatch shows what the dialog
        // actually said.
        assertTrue(info, info.contains("1.0"));

        dialog.findViewById(R.id.text_update).performClick();
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // The URL and the file name must agree: the URL ends in /download/ followed by the apkname
        // extra.
        assertTrue(download.getStringExtra("downloadurl").endsWith("/download/" + download.getStringExtra("apkname")));
    }
}

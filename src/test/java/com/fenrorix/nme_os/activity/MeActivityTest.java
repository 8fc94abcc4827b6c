/*
 * Checks the user screen: logging in from the user row, the buttons that open other screens, and
 * the update check from its button. Waiting uses Idle.await, since login and update answers arrive
 * asynchronously. The current user lives in MyApplication and outlasts the screen, so the login
 * test clears its id before building the activity. The server is kept so the download URL can be
 * compared with its address.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.service.UpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {
    /**
     * Kept for server.url(), which builds the expected download URL.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void loggedOutUserLogsInByClickingTheUserRow() throws Exception {
        // The app logs in by itself at start; this user is then logged out.
        await(() -> !TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId()));
        // Cleared before setup so that the screen is built for a logged-out user and shows the
        // logged-out label checked next.
        MyApplication.getCurrentUser().setUserId("");
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView userId = activity.findViewById(R.id.text_user_id);
        assertEquals("未登录，点击登录", userId.getText().toString());

        activity.findViewById(R.id.layout_user).performClick();
        // Login is complete once the label takes its "ID:" prefix; the id must then match the one
        // that MyApplication now holds.
        await(() -> userId.getText().toString().startsWith("ID:"));
        assertEquals("ID:" + MyApplication.getCurrentUser().getUserId(), userId.getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        int[] buttons = {R.id.button_my_collection, R.id.button_watch_history, R.id.button_shopping_record,
                R.id.button_change_bg, R.id.button_about};
        Class<?>[] screens = {MyCollectionActivity.class, WatchHistoryActivity.class, ShoppingRecordActivity.class,
                ChangeBgActivity.class, AboutUsActivity.class};
        // Buttons and screens are parallel arrays; each getNextStartedActivity call consumes its
        // intent, so every click is checked against its own screen.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The clicks only record intents, so AboutUsActivity is built separately to check that its
        // QR image has a drawable.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(((ImageView) about.findViewById(R.id.ewm_image)).getDrawable() != null);
    }

    @Test
    public void latestVersionIsToldAndAnOlderOneDownloadsTheUpdate() throws Exception {
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        activity.findViewById(R.id.button_update).performClick();
        // With the real installed version the click only confirms, in a toast, that this is the
        // latest version.
        await(() -> "恭喜！当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Version 0 makes the server's build newer, so the second click opens the update dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
        Thread.sleep(400); // xutils drops a click that comes within 300 ms of the last one
        activity.findViewById(R.id.button_update).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_update).performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url() + "download/nme_os.apk", download.getStringExtra("downloadurl"));
        assertEquals("nme_os.apk", download.getStringExtra("apkname"));
        // The expected name, URL and size are the server's listing for its APK; the size arrives
        // as a string extra, not a number.
        assertEquals("195", download.getStringExtra("filesize"));

        // A progress of 100 ends the download; idling the main looper delivers the broadcast,
        // after which the dialog must be closed.
        activity.sendBroadcast(new Intent("updateProgress").putExtra("progress", 100));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

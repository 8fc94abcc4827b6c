/*
 * Checks that settings items launch their screens, and that the update item shows a confirm dialog
 * when the installed version is older than the server's. The dialog's OK button starts
 * UpdateService with the package name and no "filesize" extra, then closes the dialog.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.service.UpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        // The update check queries this server, so it must be running before the activity is
        // built.
        TestServer.get();
    }

    @Test
    public void itemsOpenTheirScreensAndAnOlderVersionDownloadsTheUpdate() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.ll_about).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // launch caused by the click just before it.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_backgroundchange).performClick();
        assertEquals(ChangeBgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With versionCode forced to 0, any version the server reports counts as newer, so the
        // update dialog appears.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
        activity.findViewById(R.id.ll_update).performClick();
        // The version check is asynchronous; this waits until a dialog exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_btn_ok).performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("nme_os.apk", download.getStringExtra("apkname"));
        // With no filesize, UpdateService has to learn the size from the download itself, the case
        // UpdateServiceTest's first test covers.
        assertNull(download.getStringExtra("filesize"));
        assertFalse(dialog.isShowing());
    }
}

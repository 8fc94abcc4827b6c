/*
 * Tests the watch-history screen, which reads its entries from the local database through DbUtils
 * rather than from the server. A stored entry is listed, and clicking it opens
 * EducationDetailActivity with its id. The menu key on the selected entry opens a CollectionDialog
 * whose positive button deletes the entry, after which DbUtils returns null and the empty hint
 * shows.
 */
package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.dialog.CollectionDialog;
import com.fenrorix.nme_os.utils.DbUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void watchedCourseIsListedOpensItsDetailAndIsDeleted() {
        // Stored before the activity is built, because the list is read during setup; 503 comes
        // back as the string extra "503".
        DbUtils.addHistory(RuntimeEnvironment.getApplication(), new Collection("20以内加减法", 503, "Edu", "http://x/edu503.png"));
        WatchHistoryActivity activity = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        // Checked straight after setup with no await, so the history must be loaded synchronously.
        assertEquals(1, activity.historyAdapter.getItemCount());
        assertEquals("20以内加减法", activity.historyList.get(0).getTitle());

        new WatchHistoryItemClickListener(activity).onItemClick(null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EducationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getStringExtra("id"));

        // Sets the entry the menu key acts on directly, without moving focus.
        activity.selectedIndex = 0;
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ((CollectionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positivebtn).performClick();
        // Once the last entry is deleted, getHistoryDataList returns null rather than an empty
        // list.
        assertNull(DbUtils.getHistoryDataList(activity));
        assertEquals(View.VISIBLE, activity.emptyHintView.getVisibility());
    }
}

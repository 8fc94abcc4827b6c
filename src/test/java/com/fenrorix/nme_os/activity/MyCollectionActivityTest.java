/*
 * Checks the favourites screen, whose list comes from the DbUtils database. Entries are written
 * with DbUtils.collect before the activity is built, so the screen's first load must show them.
 * The menu key opens a CollectionDialog whose positive button removes the selected favourite and
 * whose negative button removes them all. The last test deletes behind the open screen and checks
 * that a return from the background reloads the list.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Sends a menu key down and returns the latest dialog; the cast fails unless that dialog is a
     * CollectionDialog, and the result is null when no dialog has been shown.
     */
    private static CollectionDialog menu(android.app.Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        return (CollectionDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouriteShowsInTheListOpensItsCourseAndIsDeleted() {
        // The class string picks the target screen: "Edu" and "Preshool", spelled as stored, lead
        // to different detail screens.
        DbUtils.collect(RuntimeEnvironment.getApplication(), new Collection("汉语拼音入门", 501, "Edu", "http://x/edu501.png"));
        DbUtils.collect(RuntimeEnvironment.getApplication(), new Collection("儿歌律动", 601, "Preshool", "http://x/pre601.png"));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // The list order is not assumed; whichever position holds id 601 is used, 0 or 1.
        int preschool = activity.collections.get(0).getId() == 601 ? 0 : 1;
        // The listener is built directly and given a null view, which works because only the
        // position is used here.
        new CollectionClickListener(activity).onItemClick(null, preschool);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreEduDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("subjectid"));

        // Set as if the row were focused, so the positive button removes only 601 and leaves 501
        // in both the list and the database.
        activity.selectedIndex = preschool;
        menu(activity).findViewById(R.id.positivebtn).performClick();
        assertEquals(1, activity.collections.size());
        assertEquals(1, DbUtils.getDataList(activity).size());
        assertEquals(501, DbUtils.getDataList(activity).get(0).getId());

        menu(activity).findViewById(R.id.negativebtn).performClick();
        // Once everything is removed, getDataList returns null rather than an empty list, and the
        // empty placeholder comes back.
        assertNull(DbUtils.getDataList(activity));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void emptyListShowsThePlaceholderAndMenuOpensNoDialog() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // With no favourites the menu key shows no dialog, so the helper returns null.
        assertNull(menu(activity));
    }

    @Test
    public void aFavouriteRemovedOnItsCourseIsGoneOnReturn() {
        Collection course = new Collection("汉语拼音入门", 501, "Edu", "http://x/edu501.png");
        DbUtils.collect(RuntimeEnvironment.getApplication(), course);
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        // Removed straight from the database, as the course screen would do, while this screen is
        // still open.
        DbUtils.deleteCollection(screen.get(), course);
        // The stop and restart cycle must reload from the database; otherwise the stale row would
        // still be counted.
        screen.pause().stop().restart().start().resume();
        assertEquals(0, screen.get().adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.get().emptyView.getVisibility());
    }
}

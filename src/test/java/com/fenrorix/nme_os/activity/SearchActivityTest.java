/*
 * Robolectric tests of the search screen against the shared test content server. Each test builds
 * a SearchActivity, types on its on-screen keyboard through press, and polls with await until the
 * asynchronously loaded results reach the expected size. Seven results before any key is the whole
 * catalog the server serves; typed initials or digits narrow it, and a result click opens the
 * course detail. Plays recorded through VideoActivityTest.play change the suggestion order that
 * rankOf reads. All tests share one server, so play counts build up across tests and are only
 * compared as differences.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.MeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server, or returns the running one, before any activity is built,
        // because the activity loads the catalog during setup.
        TestServer.get();
    }

    /**
     * Scans the keyboard's children in order and clicks the first one whose label equals key;
     * every child is cast to TextView, and a missing label throws AssertionError so a test fails
     * at the key it could not type.
     */
    private static void press(SearchActivity activity, String key) {
        GridLayout keys = activity.findViewById(R.id.keyboard_grid);
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (((TextView) keys.getChildAt(i)).getText().toString().equals(key)) {
                keys.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    @Test
    public void typedInitialsFindACatalogCourseWhichOpensItsDetail() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Before any key: every catalog course.
        await(() -> activity.results.size() == 7);

        press(activity, "S");
        press(activity, "Z");
        await(() -> activity.results.size() == 1);
        assertEquals("数字歌", activity.results.get(0).title);
        assertEquals("共搜到1个结果", activity.hintText.getText().toString());

        // A null view with position 0 clicks the first and here only result; the listener takes
        // the course from activity.results.
        new SearchItemClickListener(activity).onItemClick(null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreEduDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "603" is the matched course's id, the same id whose plays the ranking test counts.
        assertEquals("603", detail.getStringExtra("subjectid"));
    }

    /**
     * Builds a fresh activity on each call so the order reflects the server's current play counts.
     * The loop has no bound of its own: if the title is absent, results.get throws
     * IndexOutOfBoundsException once the seven entries are passed.
     */
    private static int rankOf(String title) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> activity.results.size() == 7);
        for (int i = 0; ; i++) {
            if (activity.results.get(i).title.equals(title)) {
                return i;
            }
        }
    }

    @Test
    public void twoPlaysOfALessonMoveItsCourseUpTheSuggestions() throws Exception {
        int rank = rankOf("数字歌");
        // Read first because earlier tests may already have played this course's lessons.
        int plays = MeEndpoints.plays("603");
        VideoActivityTest.play("6031", -1);
        VideoActivityTest.play("6031", -1);
        // Plays reach the server asynchronously, so this waits until both are counted before
        // ranking again.
        await(() -> MeEndpoints.plays("603") == plays + 2);
        // A smaller index is nearer the top of the suggestions.
        assertTrue(rankOf("数字歌") < rank);
    }

    @Test
    public void digitModeBackspaceAndClearEditTheKeyword() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Switches the keyboard to digits so that keys "2" and "0" exist for press to find.
        EducationActivityTest.click(activity, R.id.mode_toggle_text);
        press(activity, "2");
        press(activity, "0");
        await(() -> activity.results.size() == 1);
        assertEquals("20以内加减法", activity.results.get(0).title);

        Thread.sleep(400);
        activity.findViewById(R.id.backspace_text).performClick();
        // Backspace removes only the last character: "20" becomes "2".
        assertEquals("2", activity.inputEdit.getText().toString());
        press(activity, "9");
        // "29" matches no course, so the list empties and the hint shows a count of 0.
        await(() -> activity.results.isEmpty());
        assertEquals("共搜到0个结果", activity.hintText.getText().toString());

        Thread.sleep(400); // xutils drops a click that comes within 300 ms of the last one
        activity.findViewById(R.id.search_clear_image).performClick();
        assertEquals("", activity.inputEdit.getText().toString());
        // Clearing the keyword brings back the full catalog and leaves the keyboard shown.
        await(() -> activity.results.size() == 7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard_grid).getVisibility());
    }
}

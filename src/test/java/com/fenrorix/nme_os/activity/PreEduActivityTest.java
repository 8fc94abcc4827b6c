/*
 * Walks the preschool screens against the test server's fixed data: the home screen's three
 * grades, a grade's list, a subject's detail with its lessons and related posters, collecting,
 * playing a lesson and paying. Screens are started, clicked and logged in with
 * EducationActivityTest's helpers, and loading is awaited with Idle.await. Before each test the
 * database is closed and a user is logged in, so collections and watch history are written for
 * that user. Subject 601 is free to try; subject 603 goes through the pay list.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;
import static com.fenrorix.nme_os.activity.EducationActivityTest.click;
import static com.fenrorix.nme_os.activity.EducationActivityTest.login;
import static com.fenrorix.nme_os.activity.EducationActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.utils.DbUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreEduActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void setUp() throws InterruptedException {
        // Closed first so that the next DbUtils call opens the database again instead of keeping a
        // handle from an earlier test.
        DbUtils.closeDB();
        login("pre-tester");
    }

    /**
     * Waits until the lessons have loaded, since every caller then clicks a lesson or reads detail
     * data.
     */
    private static PreEduDetailActivity detail(String subjectId) throws InterruptedException {
        PreEduDetailActivity detail = start(PreEduDetailActivity.class, new Intent().putExtra("subjectid", subjectId));
        await(() -> !detail.lessons.isEmpty());
        return detail;
    }

    @Test
    public void gradeLeadsThroughItsListToASubject() throws Exception {
        PreEduActivity home = start(PreEduActivity.class, new Intent());
        // The server lists three grades; the first, with its title checked next, is the one
        // followed below.
        await(() -> home.grades.size() == 3);
        assertEquals("小班", home.grades.get(0).title);
        assertEquals(2, home.posterAdapter.getItemCount());
        click(home, R.id.search);
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Position 0 is the first grade, whose id "31" goes to the list screen.
        new GradeItemClickListener(home).onItemClick(null, 0);
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals("31", toList.getStringExtra("id"));
        PreEduListActivity list = start(PreEduListActivity.class, toList);
        await(() -> list.posters.size() == 2);
        assertEquals("儿歌律动", list.posters.get(0).title);

        // The list's first poster opens subject 601, the one titled in the assertion above.
        new PreEduListItemClickListener(list).onItemClick(null, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("601", toDetail.getStringExtra("subjectid"));
        PreEduDetailActivity detail = start(PreEduDetailActivity.class, toDetail);
        await(() -> detail.lessons.size() == 2);
        assertEquals("儿歌律动", ((TextView) detail.findViewById(R.id.pre_detail_title)).getText().toString());
        // Besides its two lessons, the detail also loads two related posters from the server.
        assertEquals(2, detail.relatedPosters.size());
    }

    @Test
    public void postersOpenTheirSubject() throws Exception {
        PreEduActivity home = start(PreEduActivity.class, new Intent());
        // Waits for the grid to hold child views, since the click goes to the poster view inside
        // its first child.
        await(() -> home.posterGrid.getChildCount() > 0);
        home.posterGrid.getChildAt(0).findViewById(R.id.poster).performClick();
        assertEquals("601", shadowOf(home).getNextStartedActivity().getStringExtra("subjectid"));

        PreEduDetailActivity detail = detail("601");
        // Related position 1 opens subject 603 on a new detail screen.
        new RelatedPosterClickListener(detail).onItemClick(null, 1);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreEduDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("603", intent.getStringExtra("subjectid"));
    }

    @Test
    public void collect() throws Exception {
        PreEduDetailActivity detail = detail("602");
        click(detail, R.id.iv_prepla_collect);
        List<Collection> collected = DbUtils.getDataList(detail);
        assertEquals(602, collected.get(0).getId());
        // The collected entry stores the class "Preshool", which the favourites screen later uses
        // to pick this detail screen.
        assertEquals("Preshool", collected.get(0).getCls());
    }

    @Test
    public void lessonStartsThePlayerWithItsTrialAndRecordsTheHistory() throws Exception {
        PreEduDetailActivity detail = detail("601");
        assertTrue(detail.isFree);
        // Position 1 is the lesson titled in the assertion below; while isFree is true the player
        // gets a nonzero trial length and the subject is recorded in the watch history.
        new LessonItemClickListener(detail).onItemClick(null, 1);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("两只老虎", play.getStringExtra("title"));
        assertEquals("Preshool", play.getStringExtra("product_type"));
        assertEquals(120000, play.getIntExtra("freeTime", 0));
        assertEquals(601, DbUtils.getHistoryDataList(detail).get(0).getId());
    }

    @Test
    public void payOpensThePayListAndItsResultIsRead() throws Exception {
        PreEduDetailActivity detail = detail("603");
        click(detail, R.id.iv_prepla_payvipbtn);
        ShadowActivity.IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PayListActivity.class.getName(), pay.intent.getComponent().getClassName());
        // Request code 12 is the one that the detail screen's result handling answers.
        assertEquals(12, pay.requestCode);
        assertEquals("Preshool", pay.intent.getStringExtra("product_type"));
        assertTrue(pay.intent.getStringExtra("payInfo").contains("\"911\""));

        // A RESULT_OK with isNeedPay false clears isFree, after which the player gets -1 as
        // freeTime in place of the trial length.
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("isNeedPay", false));
        assertFalse(detail.isFree);
        new LessonItemClickListener(detail).onItemClick(null, 0);
        assertEquals(-1, shadowOf(detail).getNextStartedActivity().getIntExtra("freeTime", 0));
    }

    @Test
    public void unknownOrEmptyGradeListsNothing() throws Exception {
        // "99" is a grade that the server does not know and "33" one with no posters; both must
        // leave the list empty.
        for (String grade : new String[]{"99", "33"}) {
            PreEduListActivity list = start(PreEduListActivity.class, new Intent().putExtra("id", grade));
            // The loading dialog goes away once the request is done, so posters is checked only
            // after the answer.
            await(() -> list.loadingDialog == null);
            assertTrue(list.posters.isEmpty());
        }
    }
}

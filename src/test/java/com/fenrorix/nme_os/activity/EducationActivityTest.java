/*
 * Walks the education screens against the TestServer content server: module, class, category list,
 * course detail, and the collect, pay and play-history paths. Before each test the database is
 * closed and the test logs in under its own user id once registration has finished. The helpers
 * build activities with setup(), wait for loaded data with Idle.await, and fire the list click
 * listeners directly. The Orders kept by TestServer are shared across the whole run, so a test
 * that marks an order paid uses a user id of its own.
 */
package com.fenrorix.nme_os.activity;

import static com.fenrorix.nme_os.Idle.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.utils.DbUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import contentserver.Orders;

@RunWith(RobolectricTestRunner.class)
public class EducationActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }


    /**
     * Waits for the app's registration, then acts as a user of this test's own, so that orders
     * other tests pay stay out of it.
     */
    static void login(String userId) throws InterruptedException {
        await(() -> !TextUtils.isEmpty(MyApplication.getCurrentUser().getUserId()));
        MyApplication.getCurrentUser().setUserId(userId);
    }

    @Before
    public void setUp() throws InterruptedException {
        DbUtils.closeDB();
        login("edu-tester");
    }

    /** Clicks a view that xutils' @Event handles; it drops a click within 300 ms of the last one. */
    static void click(Activity activity, int id) throws InterruptedException {
        // 350 ms is 50 ms over the 300 ms window, so back-to-back clicks in one test, such as
        // collect then uncollect, both take effect.
        Thread.sleep(350);
        activity.findViewById(id).performClick();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static EducationDetailActivity detail(String id) throws InterruptedException {
        EducationDetailActivity detail = start(EducationDetailActivity.class, new Intent().putExtra("id", id));
        // A detail counts as loaded once it has at least one chapter.
        await(() -> !detail.chapters.isEmpty());
        return detail;
    }

    private static EducationListActivity courses(String typeId) throws InterruptedException {
        EducationListActivity list = start(EducationListActivity.class, new Intent().putExtra("typeid", typeId));
        // Waits for both the types and the grid's children, so a test can focus a category cell
        // right after.
        await(() -> !list.typeBeans.isEmpty() && list.categoryGrid.getChildCount() > 0);
        return list;
    }

    /** Plays the second lesson of the first chapter as its list's click does. */
    private static Intent playLesson(EducationDetailActivity detail) {
        // Selects chapter 0 first, so the lesson list holds that chapter's lessons. Position 1
        // with id 1 is then its second lesson.
        new ChapterClickListener(detail).onItemClick(null, 0);
        detail.lessonList.performItemClick(null, 1, 1);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void moduleLeadsThroughItsClassAndCategoryToACourse() throws Exception {
        EducationActivity module = start(EducationActivity.class, new Intent().putExtra("moduleid", "22"));
        // Module 22 has two classes, and its poster adapter holds three posters.
        await(() -> module.classes.size() == 2);
        assertEquals("小学", ((TextView) module.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(3, module.posterAdapter.getItemCount());

        // The first class leads to type 101, and its name is passed on as the list's title.
        new ClassClickListener(module).onItemClick(null, 0);
        Intent toList = shadowOf(module).getNextStartedActivity();
        assertEquals(EducationListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("101", toList.getStringExtra("typeid"));
        assertEquals("语文", toList.getStringExtra("title"));

        EducationListActivity list = start(EducationListActivity.class, toList);
        await(() -> list.courseList.size() == 2);
        assertEquals("汉语拼音入门", list.courseList.get(0).title);

        new CourseClickListener(list).onItemClick(null, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("501", toDetail.getStringExtra("id"));
        EducationDetailActivity detail = start(EducationDetailActivity.class, toDetail);
        await(() -> detail.chapters.size() == 2);
        assertEquals("汉语拼音入门", ((TextView) detail.findViewById(R.id.top_bar_title)).getText().toString());
        // The first chapter's two lessons are the ones playLesson chooses between.
        assertEquals(2, detail.chapters.get(0).lessons.size());
        assertEquals(2, detail.posterList.size());
    }

    @Test
    public void relatedCourseOpensItsDetail() throws Exception {
        EducationDetailActivity detail = detail("501");
        new RelatedClickListener(detail).onItemClick(null, 0);
        // The related click finishes this detail as it starts the next one.
        assertTrue(detail.isFinishing());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EducationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("id"));
    }

    @Test
    public void collectThenUncollect() throws Exception {
        EducationDetailActivity detail = detail("503");
        click(detail, R.id.collect_btn);
        // Collecting stores one row with the course id and the class tag "Edu".
        List<Collection> collected = DbUtils.getDataList(detail);
        assertEquals(1, collected.size());
        assertEquals(503, collected.get(0).getId());
        assertEquals("Edu", collected.get(0).getCls());

        click(detail, R.id.collect_btn);
        // Once the only row is removed, getDataList returns null, not an empty list.
        assertNull(DbUtils.getDataList(detail));
    }

    @Test
    public void unpaidCourseSendsToThePayListAndPlaysOnlyTheTrial() throws Exception {
        EducationDetailActivity detail = detail("501");
        assertTrue(detail.needPay);
        click(detail, R.id.buy_btn);
        ShadowActivity.IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PayListActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The pay list is started for a result with request code 11, the course id and the product
        // type edu. Its payInfo mentions item 902, the item paidOrderOpensTheWholeCourse pays.
        assertEquals(11, pay.requestCode);
        assertEquals("501", pay.intent.getStringExtra("id"));
        assertEquals("edu", pay.intent.getStringExtra("product_type"));
        assertTrue(pay.intent.getStringExtra("payInfo").contains("\"902\""));

        Intent play = playLesson(detail);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("d t n l", play.getStringExtra("title"));
        // Before paying, the video gets a freeTime of 300000 ms, that is 5 minutes.
        assertEquals(300000, play.getIntExtra("freeTime", 0));

        // Simulates the pay list returning RESULT_OK with isNeedPay false. After that, needPay
        // clears and the next play passes -1 instead of 300000.
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("isNeedPay", false));
        assertFalse(detail.needPay);
        assertEquals(-1, playLesson(detail).getIntExtra("freeTime", 0));
    }

    @Test
    public void paidOrderOpensTheWholeCourse() throws Exception {
        // Replaces the user id set in setUp, so this paid order belongs to this test alone.
        login("edu-payer");
        Orders orders = TestServer.get().orders;
        // Creates an order for item 902 under this user and marks it paid, so course 503 then
        // needs no pay.
        orders.markPaid(orders.create("edu-payer", "902", "edu", "199", "小学全年会员").outTradeNo);
        EducationDetailActivity detail = detail("503");
        assertFalse(detail.needPay);
        click(detail, R.id.buy_btn);
        // With nothing left to pay, the buy button starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void playingALessonRecordsTheCourseInTheHistory() throws Exception {
        EducationDetailActivity detail = detail("502");
        new ChapterClickListener(detail).onItemClick(null, 0);
        // Playing the first lesson adds one history row, with the course id and title.
        detail.lessonList.performItemClick(null, 0, 0);
        List<Collection> history = DbUtils.getHistoryDataList(detail);
        assertEquals(1, history.size());
        assertEquals(502, history.get(0).getId());
        assertEquals("拼音练习", history.get(0).getTitle());
    }

    @Test
    public void primaryEducationScreenOpensItsClasses() throws Exception {
        PrimaryEducationActivity primary = start(PrimaryEducationActivity.class, new Intent().putExtra("moduleid", "23"));
        // Waits for the loading dialog to be cleared as well as for the single class.
        await(() -> primary.eduClasses.size() == 1 && primary.loadingDialog == null);
        assertEquals("初中", ((TextView) primary.findViewById(R.id.textView)).getText().toString());
        new PrimaryClassClickListener(primary).onItemClick(null, 0);
        assertEquals("111", shadowOf(primary).getNextStartedActivity().getStringExtra("typeid"));
    }

    @Test
    public void unknownModuleShowsNoClassesAndEndsLoading() throws Exception {
        EducationActivity module = start(EducationActivity.class, new Intent().putExtra("moduleid", "99"));
        // No classes arrive for module 99, so the wait is for loading to end. The title then falls
        // back to its default.
        await(() -> module.loadingDialog == null);
        assertTrue(module.classes.isEmpty());
        assertEquals("教育", ((TextView) module.findViewById(R.id.top_bar_title)).getText().toString());
        click(module, R.id.search);
        assertEquals(SearchActivity.class.getName(), shadowOf(module).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCategoryShowsNoCourses() throws Exception {
        EducationListActivity list = courses("101");
        // Focusing the second category loads that category's courses. The wait is for its name to
        // arrive, after which its course list is expected to be empty.
        list.categoryGrid.getChildAt(1).requestFocus();
        await(() -> !TextUtils.isEmpty(list.typeNames.get(1)));
        assertTrue(list.courseList.isEmpty());
    }

    @Test
    public void courseWithoutPayInfoShowsItsRelatedCourses() throws Exception {
        EducationDetailActivity detail = detail("501");
        // Calls parseDetail directly with a course whose answer has no pay fields and one related
        // course.
        detail.parseDetail("{\"status\":1,\"data\":{\"id\":\"504\",\"subjectname\":\"n\",\"image\":\"i\",\"speaker\":\"s\","
                + "\"identity\":\"t\",\"usethrong\":\"1\",\"price\":\"0\",\"subjecttimes\":\"1\",\"playnums\":\"0\","
                + "\"introduction\":\"x\",\"chapters\":[],\"paystatus\":0,\"relaton\":[{\"id\":\"501\",\"subjectname\":\"r\",\"image\":\"i\"}]}}");
        // With no pay data in the answer, payInfo stays null while the related course still fills
        // one poster.
        assertNull(detail.payInfo);
        assertEquals(1, detail.posterList.size());
    }
}

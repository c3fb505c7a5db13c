/*
 * Robolectric tests of the daily-check screen, opened as 经营复盘, against the stub backend. Each test
 * picks a grid entry by position, runs the fragment transaction, and works with the fragment found
 * by its tag. Entry 0 opens the week's review form, entry 1 the company's review reports and entry
 * 2 the user's own reviews, all under the CheckDebriefFragment tag. Backend answers arrive
 * asynchronously, so every check after a request goes through waitFor, which advances the main
 * looper and sleeps real time until the condition holds or fails.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_DailyCheckActivityTest {

    private StubServer server;
    private Assistant_DailyCheckActivity activity;

    @Before
    public void openWeeklyReview() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001"; // as the home's user info leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_DailyCheckActivity.class).putExtra("name", "经营复盘");
        // Built through setup, so the activity has been created, started and resumed before each
        // test.
        activity = Robolectric.buildActivity(Assistant_DailyCheckActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, each advancing 20 ms of main-looper time and sleeping 10 ms of real
        // time, so a condition that never holds fails after about ten seconds of sleep.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Evaluated once more, so a timeout fails here with an assertion instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private View open(int entry, String fragment) {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, entry, entry);
        // Runs the fragment transaction started by the click, so the tag below is found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(fragment).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void weekReviewStartsFromLastWeeksPlanAndIsSaved() throws Exception {
        View form = open(0, "CreatCheckingFragment");
        // The form is ready once last week's plan has been filled in from the backend.
        waitFor(() -> text(form, R.id.tweek_plan_tv).equals("下周重点推进年货预售"));
        // The title shows week 51, the same number the saved report carries as dimensionId.
        assertEquals("2026年第51周", text(form, R.id.creat_tv));
        assertEquals("陈强", text(form, R.id.reporting_name_tv));

        ((EditText) form.findViewById(R.id.tweek_review_et)).setText("年货预售完成八成");
        ((EditText) form.findViewById(R.id.nweek_plan_et)).setText("元旦促销布置");
        ((EditText) form.findViewById(R.id.most_attention_et)).setText("年货到货");
        RecyclerView questions = form.findViewById(R.id.question_rv);
        // The question list starts with exactly one row.
        waitFor(() -> questions.getChildCount() == 1);
        EditText question = questions.getChildAt(0).findViewById(R.id.question_input_et);
        question.requestFocus(); // the row keeps what is typed in its focused field
        question.setText("堆头缺货");
        waitFor(() -> { // the solutions arrive after the week's form
            questions.getChildAt(0).findViewById(R.id.question_solve_tv).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The popup holds the list of solutions, the newest popup window shown by the application.
        ListView solutions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_lv);
        solutions.performItemClick(null, 2, 2); // 补货提醒, after the "不选" entry
        // Saving sends the whole form, and the save is looked up by the attention text entered
        // above.
        form.findViewById(R.id.sure_check_btn).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().find("fpReports", "focus", "年货到货") != null;
            }
        });
        synchronized (server.store()) {
            // The report is saved with dimensionId 51, the week shown on the form.
            assertEquals(51, server.store().find("fpReports", "focus", "年货到货").get("dimensionId").getAsInt());
            // Position 2 in the popup becomes solutionId "2", and the question keeps its typed
            // title with an empty remark.
            assertEquals("[{\"remark\":\"\",\"solutionId\":\"2\",\"title\":\"堆头缺货\"}]",
                    server.store().find("fpReports", "focus", "年货到货").get("questions").toString());
        }
    }

    @Test
    public void reviewReportListsTheCompanysOtherReviews() throws Exception {
        // Entry 1 opens the company's review reports.
        View report = open(1, "CheckDebriefFragment");
        ListView reviews = report.findViewById(R.id.debrief_lv);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        // The row is built through the adapter, so its text can be read without the list being
        // laid out.
        View row = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("生鲜损耗", text(row, R.id.attention_dsc));
    }

    @Test
    public void theReviewReportsGoBackToTheGridByTheirOwnBackButton() throws Exception {
        View report = open(1, "CheckDebriefFragment");
        ListView reviews = report.findViewById(R.id.debrief_lv);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        Backend.tap(report.findViewById(R.id.txtvTitle)); // it lies over the grid's own 返回
        // The tap on the title must not leave the reports.
        assertTrue(report.isShown());
        Backend.tap(report.findViewById(R.id.rltBackRoot));
        GridView entries = activity.findViewById(R.id.daily_cheked_gv);
        // Both the grid being shown again and the fragment being gone are required.
        waitFor(() -> entries.isShown() && activity.getSupportFragmentManager().findFragmentByTag("CheckDebriefFragment") == null);
        // Going back from the fragment must not close the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myReviewOpensWithItsCommentsThenOneIsAddedAndDeleted() throws Exception {
        // Entry 2 uses the same fragment tag as entry 1 but lists the user's own reviews.
        View mine = open(2, "CheckDebriefFragment");
        ListView reviews = mine.findViewById(R.id.debrief_lv);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        // Clicking the one review opens it in the week form's fragment, with its saved answers and
        // comments.
        reviews.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View review = activity.getSupportFragmentManager().findFragmentByTag("CreatCheckingFragment").getView();
        waitFor(() -> text(review, R.id.most_attention_et).equals("提升客单价"));
        ListView comments = review.findViewById(R.id.discuss_lv);
        assertEquals(1, comments.getAdapter().getCount());

        ((EditText) review.findViewById(R.id.discuss_input_et)).setText("元旦前完成备货");
        review.findViewById(R.id.send_btn).performClick();
        // The new comment appears only after the backend has stored it and the list has been
        // reloaded.
        waitFor(() -> comments.getAdapter().getCount() == 2);
        View mineComment = comments.getAdapter().getView(1, null, comments);
        assertEquals("元旦前完成备货", text(mineComment, R.id.discuss_dsc));

        View delete = mineComment.findViewById(R.id.discuss_time);
        // Bounds of 400 by 40 px are given, so the touch at x=395, y=10 lands 5 px inside the
        // right edge of the time view; that touch removes the comment.
        delete.layout(0, 0, 400, 40);
        delete.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 395, 10, 0));
        waitFor(() -> comments.getAdapter().getCount() == 1);
        synchronized (server.store()) {
            // The comment must be gone from the backend too, not only from the list.
            assertNull(server.store().find("fpComments", "comment", "元旦前完成备货"));
        }
    }
}

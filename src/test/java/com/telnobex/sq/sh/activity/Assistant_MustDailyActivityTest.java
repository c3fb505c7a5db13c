/*
 * Robolectric tests for the daily must-read screen against a stub backend signed in as one user.
 * The setup sets `AppConstants.mobile` to that user's id and then builds the activity. The tests
 * read today's report list, the per-day detail fragment, the points ranking with a praise, the
 * report a row opens, the date-range picker and the back bar. They advance the main looper either
 * with `waitFor` polling or with `tap`, which waits only the pressed-state delay. Server effects
 * are checked as JSON text in the stub store's tables while holding the store's lock. Teardown
 * stops the backend.
 */
package com.telnobex.sq.sh.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_MustDailyActivityTest {

    /**
     * Kept so tests can read the `mustReads` and `mustPraises` tables.
     */
    private StubServer server;
    private Assistant_MustDailyActivity activity;

    @Before
    public void openMustSee() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        // The praise check below expects this id as `fromUserId`, so it must be set before the
        // activity is built.
        AppConstants.mobile = "U001"; // as the home's user info leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_MustDailyActivity.class).putExtra("name", "每日必看");
        // `setup()` creates, starts and resumes the activity, which then requests today's reports.
        activity = Robolectric.buildActivity(Assistant_MustDailyActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 20 ms looper time plus 10 ms real sleep; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void readingTodaysReportRecordsItAndTheDetailCountsIt() throws Exception {
        ListView today = activity.findViewById(R.id.must_lv);
        waitFor(() -> today.getAdapter() != null);
        // Three reports are listed today, and the counter "0/3" shows none read yet.
        assertEquals(3, today.getAdapter().getCount());
        assertEquals("0/3", text(activity.getWindow().getDecorView(), R.id.do_task_tv));

        // A direct item click on row 1 starts the report screen immediately, without a
        // pressed-state delay.
        today.performItemClick(null, 1, 1);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report's name travels in a bundle under "data", keyed "RptName".
        assertEquals("库存分析", report.getBundleExtra("data").getString("RptName"));
        // The expected record date comes from the JVM clock in ISO form, such as yyyy-MM-dd, so it
        // must match the date the app sends for today.
        String date = LocalDate.now().toString();
        waitFor(() -> {
            synchronized (server.store()) {
                // The match is a substring of the table's JSON, so it depends on `reportId` coming
                // before `recordDate` in the stored object.
                return server.store().table("mustReads").toString().contains("\"reportId\":\"R2\",\"recordDate\":\"" + date + "\"");
            }
        });

        activity.findViewById(R.id.check_detail_tv).performClick();
        // Idling commits the fragment transaction so the detail fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View detail = activity.getSupportFragmentManager().findFragmentByTag("MustDetailFragment").getView();
        ListView days = detail.findViewById(R.id.score_change_lv);
        waitFor(() -> days.getAdapter() != null);
        // The detail lists seven days.
        assertEquals(7, days.getAdapter().getCount());
        View todayRow = days.getAdapter().getView(0, null, days);
        assertEquals(date, text(todayRow, R.id.name_tv));
        // After one read, today's row shows "1/3" read and "+3" points, so one read gave three
        // points.
        assertEquals("1/3", text(todayRow, R.id.shop_name_tv));
        assertEquals("+3", text(todayRow, R.id.scrore_tv));
    }

    @Test
    public void rankingByPointsAndPraiseOfAColleague() throws Exception {
        activity.findViewById(R.id.card_thr).performClick();
        ListView ranks = activity.findViewById(R.id.score_lv);
        waitFor(() -> ranks.getAdapter() != null);
        View first = ranks.getAdapter().getView(0, null, ranks);
        assertEquals("王芳", text(first, R.id.name_tv));
        // The user's own place is shown apart from the list, here second, while another user
        // leads.
        assertEquals("第2名", text(activity.getWindow().getDecorView(), R.id.rank_list_tv));

        // Linear search by real name through the adapter's items to find the colleague's row.
        int chenqiang = 0;
        while (!"陈强".equals(((RanKings) ranks.getAdapter().getItem(chenqiang)).getRealName())) {
            chenqiang++;
        }
        // Copied into an effectively final variable so the lambdas below can use it.
        int row = chenqiang;
        // `getView` with no recycled view builds a fresh row, and clicking its praise view sends
        // the praise.
        ranks.getAdapter().getView(row, null, ranks).findViewById(R.id.good_tv).performClick();
        // Rows are rebuilt on every poll, so the count "1" is read from the adapter's current data
        // and not from the row clicked above.
        waitFor(() -> "1".equals(text(ranks.getAdapter().getView(row, null, ranks), R.id.good_tv)));
        synchronized (server.store()) {
            // Records the praise with the signed-in user's id as sender.
            assertTrue(server.store().table("mustPraises").toString().contains("{\"fromUserId\":\"U001\",\"userId\":\"U004\"}"));
        }
    }

    /** Touches the view as a finger does and lets a list's click, made once its pressed state has shown, run. */
    private static void tap(View view) {
        Backend.tap(view);
        // Waiting exactly the pressed-state duration is enough for a list's delayed item click to
        // run, but not for later network work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    @Test
    public void theDailySalesRowOpensItsReportWithTheFiguresOfTheDay() throws Exception {
        ListView today = activity.findViewById(R.id.must_lv);
        // All three rows must be laid out before child 0 is tapped.
        waitFor(() -> today.getChildCount() == 3);
        assertEquals("门店销售日报", text(today.getChildAt(0), R.id.txtvItemName));
        tap(today.getChildAt(0));
        // Robolectric records the started intent but does not launch it, so the report is built
        // here from that intent.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // 3 December in both of zhangwei's stores
        ReportActivityTest.waitForTexts(report, "门店销售日报", "2026-12-03", "销售额", "3200", "客流", "194");
    }

    @Test
    public void theDetailsBackLeadsBackToTheDaysReports() throws Exception {
        ListView today = activity.findViewById(R.id.must_lv);
        tap(activity.findViewById(R.id.check_detail_tv));
        View detail = activity.getSupportFragmentManager().findFragmentByTag("MustDetailFragment").getView();
        ListView days = detail.findViewById(R.id.score_change_lv);
        // The detail is ready when its list has rows and the day's report list is hidden behind
        // it.
        waitFor(() -> days.getChildCount() > 0 && !today.isShown());
        tap(detail.findViewById(R.id.rltBackRoot));
        // Back returns to the report list and hides the detail.
        waitFor(() -> today.isShown() && !detail.isShown());
    }

    @Test
    public void aChosenRangeOfEarlyDaysIsShownAsFullDates() throws Exception {
        tap(activity.findViewById(R.id.check_detail_tv));
        View detail = activity.getSupportFragmentManager().findFragmentByTag("MustDetailFragment").getView();
        tap(detail.findViewById(R.id.select_time_tvs));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 means December and the text reads "-12-01".
        start.getDatePicker().updateDate(2026, 11, 1);
        tap(start.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the start date opens a second picker for the end date, now the latest dialog.
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.getDatePicker().updateDate(2026, 11, 7);
        tap(end.getButton(DialogInterface.BUTTON_POSITIVE));
        // The chosen range is shown as full ISO dates in the two text views.
        assertEquals("2026-12-01", text(detail, R.id.select_time_tvs));
        assertEquals("2026-12-07", text(detail, R.id.select_time_tve));
    }

    @Test
    public void theTitleStaysOnTheScreenAndTheBackBarLeavesIt() throws Exception {
        ListView today = activity.findViewById(R.id.must_lv);
        waitFor(() -> today.getChildCount() == 3);
        tap(activity.findViewById(R.id.txtvTitle));
        // A tap on the title must not close the screen.
        assertFalse(activity.isFinishing());
        ViewGroup back = activity.findViewById(R.id.rltBackRoot);
        // The back bar's first child is its "返回" label.
        assertEquals("返回", ((TextView) back.getChildAt(0)).getText().toString());
        tap(back);
        // The back bar finishes the activity.
        assertTrue(activity.isFinishing());
    }
}

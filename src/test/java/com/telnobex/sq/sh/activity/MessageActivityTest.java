/*
 * Robolectric tests of the message screen: reminders opened from the find hub's tile, a system
 * notice opened to its detail, and a report reminder that opens its report with figures. setUp
 * starts the backend, signs in, and sets AppConstants.mobile before any screen starts. Each test
 * waits with a looper-driving waitFor for server answers. RecyclerView rows are measured and laid
 * out by hand at phone size so that child views exist to click. Store reads are done under the
 * store's lock.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.findst.ThinkList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Kept across the test body so assertions can inspect the store the screen wrote to.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        // Set to the user id before any activity starts, the value the home screen's user info
        // would otherwise leave.
        AppConstants.mobile = "U001";
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Walks from the home find tab to the reminder tile and checks that three reminders load with
     * two unread. It opens the first and sees the unread count drop in the banner and in the
     * store. It then uses the banner to list and mark the rest, and checks that a report reminder
     * starts ReportActivity.
     */
    @Test
    public void remindersListByDayOpenOneMarksItReadAndTheUnreadCountFalls() throws Exception {
        // The find hub's "APPXX" tile opens it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabFind).performClick();
        GridView think = home.findViewById(R.id.messagedetail_gv_first);
        waitFor(() -> think.getAdapter() != null && think.getAdapter().getCount() > 0);
        // Finds the tile by its redirect code rather than by a fixed position in the grid.
        int tile = 0;
        while (!"APPXX".equals(((ThinkList) think.getAdapter().getItem(tile)).getRedirectUrl())) {
            tile++;
        }
        Thread.sleep(600); // the hub drops taps closer than 600 ms
        think.performItemClick(null, tile, tile);
        // The click only records an intent, so the test builds MessageActivity itself from that
        // intent, keeping any extras the hub put on it.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.findViewById(R.id.lstvMsgs) != null);
        RecyclerView list = activity.findViewById(R.id.lstvMsgs);
        TextView banner = activity.findViewById(R.id.news_tv);
        // Both the three loaded rows and the banner's count of 2 must appear before the test goes
        // on.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && banner.getText().toString().contains("2条"));
        // RecyclerView only creates child views on layout, so it is measured and laid out at
        // 1080×1920 before getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("请完成人民路店本周陈列检查", ((TextView) first.findViewById(R.id.message_list_dsc)).getText().toString());
        assertEquals("未读", ((TextView) first.findViewById(R.id.isread_tv)).getText().toString());

        first.performClick();
        // The banner count falls from 2 to 1, and the store check below confirms that M01 changed
        // on the server, not just on screen.
        waitFor(() -> banner.getText().toString().contains("1条"));
        synchronized (server.store()) {
            assertEquals(1, server.store().find("msgAlerts", "id", "M01").get("isRead").getAsInt());
        }

        // The banner's "查看" lists the unread one left, then "全部设为已读" marks it read and the banner goes.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 1 && banner.getText().toString().contains("全部设为已读"));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The banner row is GONE once no unread remain, and the store confirms that M02 was marked
        // read as well.
        waitFor(() -> activity.findViewById(R.id.news_ll).getVisibility() == View.GONE);
        synchronized (server.store()) {
            assertEquals(1, server.store().find("msgAlerts", "id", "M02").get("isRead").getAsInt());
        }

        // The reminder that points at a report opens that report.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        // Skips any other started activities and takes the first ReportActivity intent. A null
        // report here would fail the assert below with a NullPointerException.
        Intent report = shadowOf(activity).getNextStartedActivity();
        while (report != null && !report.getComponent().getClassName().equals(ReportActivity.class.getName())) {
            report = shadowOf(activity).getNextStartedActivity();
        }
        // The report name travels in a bundle extra named data, under the key RptName.
        assertEquals("商品异常", report.getBundleExtra("data").getString("RptName"));
    }

    /**
     * Opens the notices list at fragments index 1 and clicks its first row. It then checks that
     * the detail fragment, found by its string tag, shows the notice title and sender.
     */
    @Test
    public void aSystemNoticeOpensItsDetail() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // fragments is read straight off the activity, and the fragment's view only exists once it
        // has been created, hence the wait.
        waitFor(() -> activity.fragments.get(1).getView() != null);
        RecyclerView list = activity.fragments.get(1).getView().findViewById(R.id.lstvMsgs);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDetailDscFragment") != null);
        View detail = activity.getSupportFragmentManager().findFragmentByTag("MessageDetailDscFragment").getView();
        assertEquals("系统通知", ((TextView) detail.findViewById(R.id.txtvTitle)).getText().toString());
        assertEquals("系统", ((TextView) detail.findViewById(R.id.dsc_from)).getText().toString());
    }

    /**
     * Opens a report reminder and builds the ReportActivity it starts. It then polls the report
     * window's shown texts until the report name, a measure, and two category figures all appear.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aReportReminderOpensItsReportWithItsFigures() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> activity.fragments.get(0).getView() != null);
        RecyclerView list = activity.fragments.get(0).getView().findViewById(R.id.lstvMsgs);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();   // M02, a reminder of 商品异常 (analyse-spyc.html)
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(ReportActivity.class.getName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The whole decor view of the report's window is searched, so texts inside any fragment
        // attached to it are found.
        View report = Robolectric.buildActivity(ReportActivity.class, next).setup().get().getWindow().getDecorView();
        // All of zhangwei's stores on every day: the reminder asks no store or date.
        List<String> expected = Arrays.asList("商品异常", "销售额", "9630", "生鲜", "6500");
        // Polls for up to 300 rounds of 50 ms looper time, walking the whole tree again each round
        // because the figures arrive asynchronously.
        for (int i = 0; i < 300 && !texts(report, new ArrayList<>()).containsAll(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The failure message lists every text found, to show which expected values were missing.
        assertTrue(texts(report, new ArrayList<>()) + " lacks " + expected, texts(report, new ArrayList<>()).containsAll(expected));
    }

    /**
     * Depth-first walk that adds the text of each shown TextView, subclasses included, to the
     * given list and returns that list. Children are walked even under a hidden parent, but
     * isShown is false for them, so they add nothing.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Unlike the helpers in the other test classes, this one only runs tasks already due, without
     * advancing the looper's clock, so delayed posts are not reached. 500 rounds of 10 ms sleep
     * allow about 5 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

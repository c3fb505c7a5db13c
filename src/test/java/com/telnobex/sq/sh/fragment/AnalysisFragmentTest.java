/*
 * Robolectric tests of home's analysis tab, run against the stub server that Backend starts. Each
 * test signs a user in, builds HomeActivity, taps the tab and polls until the report tree has
 * filled the tab's category list. It then taps a category and a report, and builds ReportActivity
 * from the intent that the tap started. The screen is polled on the main looper for up to 10 s of
 * wall time until the expected texts appear. The static server is set afresh by each test's
 * sign-in helper and stopped after every test; one test rewrites its sales table under the store's
 * lock.
 */
package com.telnobex.sq.sh.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ReportActivityTest;
import com.telnobex.sq.sh.model.ReportParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's 看盘 tab: the signed-in user's report tree from the stand-in; a tapped report opens and comes first in 常用. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnalysisFragmentTest {

    /**
     * Static so the static helpers can set it; kanpan replaces it at each test's start, and the
     * preset test edits its store through it.
     */
    private static StubServer server;

    @After
    public void tearDown() {
        // Stopping after every test lets the next kanpan start a new server with its store in its
        // first state.
        Backend.stop();
    }

    /** The names of the entries that the tab's lists show. */
    private static List<String> names(List<Data> entries) {
        // Names keep the entries' order, so an index found here is the list position that
        // performItemClick expects.
        List<String> names = new ArrayList<>();
        for (Data entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    /** Signed in, on home's 看盘 tab once the report tree has come. */
    private static HomeActivity kanpan(String user) throws Exception {
        // The server is started before sign-in and before the activity is built, so both have a
        // backend to reach.
        server = Backend.start();
        Backend.signIn(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabAnalysis).performClick();
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        // Waits at most 10 s of wall time. Each round drains the main looper and sleeps so
        // background replies can post the tree. There is no assert here: on timeout mainItems
        // stays empty, and a later indexOf returns -1.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && tab.mainItems.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return home;
    }

    /** Taps the report in its category and opens the report screen that the tap starts. */
    private static ReportActivity open(HomeActivity home, String category, String report) {
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        tab.onResume();
        // The category is tapped by its index in mainItems, and that tap fills subItems, which the
        // next line searches for the report.
        shadowOf((ListView) tab.getView().findViewById(R.id.lstvAnalysisMainItems)).performItemClick(names(tab.mainItems).indexOf(category));
        shadowOf((GridView) tab.getView().findViewById(R.id.grdvAnalysisSubItems)).performItemClick(names(tab.subItems).indexOf(report));
        // Robolectric records the started intent but does not launch it; getNextStartedActivity
        // takes that intent, and the activity is built and set up from it.
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The texts the screen shows once it shows all the expected ones (bounded by wall time). */
    private static List<String> shows(View screen, String... expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Texts are cleared and collected again each round, so the check and the returned list
        // reflect only the latest pass. idleFor moves the looper clock 50 ms, so delayed posts
        // also run.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.containsAll(Arrays.asList(expected));) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(screen, texts);
        }
        // On timeout the message lists what the screen did show next to what was expected.
        assertTrue(texts + " lacks " + Arrays.asList(expected), texts.containsAll(Arrays.asList(expected)));
        return texts;
    }

    /**
     * Depth-first, parent before children. Only TextViews that are shown count, and that includes
     * subclasses such as buttons and edit texts.
     */
    private static void shown(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void pick(View filters, int id, int day) {
        // The date view is looked up inside the filter's tree_scroll_rv. If a page has no such
        // field, or it is hidden, nothing is picked and the filter keeps its own dates.
        View date = filters.findViewById(R.id.tree_scroll_rv).findViewById(id);
        if (date != null && date.isShown()) {
            date.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months are zero-based, so DECEMBER is the named constant rather than 12.
            picker.updateDate(2026, Calendar.DECEMBER, day);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the picker's positive-button handling reach the filter before the next
            // pick or the confirm.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachAnalysePageShowsTheFiguresOfTheStoreAndDatesChosenInItsFilter() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        // 人民路店 from 2 to 3 December, on the 3rd for the one-day pages, and on every day for 实时业绩, which has no date.
        String[][] pages = {{"业绩指标", "3750"}, {"商品异常", "1820"}, {"生鲜时段销售", "1820"}, {"实时商品销售", "1820"},
                {"实时业绩", "5550"}, {"生鲜盘点", "3750"}, {"日期销售", "3750"}};
        // Each row pairs a page name with the sales figure expected once 人民路店 and the dates are
        // chosen.
        for (String[] page : pages) {
            ReportActivity report = open(home, "看盘", page[0]);
            shows(report.getWindow().getDecorView(), page[0], "销售额", "客流", "品类");
            report.findViewById(R.id.rltShopPerformHeadRoot).performClick();
            // The filter is the latest popup window the application showed, which is the one the
            // header tap just opened.
            View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ArrayList<View> found = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && found.isEmpty();) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
                filters.findViewsWithText(found, "人民路店", View.FIND_VIEWS_WITH_TEXT);
            }
            ((View) found.get(0).getParent()).findViewById(R.id.cb_select_tree).performClick();
            // The start date is set before the end date, giving the range from 2 to 3 December
            // 2026.
            pick(filters, R.id.start_time, 2);
            pick(filters, R.id.end_time, 3);
            filters.findViewById(R.id.sure_selected).performClick();
            shows(report.getWindow().getDecorView(), "销售额", page[1], "生鲜", "日化");
        }
    }

    @Test
    public void aReportTappedOnTheTabIsPagedAndLeftByFinger() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        tab.onResume();
        ListView categories = tab.getView().findViewById(R.id.lstvAnalysisMainItems);
        // Backend.tap is a finger tap on the row's view. getChildAt counts the rows on screen,
        // which match mainItems indices only while the list starts at its first row.
        Backend.tap(categories.getChildAt(names(tab.mainItems).indexOf("销售分析")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        GridView reports = tab.getView().findViewById(R.id.grdvAnalysisSubItems);
        Backend.tap(reports.getChildAt(names(tab.subItems).indexOf("品类销售排行")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View screen = report.getWindow().getDecorView();
        // One category a page: 生鲜 then 日化, of both stores from 1 to 15 December.
        assertTrue(!shows(screen, "品类销售排行", "生鲜", "6500", "1/2").contains("日化"));
        // A tap on next page must move from page 1/2 to 2/2 and show only the second category.
        Backend.tap(report.findViewById(R.id.rltNextPage));
        assertTrue(!shows(screen, "日化", "3130", "2/2").contains("生鲜"));
        Backend.tap(report.findViewById(R.id.rltLastPage));
        shows(screen, "生鲜", "6500", "1/2");
        Backend.tap(report.findViewById(R.id.detail_rltBackRoot));
        // Tapping the back area ends the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void aPresetTappedWithAStoreTickedShowsThatStoresFiguresOverThePresetsDates() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        // 本月 runs from the 1st of yesterday's month to yesterday: of the store's only sales, dated from the day the
        // test runs, it takes 滨江店's of yesterday alone; each page reads the stores in its own form.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Locked on the store so the server's threads do not read the sales table halfway through
        // being rewritten.
        synchronized (server.store()) {
            JsonArray sales = server.store().table("reportsSales");
            // Empties the table in place by removing its first element until none is left.
            while (sales.size() > 0) {
                sales.remove(0);
            }
            sales.add(sale("S002", yesterday, 730, 41));
            // The last day of the month before yesterday's month. For example, if today is 10
            // December, yesterday is 9 December and this row falls on 30 November, outside 本月; the
            // S001 row is dropped because its store is not ticked, so only 730 and 41 remain.
            sales.add(sale("S002", yesterday.withDayOfMonth(1).minusDays(1), 500, 30));
            sales.add(sale("S001", yesterday, 900, 60));
        }
        for (String page : new String[]{"业绩指标", "生鲜盘点", "日期销售"}) {
            ReportActivity report = open(home, "看盘", page);
            shows(report.getWindow().getDecorView(), page, "销售额", "客流");
            View filters = ReportActivityTest.tickStore(report, "滨江店");
            ArrayList<View> found = new ArrayList<>();
            filters.findViewsWithText(found, "本月", View.FIND_VIEWS_WITH_TEXT);
            // Taps the first view whose text holds 本月, which is the preset in the filter that
            // tickStore left open.
            Backend.tap(found.get(0));
            shows(report.getWindow().getDecorView(), "销售额", "730", "客流", "41");
        }
    }

    /** A 生鲜 sales row of the store on the day. */
    private static JsonObject sale(String storeId, LocalDate date, int amount, int customers) {
        // Every row is built in category C01 named 生鲜. Only the store, the day, the amount and the
        // customer count vary.
        JsonObject sale = new JsonObject();
        sale.addProperty("storeId", storeId);
        // LocalDate.toString gives the ISO form yyyy-MM-dd.
        sale.addProperty("date", date.toString());
        sale.addProperty("cateId", "C01");
        sale.addProperty("cateName", "生鲜");
        sale.addProperty("amount", amount);
        sale.addProperty("customers", customers);
        return sale;
    }

    @Test
    public void aDescriptionIsOfferedOnlyWhereTheReportHasOne() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        ReportActivity page = open(home, "看盘", "业绩指标");
        shows(page.getWindow().getDecorView(), "业绩指标", "销售额");
        assertTrue(!page.findViewById(R.id.warning_notify).isShown());   // no description: no 说明 to tap
        ReportActivity report = open(home, "销售分析", "门店销售概览");
        shows(report.getWindow().getDecorView(), "门店销售概览", "销售额");
        // The 说明 view is tapped by finger here, on a report whose tree entry has a description; it
        // opens a popup with that text.
        Backend.tap(report.findViewById(R.id.warning_notify));
        shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "各门店销售额、客流与客单价");
    }

    @Test
    public void aPageWhoseReportTheCompanysServerLacksShowsTheErrorPage() throws Exception {
        // 示例便利's tree links the page, but its server has no such report: 报表不存在.
        HomeActivity home = kanpan("liuna");
        // The tree comes from the second user's company, whose tree links this page.
        ReportActivity report = open(home, "便利店日报", "便利店业绩");
        shows(report.getWindow().getDecorView(), "便利店业绩", "报表偷溜去火星，正在回来的路上！\nError 010");
    }

    @Test
    public void reportTreeListsTheCompanysReportsOpensOneAndPutsTheOpenedFirst() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        ListView categories = tab.getView().findViewById(R.id.lstvAnalysisMainItems);
        GridView reports = tab.getView().findViewById(R.id.grdvAnalysisSubItems);
        // 常用 comes first, so index 1 is 销售分析 and index 2 is 库存分析.
        assertEquals(Arrays.asList("常用", "销售分析", "库存分析", "看盘"), names(tab.mainItems));

        shadowOf(categories).performItemClick(2);
        assertEquals(Arrays.asList("缺货预警"), names(tab.subItems));
        shadowOf(categories).performItemClick(1);
        List<String> sales = names(tab.subItems);
        assertTrue(sales.toString(), sales.containsAll(Arrays.asList("门店销售日报", "门店销售概览", "品类销售明细", "销售趋势图")));
        // Tapping 销售分析 again keeps its reports listed, so the index taken from sales still points
        // at 销售趋势图.
        shadowOf(categories).performItemClick(1);
        shadowOf(reports).performItemClick(sales.indexOf("销售趋势图"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        // home keeps the parameters of the last report opened, and the tap's ReportParam can be
        // read there.
        ReportParam opened = (ReportParam) home.reportItem;
        assertEquals("销售趋势图", opened.mainName);
        assertEquals("AskApp/SALETREND", opened.reportUrl);

        // Back on the tab after another one: 常用 lists the opened report, after only those opened as often (the counts
        // are the app's database, which the tests of this process share).
        home.findViewById(R.id.tabCommondity).performClick();
        // Leaving for another tab and coming back makes the tab rebuild 常用 from the stored open
        // counts.
        home.findViewById(R.id.tabAnalysis).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(categories).performItemClick(0);
        int trend = names(tab.subItems).indexOf("销售趋势图");
        assertTrue(trend >= 0);
        // Each entry before the opened report must have a count at least as high, so entries with
        // equal counts may come first.
        for (Data before : tab.subItems.subList(0, trend)) {
            assertTrue(before.getCount() >= tab.subItems.get(trend).getCount());
        }
    }

    @Test
    public void theStoreDailyTileOpensTheDayFiguresOfTheTickedStore() throws Exception {
        HomeActivity home = kanpan("zhangwei");
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        tab.onResume();
        // Taps by finger as in the paging test, and the list clicks only after the delay below.
        Backend.tap(((ListView) tab.getView().findViewById(R.id.lstvAnalysisMainItems)).getChildAt(names(tab.mainItems).indexOf("销售分析")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        Backend.tap(((GridView) tab.getView().findViewById(R.id.grdvAnalysisSubItems)).getChildAt(names(tab.subItems).indexOf("门店销售日报")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With no store ticked, the daily report of 3 December shows 3200 of sales.
        shows(report.getWindow().getDecorView(), "门店销售日报", "2026-12-03", "销售额", "3200");
        // tickStore leaves the filter open with 滨江店 ticked, and its confirm button is tapped by
        // finger.
        Backend.tap(ReportActivityTest.tickStore(report, "滨江店").findViewById(R.id.sure_selected));
        // 滨江店 on 3 December: 1000 + 380 of sales, 66 + 18 customers.
        shows(report.getWindow().getDecorView(), "滨江店", "2026-12-03", "销售额", "1380", "客流", "84");
    }
}

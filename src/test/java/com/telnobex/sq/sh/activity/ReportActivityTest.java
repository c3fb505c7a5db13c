/*
 * Drives the report screens the way a user does, against a local backend that setUp starts and
 * signs into before each test. Each test opens a report with the extras the home screen sets, then
 * polls the main looper until the expected texts are shown. Helpers collect the shown texts of a
 * view tree, tap by finger through popups and dialogs, and wait up to ten seconds for each
 * condition. Every activity controller built is kept so that tearDown can take it down before the
 * backend stops. Some tests edit the server's store first, under its lock, to shape the answer a
 * report gets.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin_land;
import com.telnobex.sq.sh.PopWin.ShowExcelWin;
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
import com.telnobex.sq.sh.PopWin.UserList_Land;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view2.ScorllablePanelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;
import java.util.zip.ZipFile;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screens, opened as the app opens a report by its address ("AskApp/<uid>"): the
 * parameters from sqxappListController, then the data of the report's template from the stand-in's
 * getDataAPI forms, summed from the seeded sales of zhangwei's two stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReportActivityTest {

    /**
     * Set in setUp and used by tests that read or edit the store. Tests take the store's lock
     * whenever they change it, since the server thread may be reading it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Signing in happens before any test builds a screen, so every report below is opened as
        // the same seeded user.
        Backend.signIn("zhangwei");
    }

    /**
     * Every controller a test builds, in build order. opened.get(0) is therefore always the first
     * screen a test opened, which one test relies on.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Takes each screen through pause, stop and destroy in order, so the screens have finished
        // their lifecycle before Backend.stop runs.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        Backend.stop();
    }

    /** Opens the report with the extras HomeActivity puts for an "AskApp" address; waits until the screen shows the texts. */
    private ReportActivity open(String name, String uid, String... expected) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("RptName", name);
        bundle.putString("RptUID", uid);
        // The address is "AskApp/" plus the uid. For example, uid SALECATE gives
        // "AskApp/SALECATE", matching the address form described in the class comment.
        bundle.putString("RptUrl", "AskApp/" + uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("data", bundle);
        // setup() runs create, start and resume. The report's parameters and data arrive
        // afterwards from the backend, which is why the texts are waited for below.
        ActivityController<ReportActivity> screen = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        // The controller is recorded before the wait, so a screen whose wait fails is still taken
        // down in tearDown.
        opened.add(screen);
        ReportActivity report = screen.get();
        waitForTexts(report, expected);
        return report;
    }

    /** Opens the report, turns it by finger and waits until the landscape screen shows the texts. */
    private ReportShowActivity openLandscape(String name, String uid, String... expected) throws InterruptedException {
        ReportActivity report = open(name, uid, expected);
        // The tap only asks to start ReportShowActivity, and Robolectric records that request
        // without launching it. The next line builds the landscape screen from exactly that
        // recorded intent, so it gets the same extras.
        Backend.tap(report.findViewById(R.id.turn_land_rl));
        ActivityController<ReportShowActivity> screen = Robolectric.buildActivity(ReportShowActivity.class, shadowOf(report).getNextStartedActivity()).setup();
        opened.add(screen);
        waitForTexts(screen.get(), expected);
        return screen.get();
    }

    /** Waits until the report's screen shows the texts. */
    public static void waitForTexts(Activity report, String... expected) throws InterruptedException {
        // waitForShown hands back its last snapshot even when ten seconds pass without a match.
        // The assertion below repeats the check, and its message lists everything that was shown.
        List<String> texts = waitForShown(report.getWindow().getDecorView(), shown -> shown.containsAll(Arrays.asList(expected)));
        assertTrue(texts + " lacks " + Arrays.asList(expected), texts.containsAll(Arrays.asList(expected)));
    }

    /** Runs the main looper, for ten seconds at most, until the texts shown under the root pass the check; returns them. */
    private static List<String> waitForShown(View root, Predicate<List<String>> done) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // The check runs first on the empty list, so at least one round always runs for a
        // non-empty check. Each round advances the looper's clock by 50 ms, then sleeps 10 ms of
        // real time so the backend's threads can answer.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !done.test(texts);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // The list is cleared before each collection, so it holds one snapshot of the tree
            // rather than piling up texts across rounds.
            texts.clear();
            shown(root, texts);
        }
        return texts;
    }

    /** Opens the report's 更多 menu and taps the entry by finger. */
    private static void chooseFromMore(ReportActivity report, String entry) {
        Backend.tap(report.findViewById(R.id.release_discuss_img));
        // The 更多 button shows a popup, and the application's shadow keeps the most recent one,
        // which is this menu.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_lv);
        // Idling lets the menu's ListView create its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> entries = new ArrayList<>();
        shown(menu, entries);
        // Relies on each menu row showing exactly one text, so a text's index is its row's child
        // index. For example, if the rows show 分享 and then 导出Excel, choosing 导出Excel taps child 1.
        Backend.tap(menu.getChildAt(entries.indexOf(entry)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
    }

    /** Taps by finger the row of the landscape table that shows the text. */
    private static void tapRow(ReportShowActivity land, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the view showing the text, which is usually a cell's TextView inside the row
        // rather than the row itself.
        land.panelView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs through the parents until it reaches a view with one of the two row ids, so that
        // the tap lands on the row's own view.
        while (row.getId() != R.id.rltShopRoot && row.getId() != R.id.rltShopBG) {
            row = (View) row.getParent();
        }
        Backend.tap(row);
    }

    /** In the report's filter, by finger: ticks the store, picks the start and end days of December 2026 and confirms. */
    static void filter(ReportActivity report, String store, int startDay, int endDay) throws InterruptedException {
        View filters = tickStore(report, store);
        // Each pair is a field id and a day of December 2026, start first and then end. For
        // example, (2, 3) sets 2 December as the start and 3 December as the end.
        for (int[] field : new int[][]{{R.id.start_time, startDay}, {R.id.end_time, endDay}}) {
            Backend.tap(filters.findViewById(R.id.tree_scroll_rv).findViewById(field[0]));
            // The tap on the date field opens a DatePickerDialog, and the latest dialog the shadow
            // knows is that one.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2026, Calendar.DECEMBER, field[1]);
            // The positive button writes the picked date back into the field. Only then does the
            // loop move on to the next field.
            Backend.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Confirms the filter, which makes the report ask the backend again with the ticked store
        // and the two dates.
        Backend.tap(filters.findViewById(R.id.sure_selected));
    }

    /** Opens the report's filter by finger, ticks the store once it shows and hands back the filter's content. */
    public static View tickStore(ReportActivity report, String store) throws InterruptedException {
        Backend.tap(report.findViewById(R.id.rltShopPerformHeadRoot));
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        // The store tree fills only after the popup asks the backend, so this polls until a view
        // showing the store's name exists.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && found.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            filters.findViewsWithText(found, store, View.FIND_VIEWS_WITH_TEXT);
        }
        // The checkbox is not part of the label. It is looked up under the label's parent, the
        // tree row both belong to.
        Backend.tap(((View) found.get(0).getParent()).findViewById(R.id.cb_select_tree));
        return filters;
    }

    /**
     * Walks the tree depth first in child order, so texts come out in layout order. isShown is
     * false when any ancestor is hidden, so hidden parts are walked but add nothing. An EditText
     * counts here, since it is a TextView.
     */
    private static void shown(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * The share of 日化 is 3130 / 9630 = 0.32503, shown to one decimal as 32.5. The two shares add
     * up to 100.
     */
    @Test
    public void detailReportShowsTheFiguresTheTrendAndTheCategoriesOfTheUsersStores() throws Exception {
        // Both stores, 1 to 3 December: 5550 + 4080 of sales, 586 customers; 生鲜 6500 is 67.5% of it.
        open("门店销售概览", "SALESUM", "门店销售概览", "销售额", "9630", "客流", "586", "生鲜", "6500", "67.5", "日化", "3130", "32.5");
    }

    @Test
    public void tableReportListsEachCategorysSalesCustomersAndShare() throws Exception {
        // The customer counts split the same 586 as the detail report: 433 + 153 = 586.
        open("品类销售明细", "SALECATE", "销售额", "客流", "占比%", "生鲜", "6500", "433", "67.5", "日化", "3130", "153", "32.5");
    }

    @Test
    public void chartReportSumsUpAndTablesTheDays() throws Exception {
        // The three days add up to the summary line's total: 3100 + 3330 + 3200 = 9630.
        open("销售趋势图", "SALETREND", "3天销售额9630元，客流586人", "每日销售额", "2026-12-01", "3100", "2026-12-02", "3330", "2026-12-03", "3200");
    }

    @Test
    public void aChartReportsFirstPageGoesToTheNextAndBack() throws Exception {
        synchronized (server.store()) {   // a fourth day: 销售趋势图 tables three days a page
            server.store().table("reportsSales").add(new JsonParser().parse(
                    "{\"storeId\": \"S002\", \"date\": \"2026-12-04\", \"cateId\": \"C01\", \"cateName\": \"生鲜\", \"amount\": 700, \"customers\": 40}"));
        }
        // Four days at three a page give two pages, so the first shows the first three days and
        // the label "1/2".
        ReportActivity report = open("销售趋势图", "SALETREND", "2026-12-01", "3100", "2026-12-03", "3200", "1/2");
        // On the first page only the next-page button shows.
        assertTrue(report.findViewById(R.id.rltNextPage).isShown() && !report.findViewById(R.id.rltLastPage).isShown());
        // The second page holds just the fourth day added above, 700 from the second store,
        // labelled "2/2". There only the previous-page button shows.
        Backend.tap(report.findViewById(R.id.rltNextPage));
        waitForTexts(report, "2026-12-04", "700", "2/2");
        assertTrue(report.findViewById(R.id.rltLastPage).isShown() && !report.findViewById(R.id.rltNextPage).isShown());
        Backend.tap(report.findViewById(R.id.rltLastPage));
        // Going back must show the first page's days and label again.
        waitForTexts(report, "2026-12-01", "3100", "1/2");
    }

    @Test
    public void aRadarChartOfTwoSeriesNamesEachSpokeByItsOwnDay() throws Exception {
        // The days' chart as the backend may send it: a radar (type 8) of two series, the sales and the customers.
        server.handle("goodsController/getDataAPIList", request -> StubServer.reply(0, "查询成功", new JsonParser().parse(
                "{\"r1\": [[{\"Z_0\": \",1\", \"AnalysisContent\": \"3天销售额9630元，客流586人\"}]],"
                + " \"r2\": [[{\"z_0\": \",1\", \"z_1\": \"元\", \"z_2\": \"8\", \"z_3\": \"2\", \"d_1\": \"销售额\", \"d_2\": \"客流\"},"
                + " {\"a_0\": \"2026-12-01\", \"d_1\": \"3100\", \"d_2\": \"190\"}, {\"a_0\": \"2026-12-02\", \"d_1\": \"3330\", \"d_2\": \"200\"},"
                + " {\"a_0\": \"2026-12-03\", \"d_1\": \"3200\", \"d_2\": \"196\"}]], \"r3\": []}")));
        // The reply set just above replaces the backend's answer for the chart data. The summary
        // text is waited for as the sign that it was drawn.
        ReportActivity report = open("销售趋势图", "SALETREND", "3天销售额9630元，客流586人");
        RadarChart radar = report.findViewById(R.id.radar_chart);
        List<String> spokes = new ArrayList<>();
        // Reads the labels of the first three spokes through the X axis's value formatter. Each
        // must be the a_0 day of its row, in row order.
        for (int i = 0; i < 3; i++) {
            spokes.add(radar.getXAxis().getValueFormatter().getFormattedValue(i, radar.getXAxis()));
        }
        assertEquals(Arrays.asList("2026-12-01", "2026-12-02", "2026-12-03"), spokes);
    }

    @Test
    public void aChartTemplateEntryWithoutItsNameLeavesTheRestOfTheReport() throws Exception {
        synchronized (server.store()) {   // the first chart's title, as the backend may send it, without attrName
            // The fourth template entry, at index 3, loses only its attrName. All its other keys
            // and the other entries stay as seeded.
            server.store().find("reportsApps", "appUid", "SALETREND").getAsJsonArray("xAPPListTplctr").get(3).getAsJsonObject().remove("attrName");
        }
        // The summary, 按日 and the first and last days must still show, so one nameless entry does
        // not stop the rest of the template.
        open("销售趋势图", "SALETREND", "3天销售额9630元，客流586人", "按日", "2026-12-01", "3100", "2026-12-03", "3200");
    }

    @Test
    public void aChartTemplateWithoutTabsStillTablesTheDays() throws Exception {
        synchronized (server.store()) {
            JsonArray entries = server.store().find("reportsApps", "appUid", "SALETREND").getAsJsonArray("xAPPListTplctr");
            // Drops the template's last entry. The days must still be tabled without it.
            entries.remove(entries.size() - 1);   // IsShowTab1
        }
        open("销售趋势图", "SALETREND", "3天销售额9630元，客流586人", "2026-12-01", "3100", "2026-12-03", "3200");
    }

    @Test
    public void reportWithoutParametersShowsTheErrorPage() throws Exception {
        // STOCKOUT is opened like the other reports, but the screen shows its error page with the
        // code under the message rather than any data.
        ReportActivity report = open("缺货预警", "STOCKOUT", "缺货预警", "报表偷溜去火星，正在回来的路上！\nError 003");
        Backend.tap(report.findViewById(R.id.detail_rltBackRoot));   // its 返回
        // The back button on the error page finishes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void exportWritesTheReportsTableAsASpreadsheetAndOffersToShareIt() throws Exception {
        AppConstants.mobile = "U001";   // as HomeActivity's user-info answer leaves it before a user exports
        ReportActivity report = open("品类销售明细", "SALECATE", "生鲜");
        // The export asks DownLoadService to write the file. Robolectric records that start
        // without running the service.
        chooseFromMore(report, "导出Excel");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the recorded service by hand: create, then onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        File[] sheets = null;
        // The file is written off the main thread, so this polls. Sheets sit one folder below the
        // user's export folder, for example Excel/U001/<day>/<name>.xlsx, and only the first such
        // folder is read.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (sheets == null || sheets.length == 0);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            File[] days = new File(FileUtils.getStorageRootPath() + AppConstants.appName + "/Excel/" + AppConstants.mobile).listFiles();
            sheets = days == null || days.length == 0 ? null : days[0].listFiles();
        }
        // Exactly one sheet must have been written for this single export.
        assertEquals(1, sheets.length);
        assertTrue(sheets[0].getName(), sheets[0].getName().startsWith("品类销售明细") && sheets[0].getName().endsWith(".xlsx"));
        // An .xlsx file is a zip archive. The first sheet's cells are in xl/worksheets/sheet1.xml,
        // and Scanner with the "\A" delimiter reads the whole entry as one token.
        try (ZipFile workbook = new ZipFile(sheets[0])) {
            String sheet = new Scanner(workbook.getInputStream(workbook.getEntry("xl/worksheets/sheet1.xml")), "UTF-8").useDelimiter("\\A").next();
            // The cells are inline strings. The 生鲜 cell directly followed by a 6500 cell means the
            // category and its sales sit side by side in one row.
            assertTrue(sheet, sheet.contains("<t>生鲜</t></is></c><c t=\"inlineStr\"><is><t>6500</t>"));
        }
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Once the sheet is written, the share popup opens by itself.
        assertTrue(share instanceof ShareExcelWin && share.isShowing());
        GridView targets = share.getContentView().findViewById(R.id.share_excel_gv);
        // Picking the first share target starts a chooser, which carries the real ACTION_SEND
        // intent in its EXTRA_INTENT.
        shadowOf(targets).performItemClick(0);
        Intent chooser = shadowOf(report).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream address is checked next. It is built from the sheet's path minus the storage
        // root, percent-encoded segment by segment with the slashes kept, so the Chinese name
        // appears as escapes.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sheet goes as the manifest's FileProvider address of the file, which the receiver is granted to read.
        assertEquals("content://com.telnobex.sq.sh.ExternalStorage/external/" + android.net.Uri.encode(sheets[0].getPath().substring(FileUtils.getStorageRootPath().length()), "/"),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Without the read-grant flag, the app receiving the content address could not open the
        // file.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The find hub's 导出记录 lists it; a long press offers to delete it.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(homeScreen);
        HomeActivity home = homeScreen.get();
        // Calls the home screen's event handler directly with event 38. The loop below then waits
        // for the HistoryExcelFragment and its list of days.
        home.onHelperReady(new ActionEvent(38));
        RecyclerView days = null;
        // Polls until the fragment exists, has a view, and its RecyclerView of days has laid out
        // at least one day row.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (days == null || days.getChildCount() == 0);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Fragment exports = home.getSupportFragmentManager().findFragmentByTag("HistoryExcelFragment");
            days = exports == null || exports.getView() == null ? null : exports.getView().findViewById(R.id.toexcel_history);
        }
        // Each day row holds its own ListView of the files exported that day.
        ListView files = days.getChildAt(0).findViewById(R.id.history_excel_record);
        assertEquals(1, files.getAdapter().getCount());
        // The item is the sheet's path below the user's export folder, "<day>/<name>". Joined to
        // the sheet's grandparent, that folder, it must give back the very file written above.
        assertEquals(sheets[0], new File(sheets[0].getParentFile().getParent(), (String) files.getAdapter().getItem(0)));
        // A tap opens the preview popup. The next line idles so the list's delayed click actually
        // fires.
        Backend.tap(files.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof ShowExcelWin && sheet.isShowing());
        // The preview's close button dismisses it without touching the file.
        Backend.tap(sheet.getContentView().findViewById(R.id.close_delete));
        assertTrue(!sheet.isShowing());
        // Calls the long-press listener directly instead of by touch. This shows the delete
        // confirmation, whose button then removes the file from disk.
        files.getOnItemLongClickListener().onItemLongClick(files, files.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.excel_delete_sure).performClick();
        assertTrue(!sheets[0].exists());
        // Looks the fragment up again, because the check below needs its view after the delete.
        Fragment exports = home.getSupportFragmentManager().findFragmentByTag("HistoryExcelFragment");
        // The last file gone, the empty prompt takes the place of the list and its 清空.
        assertTrue(exports.getView().findViewById(R.id.rltNoneMsgPromptRoot).isShown() && !exports.getView().findViewById(R.id.txtv_clear).isShown());
        Backend.tap(exports.getView().findViewById(R.id.rltBack_history));   // 导出记录's 返回
        // Either outcome counts as leaving 导出记录: the fragment hidden or the fragment removed.
        assertTrue(exports.isHidden() || !exports.isAdded());
    }

    @Test
    public void theLandscapeReportsShareFilterAndCloseWorkByFinger() throws Exception {
        ReportActivity report = open("品类销售明细", "SALECATE", "生鲜");
        Backend.tap(report.findViewById(R.id.turn_land_rl));
        // Built from the recorded intent, as openLandscape does. The wait below is written out
        // here because only one figure is needed.
        ActivityController<ReportShowActivity> screen = Robolectric.buildActivity(ReportShowActivity.class, shadowOf(report).getNextStartedActivity()).setup();
        opened.add(screen);
        ReportShowActivity land = screen.get();
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.contains("6500");) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(land.getWindow().getDecorView(), texts);
        }
        // 分享's menu exports the table, and the export's popup closes.
        Backend.tap(land.findViewById(R.id.excel_share_img));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_land_lv);
        // The landscape menu's entries are assumed to be in this order, so the 导出Excel row is
        // child 3.
        Backend.tap(menu.getChildAt(Arrays.asList("发起任务", "讨论", "分享", "导出Excel", "缩放浏览").indexOf("导出Excel")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        // As in the portrait export, the download service is recorded but not run, so it is
        // started here by hand.
        Robolectric.buildService(DownLoadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        PopupWindow export = null;
        // Polls until the latest popup is the landscape share popup, which appears only once the
        // export has been written.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !(export instanceof ShareExcelWin_land);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            export = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        Backend.tap(export.getContentView().findViewById(R.id.close_delete));
        assertTrue(!export.isShowing());
        // The filter shows the report's dates and closes; the close leaves the landscape report.
        Backend.tap(land.findViewById(R.id.excel_screening_img));
        // The filter popup opens at once, but its content loads afterwards. The loop waits for the
        // report's start date to appear in it.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && found.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            filter.getContentView().findViewsWithText(found, "2026-12-01", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue(filter instanceof TreeControlsWin_land && !found.isEmpty());
        Backend.tap(filter.getContentView().findViewById(R.id.close_win));
        assertTrue(!filter.isShowing());
        // The close button finishes the landscape screen itself, not just a popup.
        Backend.tap(land.findViewById(R.id.excel_close_img));
        assertTrue(land.isFinishing());
    }

    @Test
    public void aRemarkOnTheLandscapeReportIsPostedAndTheChosenUserNotified() throws Exception {
        ReportActivity report = open("品类销售明细", "SALECATE", "生鲜");
        // Calls performClick directly, not Backend.tap, to turn the report to landscape.
        report.findViewById(R.id.turn_land_rl).performClick();
        ActivityController<ReportShowActivity> screen = Robolectric.buildActivity(ReportShowActivity.class, shadowOf(report).getNextStartedActivity()).setup();
        opened.add(screen);
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.containsAll(Arrays.asList("生鲜", "6500", "日化", "3130"));) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(screen.get().getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("销售额", "生鲜", "6500", "日化", "3130")));
        screen.get().findViewById(R.id.excel_discuss_img).performClick();
        View remark = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Publishing with nothing typed only toasts and posts nothing.
        remark.findViewById(R.id.win_release_txtv).performClick();
        assertEquals("讨论内容为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.release_content_et)).setText("   ");   // spaces only are no remark either
        remark.findViewById(R.id.win_release_txtv).performClick();
        // A second toast has been counted, so the spaces-only text was refused on its own, not
        // just left over from the first refusal.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("讨论内容为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) remark.findViewById(R.id.release_content_et)).setText("生鲜占比偏高");
        // The notify button opens the landscape user list. The list loads from the backend, so the
        // loop polls for that popup.
        remark.findViewById(R.id.notify_land_img).performClick();
        View users = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && users == null;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            users = latest instanceof UserList_Land ? latest.getContentView() : null;
        }
        RecyclerView tree = users.findViewById(R.id.user_tree_rv);
        tree.getChildAt(2).findViewById(R.id.icon).performClick();   // 生鲜部
        // Idling lets the tree open the department's members below it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The department is child 2, so its first member appears right below it, as child 3.
        View wangfang = tree.getChildAt(3);
        assertEquals("王芳", ((TextView) wangfang.findViewById(R.id.id_treenode_label)).getText().toString());
        wangfang.findViewById(R.id.cb_select_tree).performClick();
        // Confirming keeps the ticked member as the user to notify when the remark is published.
        users.findViewById(R.id.user_sure_btn).performClick();
        remark.findViewById(R.id.win_release_txtv).performClick();
        // Publishing goes through the backend. The success toast is the sign that both the topic
        // and the notice are stored.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !"发布成功".equals(ShadowToast.getTextOfLatestToast());) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        JsonObject topic = server.store().find("forumTopics", "rptname", "品类销售明细");
        // The store keeps the content URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("生鲜占比偏高", URLDecoder.decode(topic.get("topicalcontent").getAsString(), "utf-8"));
        JsonObject notice = server.store().find("forumMsgs", "topicalId", topic.get("id").getAsString());
        // The notice belongs to the new topic by its id and is addressed to the ticked member's
        // user id.
        assertEquals("U003", notice.get("userId").getAsString());
    }

    /**
     * NATIVE graphics mode makes Canvas and Bitmap really draw, so the captured report decodes to
     * an image with a real height.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareCapturesTheReportAsAnImageOffersItAndRecordsTheShare() throws Exception {
        ReportActivity report = open("门店销售概览", "SALESUM", "9630");
        chooseFromMore(report, "分享");
        Intent chooser = null;
        // Waits for two things: the chooser, and the share record the backend stores afterwards.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (chooser == null || server.store().table("reportsRecords").size() == 0);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // getNextStartedActivity takes the intent off the shadow's queue, so the first one
            // found is kept rather than asked for again.
            chooser = chooser != null ? chooser : shadowOf(report).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The image is offered through a media store content address, not a file path.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        File[] shots = new File(FileUtils.getStorageRootPath() + AppConstants.appName + "/" + AppConstants.screenShotFolder).listFiles();
        // Exactly one capture must have been saved in the screenshot folder.
        assertEquals(1, shots.length);
        assertTrue(BitmapFactory.decodeFile(shots[0].getPath()).getHeight() > 0);
        JsonObject record = server.store().table("reportsRecords").get(0).getAsJsonObject();
        assertEquals("门店销售概览", record.get("title").getAsString());
        // The record names the report by its title and by the askKey the backend holds for it,
        // RPT_SALE_SUM for SALESUM.
        assertEquals("RPT_SALE_SUM", record.get("askKey").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScreenshotOfTheLandscapeReportIsEditedAndHandedToANewTask() throws Exception {
        ReportActivity report = open("品类销售明细", "SALECATE", "生鲜");
        report.findViewById(R.id.turn_land_rl).performClick();
        ActivityController<ReportShowActivity> screen = Robolectric.buildActivity(ReportShowActivity.class, shadowOf(report).getNextStartedActivity()).setup();
        opened.add(screen);
        screen.get().findViewById(R.id.excel_share_img).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_land_lv);
        // Finds 发起任务 by the adapter's items, not by a fixed row, and clicks it through the
        // ListView's shadow.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("发起任务".equals(menu.getAdapter().getItem(i))) {
                shadowOf(menu).performItemClick(i);
            }
        }
        // Choosing it captures the screen and shows a dialog. Its edit button opens ImgEditWin on
        // the saved image.
        ShadowDialog.getLatestDialog().findViewById(R.id.screenedit_btn).performClick();
        ImgEditWin editor = (ImgEditWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The file's size is taken before confirming, to show the capture was already written when
        // the editor opened.
        long shot = new File(editor.imagePath).length();
        editor.getContentView().findViewById(R.id.win_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the task screen, and its intent is read from the landscape screen's
        // shadow.
        Intent task = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Assistant_TaskActivity.class.getName(), task.getComponent().getClassName());
        Bundle data = task.getBundleExtra("data");
        assertEquals(editor.imagePath, data.getString("rptPhoto"));
        // The task gets the edited image's path and the report's uid, so the new task points back
        // to this report.
        assertEquals("SALECATE", data.getString("rptId"));
        assertTrue(shot > 0 && BitmapFactory.decodeFile(editor.imagePath).getWidth() > 0);
    }

    @Test
    public void aParameterSentWithoutItsWidgetTypeLeavesBothFiltersWorking() throws Exception {
        synchronized (server.store()) {   // the category parameter, as the backend may send it, without Is_Widget
            server.store().find("reportsApps", "appUid", "SALECATE").getAsJsonArray("xAPPListParam").get(0).getAsJsonObject().remove("Is_Widget");
        }
        ReportShowActivity land = openLandscape("品类销售明细", "SALECATE", "生鲜", "6500");
        Backend.tap(land.findViewById(R.id.excel_screening_img));
        PopupWindow landFilter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(landFilter instanceof TreeControlsWin_land && landFilter.isShowing());
        Backend.tap(landFilter.getContentView().findViewById(R.id.close_win));
        // opened.get(0) is the portrait report, because openLandscape adds it before the landscape
        // screen.
        View filters = tickStore((ReportActivity) opened.get(0).get(), "滨江店");   // the portrait filter lists the stores
        assertTrue(filters.isShown());
    }

    @Test
    public void theFilterWindowsStoreAndStartDateChangeTheFiguresShown() throws Exception {
        ReportActivity report = open("门店销售概览", "SALESUM", "9630");
        // performClick opens the same filter popup that tickStore taps.
        report.findViewById(R.id.rltShopPerformHeadRoot).performClick();
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && found.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            filters.findViewsWithText(found, "人民路店", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) found.get(0).getParent()).findViewById(R.id.cb_select_tree).performClick();
        filters.findViewById(R.id.tree_scroll_rv).findViewById(R.id.start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start date changes, to 2 December. The end date stays as the filter set it, and
        // the label later shows 2026-12-15.
        picker.updateDate(2026, Calendar.DECEMBER, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming reloads the figures for the one store and the new start date.
        filters.findViewById(R.id.sure_selected).performClick();
        // 人民路店 from 2 to 15 December: 1350 + 580 + 1100 + 720.
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.contains("3750");) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(report.getWindow().getDecorView(), texts);
        }
        // The header must show the chosen store and both dates, beside the total sales and the 生鲜
        // part.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("人民路店", "2026-12-02 2026-12-15", "销售额", "3750", "生鲜", "2450")));
    }

    @Test
    public void aTableReportsStoreAndDatesChosenByFingerNarrowItsCategories() throws Exception {
        ReportActivity report = open("品类销售明细", "SALECATE", "生鲜", "6500");
        // 滨江店 from 2 to 3 December sells 1950 + 830 = 2780. 生鲜's share is 1950 / 2780 = 0.7014,
        // shown as 70.1, and 日化's is 830 / 2780 = 0.2986, shown as 29.9.
        filter(report, "滨江店", 2, 3);
        // 滨江店 on 2 and 3 December: 生鲜 950 + 1000, 日化 450 + 380.
        waitForTexts(report, "滨江店", "2026-12-02 2026-12-03", "生鲜", "1950", "128", "70.1", "日化", "830", "40", "29.9");
    }

    @Test
    public void theGoodsPickersChoiceNarrowsTheFiguresToItsSales() throws Exception {
        ReportActivity report = open("门店销售概览", "SALESUM", "9630");
        report.findViewById(R.id.rltShopPerformHeadRoot).performClick();
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = filters.findViewById(R.id.tree_scroll_rv);
        // Idling lets the filter rows be laid out, so they exist and have positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View goodsRow = null;
        // The 商品 row is the first row that holds an edit_search field. Its top marks where its
        // header sits above it.
        for (int i = 0; i < rows.getChildCount() && goodsRow == null; i++) {
            goodsRow = rows.getChildAt(i).findViewById(R.id.edit_search) != null ? rows.getChildAt(i) : null;
        }
        // A tap on the right of the 商品 row's header (where the headers are once drawn) opens the goods picker.
        rows.draw(new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap. The point is 5 px in from
        // the right edge and 5 px above the row's top, inside the header band.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rows.getWidth() - 5, goodsRow.getTop() - 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rows.getWidth() - 5, goodsRow.getTop() - 5, 0));
        ArrayList<View> found = new ArrayList<>();
        // The picker fills from the backend, so this polls its popup until 西瓜 is shown.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && found.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(found, "西瓜", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker writes its choice into the 商品 row's search field.
        assertEquals("西瓜", ((EditText) goodsRow.findViewById(R.id.edit_search)).getText().toString());
        filters.findViewById(R.id.sure_selected).performClick();
        // 西瓜 sold on the 1st and 3rd at 人民路店 and on the 2nd at 滨江店: 1200 + 1100 + 950.
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.contains("3250");) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(report.getWindow().getDecorView(), texts);
        }
        // With only 西瓜 counted, 日化 has no sales and its row must not show at all.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("销售额", "3250")) && !texts.contains("日化"));
    }

    @Test
    public void theLandscapeTreeMenuListsTheLevelsDrilledIntoAndGoesBackToOne() throws Exception {
        ReportShowActivity land = openLandscape("品类销售明细", "SALECATE", "生鲜", "6500");
        // Starts with the first level's table. Each drill replaces land.panelView with the new
        // level's view.
        List<ScorllablePanelView> levels = new ArrayList<>(Arrays.asList(land.panelView));
        for (String row : new String[]{"生鲜", "日化"}) {   // drills into 生鲜's row, then into 日化's on the level it opens
            tapRow(land, row);
            // Waits until the drill has swapped in a new table, then adds that table as the next
            // level.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && land.panelView == levels.get(levels.size() - 1);) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            levels.add(land.panelView);
        }
        Backend.tap(land.findViewById(R.id.excel_tree_img));
        // The tree menu lists 回到首页 and then one row per drilled level, in drill order.
        ListView menu = (ListView) land.landMenuWin.getContentView();
        List<String> rows = new ArrayList<>();
        shown(menu, rows);
        assertEquals(Arrays.asList("回到首页", "生鲜", "日化"), rows);
        Backend.tap(menu.getChildAt(1));   // back to 生鲜's level: its table shows again, the deeper one is gone
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && land.panelView != levels.get(1);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        waitForTexts(land, "生鲜", "6500", "日化", "3130");
        // After going back, the stack holds two sets of parameters: the first level's and 生鲜's.
        // The third level's table has been detached from the screen.
        assertTrue(!land.landMenuWin.isShowing() && land.paramStack.size() == 2 && levels.get(2).getParent() == null);
        assertTrue(land.panelView == levels.get(1) && levels.get(1).isShown());
    }

    @Test
    public void theLandscapeReportsFirstPageGoesToTheNextByFinger() throws Exception {
        // 品类销售排行 shows one category a page: 生鲜 on the first, 日化 on the second.
        ReportShowActivity land = openLandscape("品类销售排行", "SALERANK", "生鲜", "6500");
        // With one category a page, the next page shows 日化 in place of 生鲜.
        Backend.tap(land.findViewById(R.id.next_page));
        waitForTexts(land, "日化", "3130");
        List<String> texts = new ArrayList<>();
        shown(land.getWindow().getDecorView(), texts);
        // The new page replaces the old one, so the first page's category must not show.
        assertTrue(texts.toString(), !texts.contains("生鲜"));
    }

    @Test
    public void theLandscapeReportsLoadMoreAddsTheNextPageBelowTheFirst() throws Exception {
        ReportShowActivity land = openLandscape("品类销售排行", "SALERANK", "生鲜", "6500");
        // Loading more keeps the first page and adds 日化 below it, so both rows show in that order.
        Backend.tap(land.findViewById(R.id.show_page_root));
        waitForRows(land, "生鲜", "日化");
    }

    @Test
    public void aDrilledLandscapeReportsFilterGoesBackToTheFirstLevel() throws Exception {
        ReportShowActivity land = openLandscape("品类销售明细", "SALECATE", "生鲜", "6500");
        ScorllablePanelView first = land.panelView;
        tapRow(land, "生鲜");
        // Waits until the drill has replaced the first table.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && land.panelView == first;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        Backend.tap(land.findViewById(R.id.excel_screening_img));   // once drilled, 筛选 offers to reset to the first level
        assertTrue(land.notifyWin.isShowing());
        // Confirming the notice takes the screen back to the first level.
        Backend.tap(land.notifyWin.getContentView().findViewById(R.id.notify_sure_btn));
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && land.panelView != first;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        waitForTexts(land, "生鲜", "6500", "日化", "3130");
        // Only the first level's parameters stay on the stack, and the original table is shown
        // again.
        assertTrue(!land.notifyWin.isShowing() && land.paramStack.size() == 1 && land.panelView == first && first.isShown());
    }

    @Test
    public void aLandscapeTablesColumnTitleSortsItsRowsOneWayThenTheOther() throws Exception {
        synchronized (server.store()) {   // a third category, the least by its sales and the most by its customers
            server.store().table("reportsSales").add(new JsonParser().parse(
                    "{\"storeId\": \"S002\", \"date\": \"2026-12-02\", \"cateId\": \"C03\", \"cateName\": \"食品\", \"amount\": 900, \"customers\": 500}"));
        }
        // The new category sells 900 against 500 customers. It is last by sales and first by
        // customers.
        ReportShowActivity land = openLandscape("品类销售明细", "SALECATE", "生鲜", "6500", "食品", "900");
        waitForRows(land, "生鲜", "日化", "食品");   // by the sales, downwards
        ArrayList<View> title = new ArrayList<>();
        // Finds the 客流 column title in the table now shown.
        land.panelView.findViewsWithText(title, "客流", View.FIND_VIEWS_WITH_TEXT);
        Backend.tap(title.get(0));
        waitForRows(land, "食品", "生鲜", "日化");   // 500, 433 and 153 customers
        // The list is cleared because findViewsWithText appends, and the title is found again in
        // the table rebuilt after the sort.
        title.clear();
        land.panelView.findViewsWithText(title, "客流", View.FIND_VIEWS_WITH_TEXT);
        Backend.tap(title.get(0));
        // The second tap reverses the order, to 153, 433 and then 500 customers.
        waitForRows(land, "日化", "生鲜", "食品");
    }

    /** Waits until the landscape table lists the rows of these names in this order. */
    private static void waitForRows(ReportShowActivity land, String... names) throws InterruptedException {
        // The check narrows each snapshot in place. The list returned therefore holds only the
        // given names, in the order shown.
        List<String> rows = waitForShown(land.panelView, shown -> {
            shown.retainAll(Arrays.asList(names)); // just the rows' names, in the order shown
            return shown.equals(Arrays.asList(names));
        });
        // Compares the order too, so a right set of rows in the wrong order fails.
        assertEquals(Arrays.asList(names), rows);
    }
}

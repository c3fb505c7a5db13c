/*
 * Robolectric tests cover the analysis tab's report search, the history of opened reports and the
 * screens that a found report opens, all against a stub backend. setUp signs in, opens the tab and
 * polls for up to 10 s until its report tree has filled mainItems. search types into the tab's
 * field, fires the search action and polls for the search fragment's result list. opensWith builds
 * the started ReportActivity from its intent and collects every shown TextView until all the
 * expected texts appear. The h2000dp qualifier gives a tall window, so a ListView creates child
 * views for more of its rows, and shown() can only find views that exist.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;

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

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 看盘 tab's search by report name and its history of opened reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchAnalysisItemFragmentTest {

    private HomeActivity home;
    private AnalysisFragment tab;

    /** Signed in, on home's 看盘 tab once its report tree has come. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabAnalysis).performClick();
        tab = home.mainFragment.getAnalysisFragment();
        // The loop ends quietly after 10 s; if the tree never came, the tests fail later, on the
        // empty tab.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && tab.mainItems.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Types the text into the tab's search field and searches; returns the results' list once it has settled. */
    private ListView search(String text) throws InterruptedException {
        tab.edtSearch.setText(text);
        // This acts as the keyboard's search key.
        tab.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (results == null || results.getAdapter() == null);) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The fragment is added only after the looper runs, so it is looked up afresh each
            // round; if no list appears in 10 s, null is returned.
            SearchAnalysisItemFragment found = (SearchAnalysisItemFragment) home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment");
            results = found == null || found.getView() == null ? null : found.getView().findViewById(R.id.lstvSearch);
        }
        return results;
    }

    /** Opens the report screen that the tap started; waits until it shows the texts. */
    private void opensWith(String... expected) throws InterruptedException {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the report activity is built from that
        // intent here.
        View screen = Robolectric.buildActivity(ReportActivity.class, next).setup().get().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !texts.containsAll(Arrays.asList(expected));) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // The texts are collected anew each round, so they reflect the screen as it is now.
            texts.clear();
            shown(screen, texts);
        }
        assertTrue(texts + " lacks " + Arrays.asList(expected), texts.containsAll(Arrays.asList(expected)));
    }

    /** Where the list holds the report (the history keeps earlier tests' reports too), or -1. */
    private static int position(ListView list, String name) {
        // A linear scan by report name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Data) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static void shown(View view, List<String> texts) {
        // Buttons and edit fields are TextViews too, so their texts count as well, but only while
        // shown.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void searchFindsAReportByNameAndTheOpenedOneIsInTheHistory() throws Exception {

        ListView results = search("趋势");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("销售趋势图", ((Data) results.getAdapter().getItem(0)).getName());
        // The no-result message stays hidden when something is found.
        assertEquals(false, home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment").getView().findViewById(R.id.report_error_txtv).isShown());
        shadowOf(results).performItemClick(0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        // home.reportItem holds the report that was just opened, which the history then records.
        assertEquals("销售趋势图", home.reportItem.mainName);

        Backend.tap(home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment").getView().findViewById(R.id.seach_back));
        Backend.tap(tab.getView().findViewById(R.id.imgvHistory));
        ListView history = home.getSupportFragmentManager().findFragmentByTag("HistoryItemFragment").getView().findViewById(R.id.lstvItems_history);
        assertTrue(position(history, "销售趋势图") >= 0);
    }

    @Test
    public void searchForANameNoReportHasSaysSo() throws Exception {
        ListView results = search("利润");
        assertEquals(0, results.getAdapter().getCount());
        TextView message = home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment").getView().findViewById(R.id.report_error_txtv);
        assertEquals("无搜索结果", message.getText().toString());
        assertEquals(true, message.isShown());
    }

    @Test
    public void anAnalysePageOpensFromSearchAndFromTheHistoryWithItsFigures() throws Exception {
        // 实时业绩 asks no dates: the sales of zhangwei's two stores on every day.
        shadowOf(search("实时业绩")).performItemClick(0);
        // 9630 is the total sales of both stores and 6500 one category's share, as the page shows
        // them.
        opensWith("实时业绩", "销售额", "9630", "生鲜", "6500");

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.imgvHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = home.getSupportFragmentManager().findFragmentByTag("HistoryItemFragment").getView().findViewById(R.id.lstvItems_history);
        // The history keeps reports from earlier tests too, so the row is found by name, not by
        // position.
        shadowOf(history).performItemClick(position(history, "实时业绩"));
        opensWith("实时业绩", "销售额", "9630", "生鲜", "6500");
    }

    @Test
    public void theGoodsExceptionSummaryFoundBySearchLoadsItsPage() throws Exception {
        shadowOf(search("汇总")).performItemClick(0);
        WebView page = null;
        // The summary is a web page; the test polls until the fragment's WebView has loaded a URL.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (page == null || shadowOf(page).getLastLoadedUrl() == null);) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            CommondityAbnormalAnalysisFragment summary = (CommondityAbnormalAnalysisFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityAbnormalAnalysisFragment");
            page = summary == null || summary.getView() == null ? null : summary.getView().findViewById(R.id.wbvCommondity);
        }
        // The page's address is the base URL in AppConstants.lastResponse plus the summary page's
        // path.
        assertEquals(AppConstants.lastResponse + "SQAppH5/H5/analyse-summary-1.html", shadowOf(page).getLastLoadedUrl());
    }
}

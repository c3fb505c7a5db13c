package com.telnobex.sq.sh.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 看盘 tab's search by report name and its history of opened reports. */
@RunWith(RobolectricTestRunner.class)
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
        for (int i = 0; i < 500 && tab.mainItems.isEmpty(); i++) {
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
        tab.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = null;
        for (int i = 0; i < 300 && (results == null || results.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            SearchAnalysisItemFragment found = (SearchAnalysisItemFragment) home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment");
            results = found == null || found.getView() == null ? null : found.getView().findViewById(R.id.lstvSearch);
        }
        return results;
    }

    @Test
    public void searchFindsAReportByNameAndTheOpenedOneIsInTheHistory() throws Exception {

        ListView results = search("趋势");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("销售趋势图", ((Data) results.getAdapter().getItem(0)).getName());
        shadowOf(results).performItemClick(0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("销售趋势图", home.reportItem.mainName);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.imgvHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = home.getSupportFragmentManager().findFragmentByTag("HistoryItemFragment").getView().findViewById(R.id.lstvItems_history);
        assertEquals("销售趋势图", ((Data) history.getAdapter().getItem(0)).getName());
    }

    @Test
    public void searchForANameNoReportHasSaysSo() throws Exception {
        ListView results = search("利润");
        assertEquals(0, results.getAdapter().getCount());
        TextView message = home.getSupportFragmentManager().findFragmentByTag("SearchAnalysisItemFragment").getView().findViewById(R.id.report_error_txtv);
        assertEquals("无搜索结果", message.getText().toString());
        assertEquals(true, message.isShown());
    }
}

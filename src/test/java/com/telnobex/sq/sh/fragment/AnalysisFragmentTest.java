package com.telnobex.sq.sh.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.model.ReportParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's 看盘 tab: the signed-in user's report tree from the stand-in; a tapped report opens and comes first in 常用. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisFragmentTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The names of the entries that the tab's lists show. */
    private static List<String> names(List<Data> entries) {
        List<String> names = new ArrayList<>();
        for (Data entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void reportTreeListsTheCompanysReportsOpensOneAndPutsTheOpenedFirst() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabAnalysis).performClick();
        AnalysisFragment tab = home.mainFragment.getAnalysisFragment();
        for (int i = 0; i < 500 && tab.mainItems.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListView categories = tab.getView().findViewById(R.id.lstvAnalysisMainItems);
        GridView reports = tab.getView().findViewById(R.id.grdvAnalysisSubItems);
        assertEquals(Arrays.asList("常用", "销售分析", "库存分析"), names(tab.mainItems));

        shadowOf(categories).performItemClick(2);
        assertEquals(Arrays.asList("缺货预警"), names(tab.subItems));
        shadowOf(categories).performItemClick(1);
        List<String> sales = names(tab.subItems);
        assertTrue(sales.toString(), sales.containsAll(Arrays.asList("门店销售日报", "门店销售概览", "品类销售明细", "销售趋势图")));
        shadowOf(categories).performItemClick(1);
        shadowOf(reports).performItemClick(sales.indexOf("销售趋势图"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ReportParam opened = (ReportParam) home.reportItem;
        assertEquals("销售趋势图", opened.mainName);
        assertEquals("AskApp/SALETREND", opened.reportUrl);

        // Back on the tab after another one: 常用 lists the opened report first.
        home.findViewById(R.id.tabCommondity).performClick();
        home.findViewById(R.id.tabAnalysis).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(categories).performItemClick(0);
        assertEquals("销售趋势图", names(tab.subItems).get(0));
    }
}

package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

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

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens the report with the extras HomeActivity puts for an "AskApp" address; waits until the screen shows the texts. */
    private ReportActivity open(String name, String uid, String... expected) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("RptName", name);
        bundle.putString("RptUID", uid);
        bundle.putString("RptUrl", "AskApp/" + uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("data", bundle);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.containsAll(Arrays.asList(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            texts.clear();
            shown(report.getWindow().getDecorView(), texts);
        }
        assertTrue(texts + " lacks " + Arrays.asList(expected), texts.containsAll(Arrays.asList(expected)));
        return report;
    }

    private static void shown(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void detailReportShowsTheFiguresTheTrendAndTheCategoriesOfTheUsersStores() throws Exception {
        // Both stores, 1 to 3 December: 5550 + 4080 of sales, 586 customers; 生鲜 6500 is 67.5% of it.
        open("门店销售概览", "SALESUM", "门店销售概览", "销售额", "9630", "客流", "586", "生鲜", "6500", "67.5", "日化", "3130", "32.5");
    }

    @Test
    public void tableReportListsEachCategorysSalesCustomersAndShare() throws Exception {
        open("品类销售明细", "SALECATE", "销售额", "客流", "占比%", "生鲜", "6500", "433", "67.5", "日化", "3130", "153", "32.5");
    }

    @Test
    public void chartReportSumsUpAndTablesTheDays() throws Exception {
        open("销售趋势图", "SALETREND", "3天销售额9630元，客流586人", "每日销售额", "2026-12-01", "3100", "2026-12-02", "3330", "2026-12-03", "3200");
    }

    @Test
    public void reportWithoutParametersShowsTheErrorPage() throws Exception {
        open("缺货预警", "STOCKOUT", "缺货预警", "报表偷溜去火星，正在回来的路上！\nError 003");
    }
}

package com.telnobex.sq.sh.fragment;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.KeywordDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commodity tab (货品) and the screens it opens, against the backend stand-in, signed in as zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class CommondityFragmentTest {

    private HomeActivity home;

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void commodityTabShowsTheDefaultGroupsFiguresAndGoods() throws Exception {
        CommondityFragment page = openTab();
        assertEquals("我的关注", page.txtvComfixName.getText().toString());
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        // Yesterday's sales of the three followed goods over 人民路店 and 滨江店.
        assertEquals("119.00", group.txtvSaleCountValue.getText().toString());
        List<String> names = new ArrayList<>();
        for (Object row : group.items) {
            names.add(((FoucsCruIndexList) row).getGoodsName());
        }
        assertEquals(Arrays.asList("农夫山泉矿泉水550ml", "康师傅红烧牛肉面", "伊利纯牛奶250ml"), names);
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheKeywordInHistoryUntilCleared() throws Exception {
        CommondityFragment page = openTab();
        page.imgvSearch.performClick();
        settle();
        SearchCommondityFragment search = (SearchCommondityFragment) home.getSupportFragmentManager().findFragmentByTag("SearchCommondityFragment");
        // The hot goods: yesterday's best sellers.
        assertEquals("鸡腿便当", search.hotCommodities.get(0).getGoodsName());
        search.edtSearch.setText("可乐");
        search.search_tv.performClick();
        settle();
        CommonditySearchResultFragment result = (CommonditySearchResultFragment) home.getSupportFragmentManager().findFragmentByTag("CommonditySearchResultFragment");
        assertEquals(1, result.lstvCommondity.getAdapter().getCount());
        assertEquals("可口可乐330ml", ((com.telnobex.sq.bean.respone.commondityinfobyidorname.Data) result.lstvCommondity.getAdapter().getItem(0)).getGoodsName());

        home.onBackPressed();
        settle();
        assertEquals(Arrays.asList("可乐"), search.searchRecords);
        search.txtvSearchRecordTittle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, search.txtvSearchRecordTittle.getWidth() - 1, 1, 0));
        assertEquals(0, search.searchRecords.size());
        assertEquals(0, KeywordDb.getInstance().listKeywords(home, "jaaintsq.db", "table_HotCommonditySearch").size());
    }

    @Test
    public void detailShowsTheGoodsFiguresAndEachStoresSalesAndPurchases() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        settle();
        CommondityDetailFragment detail = (CommondityDetailFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityDetailFragment");
        assertEquals("农夫山泉矿泉水550ml", detail.txtvCommondityInfo.getText().toString());
        String shown = screenText();
        // Yesterday's sales value over both stores, its last seven days and each store's row.
        assertTrue(shown, shown.contains("92.00"));
        assertTrue(shown, shown.contains("人民路店") && shown.contains("62.00"));
        home.findViewById(R.id.btnBranchShopProcurement).performClick();
        settle();
        shown = screenText();
        assertTrue(shown, shown.contains("滨江店") && shown.contains("144.00"));
    }

    @Test
    public void analysisShowsTheShopsSalesAndEachDepartmentsCategories() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        settle();
        String shown = screenText();
        // Yesterday's sales of both stores, and the fresh department's share.
        assertTrue(shown, shown.contains("1306.80") && shown.contains("340.00"));
        home.findViewById(R.id.btnFresh).performClick();
        settle();
        shown = screenText();
        assertTrue(shown, shown.contains("水果") && shown.contains("红富士苹果"));
    }

    @Test
    public void risingGoodsOpenFromTheAnalysisAsTheRiseList() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        settle();
        screenText();
        home.findViewById(R.id.rltMoreIncInfoRoot).performClick();
        settle();
        String shown = screenText();
        assertTrue(shown, shown.contains("商品销售增幅榜") && shown.contains("乐事薯片原味"));
        assertFalse(shown, shown.contains("维达抽纸三层"));
    }

    /** Home as login leaves it, on the commodity tab once its groups have loaded. */
    private CommondityFragment openTab() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tabCommondity).performClick();
        settle();
        return (CommondityFragment) home.mainFragment.fragments.get(1);
    }

    /** The texts the screen shows, laid out tall enough for every list row. */
    private String screenText() {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        StringBuilder texts = new StringBuilder();
        List<View> views = new ArrayList<>(Collections.singletonList(root));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('|');
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return texts.toString();
    }

    /** Lets the main looper and the IO threads run a bounded while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

package com.telnobex.sq.sh.fragment;

import android.os.Looper;
import android.view.MotionEvent;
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
import java.util.List;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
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
        assertEquals("122.00", group.txtvSaleCountValue.getText().toString());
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
        assertEquals("伊利纯牛奶250ml", search.hotCommodities.get(0).getGoodsName());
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

    /** Lets the main looper and the IO threads run a bounded while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

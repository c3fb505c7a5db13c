package com.telnobex.sq.sh;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnobex.sq.sh.adapter.QuickCardAdapter;
import com.telnobex.sq.sh.fragment.QuickReportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Runs the main looper and the IO threads until the condition holds, or fails. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("the screen never got there", condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void quickReportShowsTheStoreOfTheChosenRoleAndLoadsMoreCards() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QuickReportFragment quick = (QuickReportFragment) home.mainFragment.fragments.get(0);
        View view = quick.getView();
        ViewPager heads = view.findViewById(R.id.head_ry);
        until(() -> heads.getChildCount() == 3);
        assertEquals("52380.50", text(heads, R.id.txtvProductEffectValue));
        assertEquals("上月同期 48210", text(heads, R.id.txtvLastMonthValue));
        assertEquals(3, heads.getAdapter().getCount());
        RecyclerView cards = view.findViewById(R.id.twvReport);
        until(() -> cards.getAdapter() != null);
        assertEquals(6, ((QuickCardAdapter) cards.getAdapter()).cards.size());
        synchronized (server.store()) {
            assertEquals("zhangwei", server.store().table("homeLoginLogs").get(0).getAsJsonObject().get("loginName").getAsString());
        }

        // Load more shows the held cards, then asks for page 2.
        quick.onLoadmore(null);
        quick.onLoadmore(null);
        until(() -> ((QuickCardAdapter) cards.getAdapter()).cards.size() == 8);
        assertEquals("促销销售", ((QuickCardAdapter) cards.getAdapter()).cards.get(7).getTabloidName());

        // Another role is another store, with its own figures.
        assertEquals("店长 人民路店", text(view, R.id.toggle_tv));
        view.findViewById(R.id.toggle_tv).performClick();
        PopupWindow roles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = roles.getContentView().findViewById(R.id.login_compy_lv);
        shadowOf(list).performItemClick(1);
        until(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()) && heads.getChildCount() == 2 && text(heads, R.id.txtvProductEffectValue).equals("31875"));
        assertEquals("督导 滨江店", text(view, R.id.toggle_tv));
    }
}

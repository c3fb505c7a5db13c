package com.telnobex.sq.sh.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralCardFragmentTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // As FindFragment opens the integral card tile (code APPJFKXZS).
        ActionEvent open = new ActionEvent(16);
        open.data = "积分卡助手";
        home.onHelperReady(open);
        waitFor(() -> cards() != null && cards().getView() != null && card(0).getView() != null);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theCompanysProjectsMineMyPointsTheirBillAndAProjectsDetail() throws Exception {
        assertEquals("积分卡助手", text(cards().getView(), R.id.txtvTitle));
        ListView projects = card(0).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(projects) == 2);
        assertEquals("会员日促销方案", text(row(projects, 0), R.id.integral_txtv1));
        assertEquals("250", text(row(projects, 1), R.id.integral_txtv2));

        card(0).getView().findViewById(R.id.card_scd).performClick();
        waitFor(() -> rows(projects) == 1 && "会员日促销方案".equals(text(row(projects, 0), R.id.integral_txtv1)));

        ListView points = card(2).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(points) == 2);
        assertEquals("生鲜损耗改善", text(row(points, 1), R.id.integral_txtv2));
        assertEquals("50", text(row(points, 1), R.id.integral_txtv3));
        card(2).getView().findViewById(R.id.card_thr).performClick();
        waitFor(() -> rows(points) == 3 && "转赠".equals(text(row(points, 0), R.id.integral_label)));

        // The first project's detail: its reward and who holds its points.
        card(0).getView().findViewById(R.id.card_fst).performClick();
        waitFor(() -> rows(projects) == 2);
        row(projects, 0).findViewById(R.id.integral_txtv3).performClick();
        waitFor(() -> detail() != null && detail().getView() != null && "会员日促销方案".equals(text(detail().getView(), R.id.detail_name)));
        assertEquals(1, rows(detail().getView().findViewById(R.id.detail_dsc_lv)));
        assertEquals(1, rows(detail().getView().findViewById(R.id.detail_dsc_lvs)));
    }

    private IntegralCardFragment cards() {
        return (IntegralCardFragment) home.getSupportFragmentManager().findFragmentByTag("IntegralCardFragment");
    }

    private IntegralCardDetail detail() {
        return (IntegralCardDetail) home.getSupportFragmentManager().findFragmentByTag("IntegralCardDetail");
    }

    private IntCardItemFragment card(int tab) {
        return (IntCardItemFragment) cards().fragments.get(tab);
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

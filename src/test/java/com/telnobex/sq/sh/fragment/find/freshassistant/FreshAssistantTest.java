package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreshAssistantTest {

    private StubServer server;
    private Assistant_FreshActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        // As the find hub's APPSXGJ tile opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_FreshActivity.class).putExtra("name", "生鲜助手");
        activity = Robolectric.buildActivity(Assistant_FreshActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void singleItemCollectionListsTheStoresGoodsAndSavesASheet() throws Exception {
        assertEquals("生鲜助手", ((TextView) activity.findViewById(R.id.txtvTitle)).getText().toString());
        tile(0);
        ListView goods = activity.findViewById(R.id.fresh_lv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        assertEquals("1/2", text(goods, 0, R.id.shop_count_tv));
        assertEquals("1.西瓜", text(goods, 0, R.id.name_tv));
        assertEquals("2.菠萝", text(goods, 1, R.id.name_tv));

        // 菠萝 is carried by 人民路店 alone: its collection opens straight away.
        goods.performItemClick(goods.getAdapter().getView(1, null, goods), 1, 1);
        waitFor(() -> activity.findViewById(R.id.fresh_rv) != null && ((RecyclerView) activity.findViewById(R.id.fresh_rv)).getAdapter() != null);
        RecyclerView rows = activity.findViewById(R.id.fresh_rv);
        assertEquals("人民路店", ((TextView) activity.findViewById(R.id.shop_name_tv)).getText().toString());
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_sum)).setText("10");
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_weight)).setText("2.5");
        activity.findViewById(R.id.sava_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            JsonObject sheet = server.store().find("freshSheets", "goodsuid", "FG02");
            assertEquals("S001", sheet.get("storeid").getAsString());
            assertEquals(10, sheet.get("chgNumTotal").getAsInt());
            assertEquals(0.25, sheet.get("chgRateTotal").getAsDouble(), 0.001);
        }
        // The list refreshes: 菠萝 is collected now.
        waitFor(() -> "已采集".equals(text(goods, 1, R.id.shop_count_tv)));
    }

    private void tile(int position) {
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("screen didn't show what the stand-in answered", condition.getAsBoolean());
    }
}

package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_DataManageActivityTest {

    private StubServer server;
    private Assistant_DataManageActivity activity;
    private ListView records;

    /** Opens the settings list from the screen's grid, then the setting in the row. */
    @Before
    public void openSetting() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_DataManageActivity.class).putExtra("name", "数据管理");
        activity = Robolectric.buildActivity(Assistant_DataManageActivity.class, intent).setup().get();
        GridView entries = activity.findViewById(R.id.daily_cheked_gv);
        entries.performItemClick(null, 0, 0);
        ListView settings = fragmentView("DataSetFragment").findViewById(R.id.dataset_lv);
        waitFor(() -> settings.getAdapter() != null);
        assertEquals(2, settings.getAdapter().getCount());
        assertEquals("2记录", text(settings.getAdapter().getView(0, null, settings), R.id.is_set_tv1));
        settings.performItemClick(null, 1, 1); // 重点商品
        records = fragmentView("DataExplosiveFragment").findViewById(R.id.explosive_list);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's refresh ends while the user reads it
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private View fragmentView(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addedRecordIsRefusedWithoutItsCodeThenListed() throws Exception {
        fragmentView("DataExplosiveFragment").findViewById(R.id.txtvMore).performClick();
        View form = fragmentView("DataExploListFragment");
        ((EditText) form.findViewById(R.id.commondy_et)).setText("春节备货");
        form.findViewById(R.id.sure_btn).performClick();
        assertEquals("请输入商品编码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.commondy_id_et)).setText("690100009");
        form.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> records.isShown() && records.getAdapter().getCount() == 2);
        View added = records.getAdapter().getView(1, null, records);
        assertEquals("690100009", text(added, R.id.name_tv));
        assertEquals("春节备货", text(added, R.id.commondy_id_tv));
    }

    @Test
    public void recordShowsItsDetailThenIsChangedAndDeleted() throws Exception {
        records.performItemClick(null, 0, 0);
        View detail = fragmentView("DataExploListFragment");
        waitFor(() -> text(detail, R.id.commondy_tv).equals("冬季热销"));
        assertEquals("690100003", text(detail, R.id.commondy_id_tv));
        assertEquals("商品编码", text(detail, R.id.first_name_tv));

        detail.findViewById(R.id.more_action_rl).performClick();
        menu(0).performClick();
        ((EditText) detail.findViewById(R.id.commondy_et)).setText("节后清仓");
        detail.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> records.isShown() && text(records.getAdapter().getView(0, null, records), R.id.commondy_id_tv).equals("节后清仓"));

        records.performItemClick(null, 0, 0);
        View again = fragmentView("DataExploListFragment");
        waitFor(() -> text(again, R.id.commondy_tv).equals("节后清仓"));
        again.findViewById(R.id.more_action_rl).performClick();
        menu(1).performClick();
        waitFor(() -> records.isShown() && records.getAdapter().getCount() == 0);
        synchronized (server.store()) {
            assertNull(server.store().find("dataForms", "id", "3"));
        }
    }

    @Test
    public void theSettingsGoBackToTheGridByTheirOwnBackButton() throws Exception {
        activity.onBackPressed(); // the back key leaves the records for the settings
        View settings = fragmentView("DataSetFragment");
        waitFor(settings::isShown);
        Backend.tap(settings.findViewById(R.id.txtvTitle)); // it lies over the grid's own 返回
        assertTrue(settings.isShown());
        Backend.tap(settings.findViewById(R.id.rltBackRoot));
        GridView entries = activity.findViewById(R.id.daily_cheked_gv);
        waitFor(() -> entries.isShown() && activity.getSupportFragmentManager().findFragmentByTag("DataSetFragment") == null);
        assertFalse(activity.isFinishing());
    }

    private View menu(int item) {
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu.findViewById(R.id.win_lv);
        return items.getAdapter().getView(item, null, items).findViewById(R.id.win_btn);
    }
}

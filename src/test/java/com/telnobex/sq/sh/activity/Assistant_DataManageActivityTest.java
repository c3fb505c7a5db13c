/*
 * Robolectric tests that drive the data-management screen against a stub backend, with each test
 * starting from the same state. The setup starts the stub server and signs in. It then builds the
 * activity, opens the settings fragment from the first grid cell, and opens the records fragment
 * from the second setting, keeping its list in `records`. Tests then act through taps and clicks
 * and use `waitFor` to poll the main looper until the asynchronous responses have changed the
 * views. Results are checked in adapters, toasts, dialogs and popups, or in the stub server's
 * store, which is read only while holding its lock. Teardown stops the backend so the next test
 * starts a fresh one.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * Handle from `Backend.start()`, used only to read the stub store in assertions.
     */
    private StubServer server;
    private Assistant_DataManageActivity activity;
    /**
     * The records fragment's list, found in setup; tests later wait for it to be shown again and
     * check its adapter count after a form or detail closes.
     */
    private ListView records;

    /** Opens the settings list from the screen's grid, then the setting in the row. */
    @Before
    public void openSetting() throws Exception {
        // The backend must be running before the activity is built, because `setup()` resumes the
        // activity and its first requests go out right away.
        server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_DataManageActivity.class).putExtra("name", "数据管理");
        activity = Robolectric.buildActivity(Assistant_DataManageActivity.class, intent).setup().get();
        GridView entries = activity.findViewById(R.id.daily_cheked_gv);
        // `performItemClick` calls the grid's item listener directly, with no touch and no
        // pressed-state delay, so the fragment transaction is queued at once.
        entries.performItemClick(null, 0, 0);
        ListView settings = fragmentView("DataSetFragment").findViewById(R.id.dataset_lv);
        // The adapter is set only when the settings response arrives, so its absence means "still
        // loading".
        waitFor(() -> settings.getAdapter() != null);
        assertEquals(2, settings.getAdapter().getCount());
        // Row 0's count view must read "2记录", which shows the first setting's record count is
        // filled in from the backend.
        assertEquals("2记录", text(settings.getAdapter().getView(0, null, settings), R.id.is_set_tv1));
        settings.performItemClick(null, 1, 1); // 重点商品
        records = fragmentView("DataExplosiveFragment").findViewById(R.id.explosive_list);
        // Same loading signal as the settings list: the adapter stays null until the records of
        // the chosen setting come back.
        waitFor(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's refresh ends while the user reads it
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, each advancing the looper clock 20 ms and sleeping 10 ms of real
        // time so background threads can deliver, which gives at least 10 s of real waiting before
        // the final assert fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private View fragmentView(String tag) {
        // Idling first lets pending fragment transactions commit, otherwise `findFragmentByTag`
        // could still return null; a missing tag or a fragment without a view ends in a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A finger's tap once the view is drawn; a list row's click lands after its pressed state. */
    private void tap(View view) throws InterruptedException {
        // Waiting for a nonzero height ensures the view has been laid out and is visible before it
        // is touched.
        waitFor(() -> view.isShown() && view.getHeight() > 0);
        Backend.tap(view);
        // One second of looper time is more than the pressed-state delay, so the row's delayed
        // click and what it posts both run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(View root, int id) {
        // Throws if the id is absent or is not a TextView, which fails the test at the lookup
        // instead of at a later assert.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addedRecordIsRefusedWithoutItsCodeThenListed() throws Exception {
        // The add button in the records header opens the same form fragment that the detail uses.
        tap(fragmentView("DataExplosiveFragment").findViewById(R.id.txtvMore)); // 添加
        View form = fragmentView("DataExploListFragment");
        ((EditText) form.findViewById(R.id.commondy_et)).setText("春节备货");
        // With only the name filled in, saving is refused and the form stays open, as the toast
        // check below shows.
        tap(form.findViewById(R.id.sure_btn));
        assertEquals("请输入商品编码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.commondy_id_et)).setText("690100009");
        tap(form.findViewById(R.id.sure_btn));
        // The records list is shown again only after the form closes, and the count of 2 means the
        // list was reloaded with the new record appended at index 1.
        waitFor(() -> records.isShown() && records.getAdapter().getCount() == 2);
        View added = records.getAdapter().getView(1, null, records);
        // The row shows the entered code in `name_tv` and the entered name in `commondy_id_tv`.
        assertEquals("690100009", text(added, R.id.name_tv));
        assertEquals("春节备货", text(added, R.id.commondy_id_tv));
    }

    @Test
    public void recordShowsItsDetailThenIsChangedAndDeleted() throws Exception {
        // `getChildAt(0)` is the laid-out row, which exists because setup idled a full second
        // after the adapter arrived.
        tap(records.getChildAt(0));
        View detail = fragmentView("DataExploListFragment");
        waitFor(() -> text(detail, R.id.commondy_tv).equals("冬季热销"));
        assertEquals("690100003", text(detail, R.id.commondy_id_tv));
        assertEquals("商品编码", text(detail, R.id.first_name_tv));

        tap(detail.findViewById(R.id.more_action_rl)); // 更多
        tap(menu(0)); // 编辑
        ((EditText) detail.findViewById(R.id.commondy_et)).setText("节后清仓");
        tap(detail.findViewById(R.id.sure_btn));
        // The edit is confirmed only when the reloaded list's first row carries the new name, not
        // just when the form closes.
        waitFor(() -> records.isShown() && text(records.getAdapter().getView(0, null, records), R.id.commondy_id_tv).equals("节后清仓"));

        // Reopening the detail shows the name as the backend now returns it, which the delete step
        // then starts from.
        tap(records.getChildAt(0));
        View again = fragmentView("DataExploListFragment");
        waitFor(() -> text(again, R.id.commondy_tv).equals("节后清仓"));
        tap(again.findViewById(R.id.more_action_rl));
        tap(menu(1)); // 删除
        waitFor(() -> records.isShown() && records.getAdapter().getCount() == 0);
        // The store is read under its own lock, as in every store check in these tests; id "3" is
        // the record that row 0 opened.
        synchronized (server.store()) {
            assertNull(server.store().find("dataForms", "id", "3"));
        }
    }

    @Test
    public void theSettingsGoBackToTheGridByTheirOwnBackButton() throws Exception {
        activity.onBackPressed(); // the back key leaves the records for the settings
        View settings = fragmentView("DataSetFragment");
        // A method reference works as the supplier here: the wait ends once the settings
        // fragment's view is visible again.
        waitFor(settings::isShown);
        Backend.tap(settings.findViewById(R.id.txtvTitle)); // it lies over the grid's own 返回
        // Tapping the title must leave the settings in place; only the back bar below may close
        // them.
        assertTrue(settings.isShown());
        Backend.tap(settings.findViewById(R.id.rltBackRoot));
        GridView entries = activity.findViewById(R.id.daily_cheked_gv);
        // The settings' back bar removes the fragment, so its tag lookup returns null and the grid
        // is visible again.
        waitFor(() -> entries.isShown() && activity.getSupportFragmentManager().findFragmentByTag("DataSetFragment") == null);
        // Going back closes only the fragment; the activity itself stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFormExplainsItsSettingThenItsBackShowsTheRecordsAgain() throws Exception {
        tap(fragmentView("DataExplosiveFragment").findViewById(R.id.txtvMore)); // 添加
        View form = fragmentView("DataExploListFragment");
        tap(form.findViewById(R.id.dsc_rl)); // 设置说明
        // The description opens as a dialog, and the latest dialog is that one.
        Dialog remark = ShadowDialog.getLatestDialog();
        assertEquals("需要每日关注的商品", ((TextView) remark.findViewById(R.id.content_tv)).getText().toString());
        tap(remark.findViewById(R.id.positiveButton)); // 我知道了
        tap(form.findViewById(R.id.rltBackRoot)); // 返回
        // Backing out of the form hides it and shows the same records list again, still starting
        // with the setting's existing record.
        waitFor(() -> !form.isShown() && records.isShown());
        assertEquals("690100003", text(records.getChildAt(0), R.id.name_tv));
    }

    @Test
    public void recordsGoBackToTheSettingsAndAnotherSettingsFilterKeepsItsRecordInEffect() throws Exception {
        tap(fragmentView("DataExplosiveFragment").findViewById(R.id.rltBackRoot)); // 返回
        ListView settings = fragmentView("DataSetFragment").findViewById(R.id.dataset_lv);
        // Leaving the records both shows the settings and hides `records`, which proves the back
        // bar replaced the fragment instead of stacking another on it.
        waitFor(() -> settings.isShown() && !records.isShown());
        settings.performItemClick(null, 0, 0); // 促销价维护
        ListView promotions = fragmentView("DataExplosiveFragment").findViewById(R.id.explosive_list);
        // The first setting has two records; the filter below must reduce that to one.
        waitFor(() -> promotions.getAdapter() != null && promotions.getAdapter().getCount() == 2);
        tap(fragmentView("DataExplosiveFragment").findViewById(R.id.rltShopPerformHeadRoot)); // 筛选
        // The filter opens as a popup window, so its views come from the shadow application's
        // latest popup, not the activity.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView sections = filter.findViewById(R.id.tree_scroll_rv); // 时间, 状态, 门店
        // Section rows are laid out asynchronously, and index 1 is read next, so at least two
        // children must exist.
        waitFor(() -> sections.getChildCount() > 1);
        RecyclerView states = sections.getChildAt(1).findViewById(R.id.rv_tree_shop);
        // The state section's inner list must have all four options laid out before option 1 is
        // tapped.
        waitFor(() -> states.getChildCount() == 4);
        ListView heads = filter.findViewById(R.id.lv_tree);
        tap(heads.getChildAt(1)); // 状态
        tap(states.getChildAt(1).findViewById(R.id.cb_select_tree)); // 已生效
        tap(filter.findViewById(R.id.sure_selected));
        // Only one promotion remains after the filter is confirmed, and its code is checked in the
        // assert below.
        waitFor(() -> promotions.getAdapter().getCount() == 1);
        assertEquals("690100001", text(promotions.getAdapter().getView(0, null, promotions), R.id.name_tv));
    }

    private View menu(int item) throws InterruptedException {
        // The menu is the latest popup, so this must run right after the tap that opened it.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu.findViewById(R.id.win_lv);
        // Both menu rows must be laid out; index 0 is edit and index 1 is delete, as the callers'
        // comments mark.
        waitFor(() -> items.getChildCount() == 2);
        return items.getChildAt(item).findViewById(R.id.win_btn);
    }
}

/*
 * Drives the fresh-goods assistant screen end to end under Robolectric against an in-process stub
 * server: each test starts the server, signs a user in, opens the activity, taps through its
 * tiles, menus, popups and dialogs, and then checks both what the top page shows and which rows
 * the server's store now holds. The helpers share two fields, the server and the activity. find
 * and text always read the page at the end of the activity's backStack, so any step that opens or
 * closes a page changes what every later lookup sees. Answers arrive after a tap returns, so steps
 * are synchronised by polling with waitFor, which advances the main looper between checks.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreshAssistantTest {

    /**
     * Set in setUp from Backend.start; tests read and change its store directly, always inside a
     * synchronized block on that store.
     */
    private StubServer server;
    /**
     * Replaced in the message test by the activity a message starts, so find and text must always
     * go through this field and never a local copy.
     */
    private Assistant_FreshActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server must run before the activity is built, because the activity may already ask
        // it for data during setup.
        server = Backend.start();
        // The signed-in user decides which menus, claims and counts the server answers with; some
        // tests sign in again as another user before opening a tile.
        Backend.signIn("zhangwei");
        // As the find hub's APPSXGJ tile opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_FreshActivity.class).putExtra("name", "生鲜助手");
        // setup() runs the activity through create, start and resume, so the tile grid exists as
        // soon as get() returns.
        activity = Robolectric.buildActivity(Assistant_FreshActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp starts a fresh server and store.
        Backend.stop();
    }

    @Test
    public void singleItemCollectionListsTheStoresGoodsAndSavesASheet() throws Exception {
        // The title comes from the "name" extra put on the intent in setUp.
        assertEquals("生鲜助手", ((TextView) activity.findViewById(R.id.txtvTitle)).getText().toString());
        tile(0);
        ListView goods = find(R.id.fresh_lv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        // The first row's store count reads as one of two, matching the first goods being carried
        // by two stores.
        assertEquals("1/2", text(goods, 0, R.id.shop_count_tv));
        assertEquals("1.西瓜", text(goods, 0, R.id.name_tv));
        assertEquals("2.菠萝", text(goods, 1, R.id.name_tv));

        // 菠萝 is carried by 人民路店 alone: its collection opens straight away.
        goods.performItemClick(goods.getAdapter().getView(1, null, goods), 1, 1);
        // Polled because the collection page's list gets its adapter only after the server's
        // answer.
        waitFor(() -> find(R.id.fresh_rv) != null && ((RecyclerView) find(R.id.fresh_rv)).getAdapter() != null);
        RecyclerView rows = find(R.id.fresh_rv);
        assertEquals("人民路店", text(R.id.shop_name_tv));
        // Without a measure and layout pass the RecyclerView creates no children, and getChildAt
        // would return null.
        lay(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_sum)).setText("5");
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_weight)).setText("1.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_sum)).setText("6");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_weight)).setText("2.1");
        // A weight left at its point alone is no group: neither counted nor saved.
        ((EditText) rows.getChildAt(2).findViewById(R.id.input_sum)).setText("3");
        ((EditText) rows.getChildAt(2).findViewById(R.id.input_weight)).setText(".");
        // The keyboard shortens the list, and a scroll down and back shows its rows again.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Laying the list out at 200 high instead of 2000 leaves only some rows on screen, so the
        // scroll below recycles and rebinds them.
        rows.layout(0, 0, 480, 200);
        rows.scrollBy(0, 2000);
        // Scrolling back rebinds the first rows, and the assertions below check that the typed
        // values survive the rebinding.
        rows.scrollBy(0, -2000);
        lay(rows);
        // Worked example: the two complete groups give 5 + 6 = 11 pieces and 1.5 + 2.1 = 3.6 kg,
        // while the third row's "." weight adds nothing.
        assertEquals("已完成2组，共11个，总重量3.6kg", text(R.id.is_over_tv));
        find(R.id.sava_btn).performClick();
        // The save asks for confirmation first, and only the dialog's positive button sends the
        // sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S001", stored("freshSheets", "goodsuid", "FG02", "storeid"));
        assertEquals("11", stored("freshSheets", "goodsuid", "FG02", "chgNumTotal"));
        // The rate saved is total weight over total pieces: 3.6 / 11 = 0.327 to three places.
        assertEquals("0.327", stored("freshSheets", "goodsuid", "FG02", "chgRateTotal"));
        // The list refreshes: 菠萝 is collected now.
        waitFor(() -> "已采集".equals(text(goods, 1, R.id.shop_count_tv)));
        // 西瓜 is carried by both stores: the store is chosen first.
        goods.performItemClick(null, 0, 0);
        // When the goods is carried by more than one store, the click opens a popup of stores
        // instead of the collection page.
        ListView shops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.login_compy_lv);
        assertEquals(2, shops.getAdapter().getCount());
        // Row 1 is the second store, which the next line expects to see as the page's store name.
        shops.performItemClick(null, 1, 1);
        waitFor(() -> "滨江店".equals(text(R.id.shop_name_tv)));
        // Half a kilo typed as ".5" shows its point alone first; the average is all the weight over all the pieces.
        waitFor(() -> ((RecyclerView) find(R.id.fresh_rv)).getAdapter() != null);
        RecyclerView more = find(R.id.fresh_rv);
        // The new collection page's list needs its own layout pass before its rows can be typed
        // into.
        lay(more);
        ((EditText) more.getChildAt(0).findViewById(R.id.input_sum)).setText("4");
        EditText weight = more.getChildAt(0).findViewById(R.id.input_weight);
        weight.setText(".");
        // Setting "." and then appending "5" mimics typing key by key, so the page first sees a
        // weight that is only a point.
        weight.append("5");
        ((EditText) more.getChildAt(1).findViewById(R.id.input_sum)).setText("2");
        ((EditText) more.getChildAt(1).findViewById(R.id.input_weight)).setText("1.5");
        // Worked example: weights 0.5 + 1.5 = 2 kg over 4 + 2 = 6 pieces gives 0.333.
        assertEquals("0.333", text(R.id.avrage_tv));   // 2 kg over 6, not the mean of the running ratios (0.229)
    }

    @Test
    public void purchaserRejectsAClaimOfTheWeek() throws Exception {
        ListView claims = openFirstClaim();
        // The claims this purchaser checks: not the one handed to another purchaser.
        assertEquals(2, claims.getAdapter().getCount());
        assertEquals("西瓜", text(claims, 0, R.id.good_name_tv));
        assertEquals("人民路店", text(claims, 0, R.id.shop_tv));
        // Waiting for the check: no way of compensation and no check time yet.
        assertEquals("【】", text(claims, 0, R.id.dsc_tv));
        // The name is followed by a space with nothing after it, because the claim has no check
        // time yet.
        assertEquals("张伟 ", text(claims, 0, R.id.dsc_tv_2));
        assertEquals("【退款 176.00】", text(claims, 1, R.id.dsc_tv));
        assertEquals("西瓜", text(R.id.claiman_good));
        // The claim page is captured now, while it is still on top, so the test can check
        // afterwards that closing it took it off the EventBus.
        Object detail = activity.backStack.get(activity.backStack.size() - 1);
        tap(find(R.id.audit_reject_tv));
        type(find(R.id.dsc_tv), "照片中西瓜完好");
        tap(find(R.id.sure_btn));
        // The wait ends only when the claims list is back on top as the very same instance and its
        // first row shows the rejected result.
        waitFor(() -> find(R.id.fresh_lv) == claims && "驳回".equals(text(claims, 0, R.id.result_tv)));
        // The closed claim page no longer gets the events of the pages after it.
        assertFalse(EventBus.getDefault().isRegistered(detail));
        // After a rejection the status is "2"; a passed claim gets "1", as in the next test.
        assertEquals("2", stored("freshClaims", "id", "CL01", "status"));
        assertEquals("照片中西瓜完好", stored("freshClaims", "id", "CL01", "reason"));
    }

    @Test
    public void purchaserPassesAClaimWithARefundFromHisVendor() throws Exception {
        openFirstClaim();
        tap(find(R.id.audit_pass_tv));
        // 通过 asks for an amount, typed here; once 退款 is picked the code hides it and sends none, as the ways it
        // sends an amount with are hidden strings in its source.
        type(find(R.id.compensation_count_tv), "3");
        tap(find(R.id.compensation_tv));
        // Picks the second of the three compensation ways, which is saved below as type P2.
        tapRow(1, 3);
        waitFor(() -> "退款".equals(text(R.id.compensation_tv)));
        tap(find(R.id.supplier_tv));
        // Picks the second of two vendors, which is saved below as vendor V02.
        tapRow(1, 2);
        waitFor(() -> "海洋水产有限公司".equals(text(R.id.supplier_tv)));
        tap(find(R.id.sure_btn));
        // Status "1" marks the claim as passed.
        waitFor(() -> "1".equals(stored("freshClaims", "id", "CL01", "status")));
        assertEquals("P2", stored("freshClaims", "id", "CL01", "compensateTypeId"));
        assertEquals("V02", stored("freshClaims", "id", "CL01", "venderId"));
    }

    @Test
    public void singleItemCollectionListsTheGoodsLeftToCollectByItsStatusFilter() throws Exception {
        tile(0);
        ListView goods = find(R.id.fresh_lv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        assertEquals("全部", text(R.id.choose_statu_tv));
        tap(find(R.id.choose_statu_tv));
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_task_list);
        // The status popup's list fills asynchronously, so the wait is for its two rows.
        waitFor(() -> states.getChildCount() == 2);
        tap(states.getChildAt(1)); // 待采集
        // 三文鱼 is collected at both its stores: the goods left are 西瓜 (at 人民路店) and 菠萝.
        waitFor(() -> goods.getAdapter().getCount() == 2);
        assertEquals("待采集", text(R.id.choose_statu_tv));
        assertEquals("2.菠萝", text(goods, 1, R.id.name_tv));
    }

    @Test
    public void purchasersClaimsFollowTheStorePickedInTheirFilter() throws Exception {
        // A static field that the claim pages read as the current user's id; it is set before the
        // tile is opened so the server is asked for this user's claims.
        AppConstants.mobile = "U001";
        ListView menu = menu(1, "查看申偿单");
        // The wait ends only after the menu list has been replaced on top by the claims list and
        // that list holds its two rows.
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 2);
        ListView claims = find(R.id.fresh_lv);
        tap(find(R.id.value_tvs)); // the dates in the filter head
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The filter popup has its sections in a RecyclerView, and its second child holds the
        // store list.
        RecyclerView sections = filter.findViewById(R.id.tree_scroll_rv); // 时间, 门店, 类别
        waitFor(() -> sections.getChildCount() > 1);
        RecyclerView stores = sections.getChildAt(1).findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getChildCount() > 1);
        // The second row of the section list switches the popup to its store section before a
        // store is ticked.
        tap(((ListView) filter.findViewById(R.id.lv_tree)).getChildAt(1)); // 门店
        tap(stores.getChildAt(1).findViewById(R.id.cb_select_tree)); // 滨江店
        tap(filter.findViewById(R.id.sure_selected));
        // Both the filter head's store name and the reloaded list must change before the single
        // remaining row is checked.
        waitFor(() -> "滨江店".equals(text(R.id.name_tvs)) && claims.getAdapter().getCount() == 1);
        assertEquals("三文鱼", text(claims, 0, R.id.good_name_tv));
    }

    @Test
    public void purchaserOpensTheVendorsToAddFromHisOwn() throws Exception {
        ListView menu = menu(1, "我的供应商");
        // Its rows (查看申偿单, 我的采购类别, 我的供应商) show their icon and no mark beside it.
        assertEquals(3, menu.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Checked on every row, because the mark is for the picked row of a selection list and
            // a menu has no picked row.
            assertEquals("a mark beside menu row " + i, View.GONE, menu.getChildAt(i).findViewById(R.id.select_img).getVisibility());
        }
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 2);
        assertEquals("添加供应商", text(R.id.sure_btn));
        tap(find(R.id.sure_btn));
        // The title changes in place, showing that the button opened the vendor choice page on
        // top.
        assertEquals("选择供应商", text(R.id.txtvTitle));
    }

    @Test
    public void theGoodsToClaimAreSortedByCodeAndSearchedByAWord() throws Exception {
        Backend.signIn("wangfang");
        menu(1, "创建申偿");
        waitFor(() -> find(R.id.claiman_good) != null);
        tap(find(R.id.claiman_good));
        // The goods tree loads from the server, so the wait is for all three rows to be bound.
        waitFor(() -> find(R.id.rv_tree_good) != null && ((RecyclerView) find(R.id.rv_tree_good)).getChildCount() == 3);
        RecyclerView goods = find(R.id.rv_tree_good);
        assertEquals("西瓜", ((TextView) goods.getChildAt(0).findViewById(R.id.txtvItemvalue)).getText().toString());
        assertEquals("商品编码", text(R.id.goods_code));
        // A tap on the code header reverses the order by code, which moves the last goods to the
        // top.
        tap(find(R.id.goods_code_rl)); // by code, the other way round
        waitFor(() -> "三文鱼".equals(((TextView) goods.getChildAt(0).findViewById(R.id.txtvItemvalue)).getText().toString()));
        assertEquals("西瓜", ((TextView) goods.getChildAt(2).findViewById(R.id.txtvItemvalue)).getText().toString());
        type(find(R.id.search_et), "菠萝");
        tap(find(R.id.search_tv));
        // The search filters on the server's answer, so the wait is for the list to shrink to one
        // row.
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals("菠萝", ((TextView) goods.getChildAt(0).findViewById(R.id.txtvItemvalue)).getText().toString());
    }

    @Test
    public void storeClerkDeletesHisClaimWaitingForItsCheck() throws Exception {
        Backend.signIn("wangfang");
        ListView menu = menu(1, "我的申偿单");
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 3);
        ListView claims = find(R.id.fresh_lv);
        assertEquals("五花肉", text(claims, 2, R.id.good_name_tv));
        // The third claim may be laid out off screen, so the list is scrolled to it and the looper
        // idled so the scroll takes effect.
        claims.setSelection(2); // scrolled up to the last claim
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the visible rows, so the adapter position is offset by the first
        // visible position; with the first visible at 1, this taps child 1.
        tap(claims.getChildAt(2 - claims.getFirstVisiblePosition()));
        waitFor(() -> "五花肉包装破损".equals(text(R.id.claiman_why)));
        assertEquals("更多", ((TextView) ((ViewGroup) find(R.id.more_action_rl)).getChildAt(0)).getText().toString());
        // The first tap shows the menu.
        tap(find(R.id.more_action_rl));
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.win_lv);
        // The popup list fills asynchronously, and the delete entry is its only row.
        waitFor(() -> more.getChildCount() == 1);
        tap(more.getChildAt(0).findViewById(R.id.win_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // stored returns null once the server has no row with that id, which is how the deletion
        // is checked.
        waitFor(() -> stored("freshClaims", "id", "CL03", "id") == null);
    }

    /** The purchaser's claims, with the first one opened. */
    private ListView openFirstClaim() throws InterruptedException {
        // Must be set before the menu opens; the list it opens is loaded for this id.
        AppConstants.mobile = "U001"; // as the home screen leaves it after reading the signed-in user
        ListView menu = menu(1, "查看申偿单");
        waitFor(() -> find(R.id.fresh_lv) != menu && ((ListView) find(R.id.fresh_lv)).getAdapter() != null);
        ListView claims = find(R.id.fresh_lv);
        // A height above zero means the card has been through layout, so the tap lands on real
        // bounds.
        waitFor(() -> claims.getChildCount() > 0 && claims.getChildAt(0).getHeight() > 0);
        Backend.tap(claims.getChildAt(0)); // the claim's card
        // The claim's reason field shows this text only once its detail page is on top and loaded.
        waitFor(() -> "到货西瓜有裂口".equals(text(R.id.claiman_why)));
        return claims;
    }

    @Test
    public void stockTakingDeletesAnOpenCountAndCountsAGoodsInTheOther() throws Exception {
        // 开始盘点 with counts left open: the open counts.
        ListView open = deleteTheSecond(2, "开始盘点");
        // These are the first remaining count's figures after its neighbour was deleted.
        assertEquals("2", text(open, 0, R.id.value_tv));
        assertEquals("-2", text(open, 0, R.id.value_tv_3));
        // The deleted count is gone from the server's store, not only from the list.
        assertEquals(null, stored("freshInventories", "id", "INV04", "id"));

        // The goods of the store, as the count's page opens them for count INV01.
        ActionEvent goods = new ActionEvent(16);
        // The payload carries the store id and the extra carries the count id; delivering the
        // event straight to the activity stands in for the page that would send it.
        goods.payload = "S001";
        goods.extra = "INV01";
        // Delivered directly on the test thread, so the goods page opens without an EventBus post.
        activity.onHelperReady(goods);
        // The return value is how many goods the store's page lists; the goods picked is the third
        // of those three.
        assertEquals(3, pickGoods(2));
        waitFor(() -> "三文鱼".equals(text(R.id.claiman_type)));
        // The field shows the goods' recorded count, and the next line types the counted one.
        assertEquals("6", text(R.id.claiman_inventory));
        ((EditText) find(R.id.claiman_inventorys)).setText("5");
        find(R.id.sure_btn).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved item is tied to the count whose id went in the event's extra.
        assertEquals("INV01", stored("freshInventoryItems", "goodsId", "300201", "inventoryId"));
        assertEquals("5", stored("freshInventoryItems", "goodsId", "300201", "actualInventory"));
    }

    @Test
    public void submittedCountIsExportedAsASpreadsheet() throws Exception {
        ListView menu = menu(2, "导出");
        // The user's counts submitted this week.
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 1);
        ListView counts = find(R.id.fresh_lv);
        assertEquals("滨江店", text(counts, 0, R.id.name_tv));
        // Only the start of this text is checked, because the rest of the row's text may vary from
        // run to run.
        assertTrue(text(counts, 0, R.id.time_dsc_tv).startsWith("水果  共1商品"));
        counts.performItemClick(null, 0, 0);
        // The export writes a workbook to external storage; its file name holds the store name and
        // the word for count.
        waitFor(() -> exported("滨江店盘点") != null);
        // The regex reads the raw sheet XML, so it checks that these cell values appear in this
        // order; the failure message is the whole sheet.
        assertTrue(exported("滨江店盘点"), exported("滨江店盘点").matches(".*200101.*西瓜.*个.*12.*11.*-1.*-12.80.*"));
    }

    @Test
    public void lossReportDeletesADraftAndChangesAGoodsOfTheOther() throws Exception {
        // 创建报损 with drafts kept: the drafts.
        ListView drafts = deleteTheSecond(3, "创建报损");
        // The remaining draft's figure after its neighbour was deleted.
        assertEquals("25.60", text(drafts, 0, R.id.value_tv_2));
        assertEquals(null, stored("freshLossItems", "id", "LI03", "id"));

        // The goods of the store, as the draft's page opens them for report RL01.
        ViewModelProviders.of(activity).get(CommunicateViewModel.class).setStateCode("RL01");
        ActionEvent goods = new ActionEvent(16);
        // The number 2 on the event separates a loss report from a stock count, which sends the
        // event without it.
        goods.number = 2;
        goods.payload = "S001";
        goods.extra = "RL01";
        activity.onHelperReady(goods);
        pickGoods(0);
        // 西瓜 is in the draft already: its amount comes back for a change.
        waitFor(() -> "2".equals(text(R.id.claiman_inventorys)));
        assertEquals("西瓜", text(R.id.claiman_type));
        ((EditText) find(R.id.claiman_inventorys)).setText("");
        find(R.id.sure_btn).performClick();
        // With an empty amount the save stops at the toast and sends nothing.
        assertEquals("请输入报损数量", ShadowToast.getTextOfLatestToast());
        ((EditText) find(R.id.claiman_inventorys)).setText("3");
        find(R.id.sure_btn).performClick();
        // The change updates the existing item LI01 instead of adding a new one.
        waitFor(() -> "3".equals(stored("freshLossItems", "id", "LI01", "plAmount")));
    }

    @Test
    public void lossReportKeepsANewDraftWithAPhotographedGoods() throws Exception {
        menu(3, "创建报损");
        // The goods of 滨江店, as a new report's page opens them.
        ActionEvent goods = new ActionEvent(16);
        goods.number = 2;
        // With no extra, the goods are picked for a new report on store S002.
        goods.payload = "S002";
        activity.onHelperReady(goods);
        pickGoods(2);
        waitFor(() -> "三文鱼".equals(text(R.id.claiman_type)));
        ((EditText) find(R.id.claiman_inventorys)).setText("4");
        pickPhoto();
        find(R.id.sure_btn).performClick();
        // The new item is found by the amount typed, because its report id is made by the server.
        waitFor(() -> stored("freshLossItems", "plAmount", "4", "reportLossId") != null);
        String report = stored("freshLossItems", "plAmount", "4", "reportLossId");
        assertEquals("300201", stored("freshLossItems", "plAmount", "4", "goodsId"));
        assertEquals("S002", stored("freshLosses", "id", report, "storeId"));
        // Status "1" is the status of a kept draft.
        assertEquals("1", stored("freshLosses", "id", report, "status"));
    }

    @Test
    public void lossReportRefusedAtSubmitIsFreeAgainOnceTheNextSubmitIsCancelled() throws Exception {
        ListView menu = menu(3, "创建报损");
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 2);
        ListView drafts = find(R.id.fresh_lv);
        // A fresh row view is built so the state label's tag can be read; the tag holds the
        // draft's report id, used below.
        View draft = drafts.getAdapter().getView(0, null, drafts).findViewById(R.id.state_tv);
        draft.performClick();
        // Polled until the draft's store field is filled, showing that its page loaded.
        waitFor(() -> find(R.id.shop_type) != null && !text(R.id.shop_type).isEmpty());
        // Its goods were taken off meanwhile: the stand-in refuses the submit.
        synchronized (server.store()) {
            server.store().table("freshLossItems").remove(server.store().find("freshLossItems", "reportLossId", (String) draft.getTag()));
        }
        find(R.id.sure_btn).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The submit is refused because the draft has no goods left.
        waitFor(() -> "请先添加报损商品".equals(ShadowToast.getTextOfLatestToast()));
        find(R.id.sure_btn).performClick();
        // The second submit is cancelled at its dialog, and the page must accept input again
        // afterwards.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        assertTrue("the page stays locked", find(R.id.sure_btn).isEnabled() && find(R.id.claiman_good).isEnabled());
    }

    @Test
    public void dataPortExportsTheCollectedSheetsAsASpreadsheet() throws Exception {
        tile(0);
        waitFor(() -> ((ListView) find(R.id.fresh_lv)).getAdapter() != null);
        // The first tap shows the menu.
        tap(find(R.id.more_action_rl));
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.win_lv);
        // The entry is read from a fresh row view, so no popup layout pass is needed before
        // clicking it.
        TextView export = more.getAdapter().getView(0, null, more).findViewById(R.id.win_btn);
        assertEquals("数据导出", export.getText().toString());
        export.performClick();
        waitFor(() -> find(R.id.export_ll) != null);
        // The click starts the export, which saves a workbook named after the single-item
        // collection.
        find(R.id.export_ll).performClick();
        waitFor(() -> exported("个单量采集") != null);
        // The workbook lists the sheet collected at 滨江店.
        assertTrue(exported("个单量采集"), exported("个单量采集").matches(".*FC0001.*滨江店.*西瓜.*西瓜切块.*10.*25.0.*2.5.*"));
    }

    @Test
    public void dataPortOffersNoSpreadsheetItCouldNotSave() throws Exception {
        // The storage can't take the app's folder: a file stands where it would be made.
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file takes the app folder's name, so that folder can't be made and the workbook
        // can't be written.
        new File(Environment.getExternalStorageDirectory(), AppConstants.appName).createNewFile();
        tile(0);
        waitFor(() -> ((ListView) find(R.id.fresh_lv)).getAdapter() != null);
        tap(find(R.id.more_action_rl));
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.win_lv);
        more.getAdapter().getView(0, null, more).findViewById(R.id.win_btn).performClick();
        waitFor(() -> find(R.id.export_ll) != null);
        find(R.id.export_ll).performClick();
        // The export has ended once the loading dialog is gone.
        waitFor(() -> LoadingDialog.getInstance().getDialog() == null);
        // No share window for a spreadsheet that isn't there.
        assertEquals(more, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.win_lv));
        assertEquals(null, exported("个单量采集"));
    }

    /** The first sheet of the spreadsheet whose name holds the title, or null. */
    private static String exported(String title) {
        // Every path under external storage is walked; the stream is closed by the try.
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            // The first .xlsx whose name contains the title is taken, so two matching exports
            // would give whichever the walk meets first.
            Path file = files.filter(path -> path.getFileName().toString().contains(title) && path.toString().endsWith(".xlsx")).findFirst().orElse(null);
            if (file == null) {
                return null;
            }
            // An .xlsx file is a ZIP package, and its first sheet is the part at this fixed path.
            try (ZipFile zip = new ZipFile(file.toFile())) {
                ZipEntry sheet = zip.getEntry("xl/worksheets/sheet1.xml");
                // The "\A" delimiter makes next() return the whole stream as one string.
                return sheet == null ? null : new Scanner(zip.getInputStream(sheet), "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            // Wrapped so the helper can run inside a waitFor lambda, which can't throw checked
            // exceptions.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void storeClerkOpensHisClaimFromAMessageAndConfirmsTheRefund() throws Exception {
        Backend.signIn("wangfang");
        // The message of his checked claim, among his reminders, opens it.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The pager with its lists is built when the message counts arrive.
        waitFor(() -> messages.findViewById(R.id.lstvMsgs) != null);
        RecyclerView reminders = messages.findViewById(R.id.lstvMsgs);
        waitFor(() -> reminders.getAdapter() != null && reminders.getAdapter().getItemCount() == 1);
        // Laid out so the reminder's row view exists to be clicked.
        lay(reminders);
        reminders.getChildAt(0).performClick();
        // The intent the message would start is fed to a new activity, which replaces the field so
        // that find reads its pages.
        activity = Robolectric.buildActivity(Assistant_FreshActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        // The claim's text shows only once the page the message opened has loaded the claim.
        waitFor(() -> "按少到数量退款".equals(text(R.id.dsc_tv)));
        assertEquals("退款", text(R.id.compensation_tv));
        assertEquals("176.00", text(R.id.compensation_count_tv));
        assertEquals("海洋水产有限公司", text(R.id.supplier_tv));
        // Confirming the refund asks for confirmation first.
        find(R.id.sure_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Both the stored confirm flag and the confirming user's name on the page must change.
        waitFor(() -> "1".equals(stored("freshClaims", "id", "CL02", "isConfirm")) && text(R.id.sure_user).startsWith("王芳 "));
    }

    @Test
    public void storeClerkCreatesAClaimForThePurchaserOfTheGoods() throws Exception {
        Backend.signIn("wangfang");
        menu(1, "创建申偿");
        waitFor(() -> find(R.id.shop_type) != null);
        tap(find(R.id.shop_type));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView stores = popup.findViewById(R.id.rv_tree_shop);
        // The store list fills asynchronously, and a view holder at position 0 means its first row
        // is bound.
        waitFor(() -> stores.findViewHolderForAdapterPosition(0) != null);
        // Its stores show, and no 无可选门店 above them.
        assertTrue(!popup.findViewById(R.id.report_error_txtv).isShown());
        tap(stores.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("人民路店", text(R.id.shop_type));

        tap(find(R.id.claiman_good));
        pickGoods(2);
        // 三文鱼 has one purchaser: he is filled in.
        waitFor(() -> "张伟".equals(text(R.id.claiman_tv)));
        assertEquals("三文鱼", text(R.id.claiman_good));

        tap(find(R.id.claiman_type));
        tapRow(1, 3);
        waitFor(() -> "数量短缺".equals(text(R.id.claiman_type)));
        // Opened again, the picked type alone carries the mark; picked once more.
        tap(find(R.id.claiman_type));
        // Reopening puts the type list on top again, and the wait is for its three rows.
        waitFor(() -> find(R.id.fresh_lv) instanceof ListView && ((ListView) find(R.id.fresh_lv)).getChildCount() == 3);
        ListView types = find(R.id.fresh_lv);
        assertTrue(types.getChildAt(1).findViewById(R.id.select_img).isShown());
        assertTrue(!types.getChildAt(0).findViewById(R.id.select_img).isShown() && !types.getChildAt(2).findViewById(R.id.select_img).isShown());
        // Picking the same type again must keep it as the page's type.
        tapRow(1, 3);
        waitFor(() -> "数量短缺".equals(text(R.id.claiman_type)));

        tap(find(R.id.claiman_time));
        // The date dialog's positive button leads on to a popup, whose own button ends the pick.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_date));
        // LocalDate.toString gives yyyy-MM-dd, so the field must start with today's date in that
        // form.
        assertTrue(text(R.id.claiman_time).startsWith(LocalDate.now().toString()));

        // No delete mark shows before a photo is picked, and after one only the first slot gets
        // its mark.
        assertTrue(!find(R.id.photo_fst_del).isShown());
        pickPhoto();
        assertTrue(find(R.id.photo_fst_del).isShown() && !find(R.id.photo_sed_del).isShown());
        type(find(R.id.claiman_why), "三文鱼少到一条");
        tap(find(R.id.sure_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lock keeps the server from changing the table while the new claim is read.
        synchronized (server.store()) {
            JsonObject claim = server.store().find("freshClaims", "claimReason", "三文鱼少到一条");
            assertEquals("U003", claim.get("creator").getAsString());
            assertEquals("U001", claim.get("chargePerson").getAsString());
            assertEquals("T2", claim.get("claimTypeId").getAsString());
            assertEquals("S001", claim.get("storeId").getAsString());
            // An empty image list would mean the uploaded photo was not attached to the claim.
            assertTrue(claim.get("imgs").getAsString().length() > 0);
        }
        // Back on the menu: the claims of this clerk, the new one last.
        waitFor(() -> rows(R.id.fresh_lv) == 2);
        ((ListView) find(R.id.fresh_lv)).performItemClick(null, 1, 1);
        // Row 1 opens this clerk's claims, with the new one fourth and last.
        waitFor(() -> rows(R.id.fresh_lv) == 4);
        assertEquals("三文鱼", text((ListView) find(R.id.fresh_lv), 3, R.id.good_name_tv));
        assertEquals("待审核", text((ListView) find(R.id.fresh_lv), 3, R.id.result_tv));
    }

    @Test
    public void purchaserDeletesOneOfHisVendors() throws Exception {
        ListView menu = menu(1, "我的供应商");
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 2);
        ListView mine = find(R.id.fresh_lv);
        // The more button puts the list into its editing mode, so each row's delete action works.
        find(R.id.txtvMore).performClick();
        // The row is built fresh, and its delete acts on position 0.
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.delete_tv).performClick();
        waitFor(() -> mine.getAdapter().getCount() == 1);
        assertEquals("海洋水产有限公司", text(mine, 0, R.id.name_tv));
    }

    @Test
    public void purchaserAddsACategoryToHisOwn() throws Exception {
        menu(1, "我的采购类别");
        waitFor(() -> find(R.id.fresh_rv) != null && ((RecyclerView) find(R.id.fresh_rv)).getAdapter() != null);
        // The more button replaces the user's own categories with the full tree, which is why the
        // wait is for a new adapter.
        find(R.id.txtvMore).performClick();
        RecyclerView tree = find(R.id.fresh_rv);
        RecyclerView.Adapter<?> mine = tree.getAdapter();
        waitFor(() -> tree.getAdapter() != mine);
        // The new tree needs a layout pass before its rows can be searched.
        lay(tree);
        View meat = null;
        // The loop walks every row, so if two rows had this label the last one would be kept.
        for (int i = 0; i < tree.getChildCount(); i++) {
            if ("肉禽".equals(((TextView) tree.getChildAt(i).findViewById(R.id.id_treenode_label)).getText().toString())) {
                meat = tree.getChildAt(i);
            }
        }
        meat.findViewById(R.id.cb_select_tree).performClick();
        // A second tap on the more button saves the ticked categories.
        find(R.id.txtvMore).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // Matches the row's JSON text, so the field order matters: Gson keeps the order in
            // which the properties were added.
            assertTrue(server.store().table("freshMyCategories").toString().contains("{\"categoryId\":\"C03\",\"categoryName\":\"肉禽\",\"userId\":\"U001\"}"));
        }
    }

    /** A finger on the view, once its page has scrolled it into sight as a swipe does. */
    private static void tap(View view) {
        // The immediate flag scrolls the parents at once, so the view is in sight before the tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Idling runs any layout or scroll that the request posted.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(view);
    }

    /** Touches the field and types the text into it. */
    private static void type(EditText field, String text) {
        // Tapping first focuses the field, as a finger would, before its text is set.
        tap(field);
        field.setText(text);
    }

    /** Touches the row of the list on top, once it shows its rows. */
    private void tapRow(int position, int rows) throws InterruptedException {
        // Waits until the list on top is a ListView showing exactly this many rows, so a list
        // still loading is never tapped.
        waitFor(() -> find(R.id.fresh_lv) instanceof ListView && ((ListView) find(R.id.fresh_lv)).getChildCount() == rows);
        tap(((ListView) find(R.id.fresh_lv)).getChildAt(position));
    }

    private static void lay(View view) {
        // Fixed at 480 by 2000, tall enough that every row in these tests is laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** A photo picked from the gallery, as the picker hands it back to the page on top, uploaded. */
    private void pickPhoto() throws Exception {
        // Written to the app's cache directory so the page can read it from a real path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "box.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 40 bitmap is enough to produce a valid PNG to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handed straight to the top page with request code 123 and the path list under
        // "select_result", as the picker's result would arrive.
        activity.backStack.get(activity.backStack.size() - 1).onActivityResult(123, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The page uploads the photo itself, and the toast shows the upload ended.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the tile's page and, on its menu, the item. */
    private ListView menu(int tile, String item) throws InterruptedException {
        tile(tile);
        ListView menu = find(R.id.fresh_lv);
        // Both a listener and an adapter must be present, or the click below would do nothing.
        waitFor(() -> menu.getOnItemClickListener() != null && menu.getAdapter() != null);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Menu items are compared by equals with the text, so the adapter's items must be the
            // label strings.
            if (item.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
                return menu;
            }
        }
        // Fails loudly when the signed-in user's menu lacks the item.
        throw new AssertionError(item + " isn't on the menu");
    }

    /** Opens the menu item's list of two rows and deletes the second row. */
    private ListView deleteTheSecond(int tile, String item) throws InterruptedException {
        ListView menu = menu(tile, item);
        // The wait ends only once the menu's list has been replaced on top by the item's list
        // holding two rows.
        waitFor(() -> find(R.id.fresh_lv) != menu && rows(R.id.fresh_lv) == 2);
        ListView list = find(R.id.fresh_lv);
        // The delete is clicked on a freshly built view for position 1, so no layout pass is
        // needed.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_tv).performClick();
        // The server removes the row and the list reloads with one row left.
        waitFor(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    /** Picks the goods of the row on the goods page; how many it lists. */
    private int pickGoods(int position) throws InterruptedException {
        // A view holder at the position means the row is bound and laid out, so it can be tapped.
        waitFor(() -> find(R.id.rv_tree_good) != null && ((RecyclerView) find(R.id.rv_tree_good)).findViewHolderForAdapterPosition(position) != null);
        RecyclerView goods = find(R.id.rv_tree_good);
        tap(goods.findViewHolderForAdapterPosition(position).itemView);
        // The count is read after the tap, from the list the tap was made on.
        return goods.getAdapter().getItemCount();
    }

    private void tile(int position) {
        // The grid of tiles on the activity's home page, whose position picks the page to open.
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        // A freshly built cell is passed as the clicked view.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Idling runs the work the click posted, so the tile's page is on top afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stored(String table, String idField, String id, String field) {
        // Locked on the store because tests read it while the server may be answering on another
        // thread.
        synchronized (server.store()) {
            JsonObject row = server.store().find(table, idField, id);
            // Returns null only when no row matches; the field is read as a string even if it is
            // stored as a number.
            return row == null ? null : row.get(field).getAsString();
        }
    }

    /** The view of the page on top. */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The page on top is the last entry of the activity's backStack, so a view on a page below
        // it can't be found.
        return (T) activity.backStack.get(activity.backStack.size() - 1).getView().findViewById(id);
    }

    /** How many rows the list on top shows, -1 while it has none. */
    private int rows(int id) {
        AdapterView<?> list = find(id);
        // -1 stands apart from 0, so a wait for 0 rows won't pass while the list is still loading.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private String text(int id) {
        TextView view = find(id);
        // Null when the page on top has no such view, so a wait on its text keeps polling instead
        // of failing.
        return view == null ? null : view.getText().toString();
    }

    private static String text(AdapterView<?> list, int position, int id) {
        // Builds a fresh row view for the position, so rows off screen can be read as well.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the looper's clock by 20 ms and sleeping 10 ms so that
        // server threads can answer: about 10 seconds of looper time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met on the last round still passes.
        assertTrue("screen didn't show what the stand-in answered", condition.getAsBoolean());
        // A further second of idling runs what the screen posted after showing the answer, such as
        // closing dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads it

    }
}

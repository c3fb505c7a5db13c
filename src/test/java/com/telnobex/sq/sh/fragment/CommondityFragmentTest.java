/*
 * Robolectric tests of the commodity tab and the screens it opens, run against the stub server
 * that Backend starts, with one user signed in. openTab starts the server, builds HomeActivity
 * through a controller and switches to the second of home's fragments. It then waits until the
 * first group's goods are listed. Screens are found as fragments tagged with their class's simple
 * name. Waiting goes through await, which advances the main looper 50 ms at a time and sleeps so
 * IO threads can answer, for up to 10 s. screenText lays the window out 1080 by 20000 px so every
 * list row exists, while window lays it out again at its real size before finger taps or drawing.
 * tearDown backs out to the last fragment on AppConstants.fragmentStack and destroys the activity.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.KeywordDb;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commodity tab (货品) and the screens it opens, against the backend stand-in, signed in as zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class CommondityFragmentTest {

    /**
     * Kept so tearDown can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Set by openTab. Tests swap its handlers, edit or read its store under the store's lock, or
     * stop it to drop the network.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // Back to home and home closed, as a user leaves: the screens let go of what they hold.
        while (AppConstants.fragmentStack.size() > 1) {
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The lifecycle calls go in the order a device sends them.
        controller.pause().stop().destroy();
        Backend.stop();
    }

    @Test
    public void commodityTabShowsTheDefaultGroupsFiguresAndGoods() throws Exception {
        CommondityFragment page = openTab();
        // The first group, shown when the tab opens, is named 我的关注.
        assertEquals("我的关注", page.txtvComfixName.getText().toString());
        // contentFragments holds one page per group, in the tab's order.
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        // Yesterday's sales of the three followed goods over 人民路店 and 滨江店.
        until(() -> "119.00".equals(group.txtvSaleCountValue.getText().toString()));
        List<String> names = new ArrayList<>();
        // items holds plain objects, and each row of this group is cast to the followed-goods bean
        // to read its name.
        for (Object row : group.items) {
            names.add(((FoucsCruIndexList) row).getGoodsName());
        }
        assertEquals(Arrays.asList("农夫山泉矿泉水550ml", "康师傅红烧牛肉面", "伊利纯牛奶250ml"), names);
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheKeywordInHistoryUntilCleared() throws Exception {
        CommondityFragment page = openTab();
        page.imgvSearch.performClick();
        SearchCommondityFragment search = shown(SearchCommondityFragment.class);
        // The hot goods: yesterday's best sellers, eight of them and a way to the whole list.
        until(() -> search.hotCommodities.size() == 9);
        assertEquals("鸡腿便当", search.hotCommodities.get(0).getGoodsName());
        assertEquals("更多>>", search.hotCommodities.get(8).getGoodsName());
        // Position 8 is the ninth entry, 更多>>, which opens the whole list instead of one goods.
        search.grdvHotCommondity.performItemClick(null, 8, 8);
        CommondityListFragment all = shown(CommondityListFragment.class);
        // The full list is waited for until its adapter holds 31 goods.
        until(() -> all.lstvCommondityInfo.getAdapter() != null && all.lstvCommondityInfo.getAdapter().getCount() == 31);
        home.onBackPressed();
        shown(SearchCommondityFragment.class);
        // The history is read on a background thread from the database that a search writes to.
        until(() -> search.searchTask.getStatus() == AsyncTask.Status.FINISHED);
        // The search starts only after the history task has finished. A search while it runs could
        // race the history read against the keyword write.
        search.edtSearch.setText("可乐");
        search.search_tv.performClick();
        CommonditySearchResultFragment result = shown(CommonditySearchResultFragment.class);
        // Waits until the adapter exists before its count is read, since the result screen
        // attaches it only once the reply arrives.
        until(() -> result.lstvCommondity.getAdapter() != null && result.lstvCommondity.getAdapter().getCount() == 1);
        assertEquals("可口可乐330ml", ((com.telnobex.sq.bean.respone.commondityinfobyidorname.Data) result.lstvCommondity.getAdapter().getItem(0)).getGoodsName());

        home.onBackPressed();
        // The title must be laid out with a width, because the touch below uses that width for its
        // x position.
        until(() -> Arrays.asList("可乐").equals(search.searchRecords) && search.txtvSearchRecordTittle.isShown() && search.txtvSearchRecordTittle.getWidth() > 0);
        // A single ACTION_DOWN at x = width - 1, y = 1 lands on the title's right edge. The
        // history must be empty right after that one event, in memory and in the database.
        search.txtvSearchRecordTittle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, search.txtvSearchRecordTittle.getWidth() - 1, 1, 0));
        assertEquals(0, search.searchRecords.size());
        // The keyword database is read directly by its file and table names, to check the clear
        // reached storage.
        assertEquals(0, KeywordDb.getInstance().listKeywords(home, "jaaintsq.db", "table_HotCommonditySearch").size());
    }

    @Test
    public void aSearchResultsNewKeywordReplacesItsGoodsEvenAfterNoneOrABackedOutSearch() throws Exception {
        CommondityFragment page = openTab();
        page.imgvSearch.performClick();
        SearchCommondityFragment search = shown(SearchCommondityFragment.class);
        until(() -> search.user != null);   // a search goes out once the user's info has come
        search.edtSearch.setText("可乐");
        search.search_tv.performClick();
        CommonditySearchResultFragment result = shown(CommonditySearchResultFragment.class);
        // Only 可口可乐330ml matches 可乐, so the count is 1.
        until(() -> result.lstvCommondity.getAdapter().getCount() == 1);
        // No goods holds this keyword: the no-data view, not the cola, is shown.
        result.edtSearch.setText("榴莲");
        result.search_tv.performClick();
        // An empty reply must swap the list for the no-data view and empty the adapter, so the
        // cola from the last search does not linger.
        until(() -> result.rltNoDataRoot.getVisibility() == View.VISIBLE);
        assertEquals(0, result.lstvCommondity.getAdapter().getCount());

        // Backing out of a search's loading dialog, the next search still runs.
        result.edtSearch.setText("牛奶");
        result.search_tv.performClick();
        // Runs the main looper one task at a time, at most 100, until the loading dialog exists.
        // Idling instead could also run the search's reply and close the dialog before it can be
        // backed out of.
        for (int i = 0; i < 100 && LoadingDialog.getInstance().getDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Backing out of the dialog abandons that search, and the same keyword is then searched
        // again.
        LoadingDialog.getInstance().getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        result.search_tv.performClick();
        until(() -> result.lstvCommondity.getAdapter().getCount() == 1 && result.lstvCommondity.isShown());
        assertEquals("伊利纯牛奶250ml", ((com.telnobex.sq.bean.respone.commondityinfobyidorname.Data) result.lstvCommondity.getAdapter().getItem(0)).getGoodsName());
    }

    @Test
    public void detailShowsTheGoodsFiguresAndEachStoresSalesAndPurchases() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        // onItemClick is called directly with the group's first goods, the water, rather than
        // through a row tap.
        group.onItemClick(group.items.get(0));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        assertEquals("农夫山泉矿泉水550ml", detail.txtvCommondityInfo.getText().toString());
        // Yesterday's sales value over both stores, its last seven days and each store's row.
        screenShows("92.00", "人民路店", "62.00");
        // The purchase button swaps the per-store rows from sales to purchases.
        home.findViewById(R.id.btnBranchShopProcurement).performClick();
        screenShows("滨江店", "144.00");
    }

    @Test
    public void aBriefAnalysisOfFewerThanSevenDaysLabelsEachDayItHas() throws Exception {
        CommondityFragment page = openTab();
        // A goods sold on three days only: the week's answer holds three days.
        server.handle("goodsController/selectSaleAnalysisApp", request -> {
            JsonObject data = new JsonObject();
            JsonArray days = new JsonArray();
            for (String date : new String[] {"2024-05-03", "2024-05-02", "2024-05-01"}) {
                JsonObject day = new JsonObject();
                day.addProperty("Sdate", date);
                day.addProperty("SaleQty", "4");
                day.addProperty("StockQty", "20");
                day.addProperty("ProfitRate", "0.25");
                days.add(day);
            }
            data.add("sevenDayCXB", days);
            data.add("sevenDayMLL", new JsonArray());
            // The reply has code 0, a message and the data object.
            return StubServer.reply(0, "查询成功", data);
        });
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        shown(CommondityDetailFragment.class);
        screenShows("人民路店");
        home.findViewById(R.id.btnSellBriefAnalysis).performClick();
        // ProfitRate 0.25 is shown as 25.00% after the day's month and day.
        screenShows("05-01    25.00%");
        // Three days fill the last slots, the newest in slot 7 down to the oldest in slot 5.
        assertEquals("05-03", ((TextView) home.findViewById(R.id.txtvTime7)).getText().toString());
        assertEquals("05-01", ((TextView) home.findViewById(R.id.txtvTime5)).getText().toString());
    }

    @Test
    @Config(shadows = CommondityFragmentTest.DebuggedWebView.class)
    public void theSummaryPageIsClosedToRemoteDebuggingAndItsBackRunsOnTheMainThreadOnce() throws Exception {
        openTab();
        CommondityAbnormalAnalysisFragment summary = openSummary();
        // This build is no debug build.
        assertFalse(DebuggedWebView.debugging);
        until(() -> shadowOf(summary.jwbvCommondity).getLastLoadedUrl() != null);
        // The page's back comes on its bridge thread, and once more after the page has closed.
        Thread bridge = new Thread(summary.jsBridge::onBack);
        bridge.start();
        bridge.join();
        shown(MainFragment.class);
        assertEquals(1, AppConstants.fragmentStack.size());
        // A second back after the page has closed, once idled, must not reach home's double-back
        // exit prompt.
        summary.jsBridge.onBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("再按一次退出"));
    }

    @Test
    public void aSummaryPageWhoseUserInfoFailsIsHandedTheTokenOnceItHasLoaded() throws Exception {
        openTab();
        // The user-info route now fails with code 1 and null data, while the session token is
        // already known from sign-in.
        server.handle("userController/selectUserByUserIdOrAccessToken", request -> StubServer.reply(1, "用户信息暂不可用", null));
        CommondityAbnormalAnalysisFragment summary = openSummary();
        WebView web = summary.jwbvCommondity;
        // The page address is built on AppConstants.lastResponse, the base the app also passes to
        // the page.
        String page = AppConstants.lastResponse + "SQAppH5/H5/analyse-summary-1.html";
        until(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The shadow WebView loads nothing, so the finished callback is invoked by hand with the
        // page's address.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // initData gets the session token, an empty second argument and the base, as a javascript:
        // URL.
        assertEquals("javascript:initData('" + AppConstants.sessionToken + "','','" + AppConstants.lastResponse + "')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void analysisShowsTheShopsSalesAndEachDepartmentsCategories() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        // Yesterday's sales of both stores, and the fresh department's share.
        screenShows("2447.70", "340.00");
        home.findViewById(R.id.btnFresh).performClick();
        screenShows("水果", "红富士苹果");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDepartmentTabShowsItsOwnListWithItsSummaryCardDrawn() throws Exception {
        CommondityFragment page = openTab();
        // The card is tapped by finger, and the whole-shop card is waited for before the
        // department tab, so its late reply cannot land on the department list.
        Backend.tap(page.over_view);
        CommondityAnalysisFragment analysis = shown(CommondityAnalysisFragment.class);
        riseCard(analysis.rccvWholeShop, 10);
        Backend.tap(analysis.btnDepartmentStore);
        riseCard(analysis.rccvDepartmentStore, 10);
        // Drawn at the window's size, as a device shows the tab: 百货's figures, not the whole shop's 2447.70.
        View root = window();
        // Drawing needs native graphics mode; it runs the draw pass at the window's real size
        // after screenText's tall layout.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        String shown = text(root);
        // The figures are matched as text() joins them, each view's text followed by '|'.
        assertTrue(shown, shown.contains("销售额|1205.40 |49.3% (-4.0%)"));
        assertFalse(shown, shown.contains("2447.70"));
    }

    @Test
    public void aDepartmentsCategoryListOpensFromTheAnalysisAndOneCategoryShowsItsGoods() throws Exception {
        openFreshCategories();
        // The fresh department's categories with each one's best seller and growth.
        screenShows("返回|类别|水果|红富士苹果 +47.1%|");
        // grdvCategory is the category list's grid, and position 0 is 水果.
        GridView categories = shown(CategoryListFragment.class).getView().findViewById(R.id.grdvCategory);
        shadowOf(categories).performItemClick(0);
        // The category screen's own texts come first in this order, with 340.00 among its goods'
        // figures.
        until(() -> screenText().startsWith("增幅|返回|水果|红富士苹果|") && screenText().contains("340.00"));
    }

    @Test
    public void aCategoryWhoseGoodsCannotBeFetchedClosesItsLoadingDialog() throws Exception {
        openFreshCategories();
        screenShows("返回|类别|水果|");
        // The dialog shown before the tap is kept, so the wait below looks for the category's own
        // new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        server.stop();   // the network drops before a category is tapped
        shadowOf((GridView) shown(CategoryListFragment.class).getView().findViewById(R.id.grdvCategory)).performItemClick(0);
        shown(CategoryDetailFragment.class);
        // First waits for a new dialog to appear, then for it to stop showing once the failed
        // fetch returns.
        until(() -> ShadowDialog.getLatestDialog() != before);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRiseAndFallListsOpenFromTheAnalysisWithAllTheirGoods() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        CommondityAnalysisFragment analysis = shown(CommondityAnalysisFragment.class);
        // Twelve goods rose and twelve fell yesterday: the cards show ten of each and a way to the rest.
        View rises = analysis.rccvWholeShop;
        // The null check comes first because the card's footer views exist only once its list has
        // been bound.
        until(() -> screenText().contains("增幅") && rises.findViewById(R.id.rltMoreIncInfoRoot) != null
                && rises.findViewById(R.id.rltMoreIncInfoRoot).isShown() && rises.findViewById(R.id.rltMoreDecInfoRoot).isShown());
        rises.findViewById(R.id.rltMoreIncInfoRoot).performClick();
        String shown = screenShows("商品销售增幅榜", "白猫洗洁精", "荧光笔", "中性笔");
        // 复印纸 belongs to the fall list alone.
        assertFalse(shown, shown.contains("复印纸"));
        home.onBackPressed();
        shown(CommondityAnalysisFragment.class);
        // The analysis is laid out again after back, so the card's footer is measured before it is
        // clicked.
        screenText();
        rises.findViewById(R.id.rltMoreDecInfoRoot).performClick();
        shown = screenShows("商品销售降幅榜", "维达抽纸三层", "复印纸", "马克笔");
        assertFalse(shown, shown.contains("荧光笔"));
    }

    @Test
    public void aGoodsTappedInADepartmentsRiseCardAfterADateChangeOpensItsDetail() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        CommondityAnalysisFragment analysis = shown(CommondityAnalysisFragment.class);
        // Each card is waited for at ten rows before the next step, so no late reply overwrites
        // the department card after the date change.
        riseCard(analysis.rccvWholeShop, 10);
        analysis.btnDepartmentStore.performClick();
        riseCard(analysis.rccvDepartmentStore, 10);

        // The day before yesterday: three stationery goods rose over the day before it.
        LocalDate day = LocalDate.now().minusDays(2);
        analysis.rltUpdateTimeRoot.performClick();
        DatePickerFragment_Commondity picker = shown(DatePickerFragment_Commondity.class);
        picker.btnCustomTime.performClick();
        Dialog wheels = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> fields = new ArrayList<>();
        // Collected breadth first from the wheel dialog, and taken as year, month and day in that
        // order.
        for (View view : views(wheels.getWindow().getDecorView())) {
            if (view instanceof NumberPicker) {
                fields.add((NumberPicker) view);
            }
        }
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            // NumberPicker.setValue does not call the change listener, so the listener is invoked
            // by hand with the old and new values.
            int before = fields.get(i).getValue();
            fields.get(i).setValue(values[i]);
            shadowOf(fields.get(i)).getOnValueChangeListener().onValueChange(fields.get(i), before, values[i]);
        }
        ((AlertDialog) wheels).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> day.toString().equals(picker.btnCustomTime.getText().toString()));
        picker.btnOK.performClick();
        until(() -> day.toString().equals(analysis.txtvUpdateTime.getText().toString()));
        // For the chosen day the department card lists three goods, and 中性笔 is the third.
        ListView card = riseCard(analysis.rccvDepartmentStore, 3);
        ListAdapter rows = card.getAdapter();
        assertEquals("中性笔", ((IncDecList) rows.getItem(2)).getGoodsName());
        // Clicked with its adapter id so the card opens that row's goods detail.
        card.performItemClick(null, 2, rows.getItemId(2));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        assertEquals("中性笔", detail.txtvCommondityInfo.getText().toString());
        // That day it sold 4 at 2.50 in 人民路店.
        screenShows(day.toString(), "人民路店", "10.00");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shareFromAGoodsDetailWritesThePictureUnderTheStorageRootAndOffersIt() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        // The row is found in screenText's tall layout. window() then lays the screen out at its
        // real size, so the finger tap hits the row where a device would show it.
        View noodles = row(group.rcvwCmmdtDetail, "康师傅红烧牛肉面");
        window();
        Backend.tap(noodles);
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        screenShows("人民路店", "49.50");
        window();
        Backend.tap(detail.lnrBottomToolRoot.shareButton);
        // The detail's whole list (taller than the screen) as one picture in the storage root's screenshot folder.
        File[] pictures = new File(Environment.getExternalStorageDirectory(), AppConstants.screenShotFolder).listFiles();
        // Exactly one picture is expected, so the folder must hold no earlier screenshot.
        assertEquals(1, pictures.length);
        Bitmap picture = BitmapFactory.decodeFile(pictures[0].getPath());
        // At xxhdpi (3x), 360 dp is 1080 px wide and 640 dp is 1920 px tall. A height over 1920
        // shows the picture covers the whole list, not just the screen.
        assertEquals(1080, picture.getWidth());
        assertTrue(String.valueOf(picture.getHeight()), picture.getHeight() > 1920);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The image is offered through a content Uri rather than a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void detailsActionBarTakesTheGoodsOutOfTheGroupAndFollowsItAgain() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        // 加到组合 shows the goods is already followed, and its label changes to 关注 once it is
        // unfollowed.
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));

        detail.lnrBottomToolRoot.moreButton.performClick();
        // btnFocus_now sits in the more menu's popup; the dialog that follows is confirmed with
        // its positive button.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnFocus_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        until(() -> "关注".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        // Matches the store's JSON text, so groupId must come just before goodsId in the row.
        String focus = "\"groupId\":\"G001\",\"goodsId\":\"10001\"";
        assertFalse(server.store().table("goodsFocus").toString().contains(focus));

        detail.lnrBottomToolRoot.addButton.performClick();
        until(() -> ShadowToast.showedToast("添加关注成功"));
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        synchronized (server.store()) {
            assertTrue(server.store().table("goodsFocus").toString().contains(focus));
        }
    }

    @Test
    public void aFollowedGoodsIsAddedToAnotherGroupFromItsDetail() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        // The second goods, the noodles, goods 10003.
        group.onItemClick(group.items.get(1));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        detail.lnrBottomToolRoot.addButton.performClick();
        ComfixListFragment chooser = shown(ComfixListFragment.class);
        // The noodles are in 我的关注 already (ticked); 饮料 is chosen.
        assertEquals(View.VISIBLE, row(chooser.rccvComfixList, "我的关注").findViewById(R.id.select_img).getVisibility());
        // Tapping 饮料 adds the goods to group G002 without leaving 我的关注.
        row(chooser.rccvComfixList, "饮料").performClick();
        until(() -> ShadowToast.showedToast("关注成功"));
        synchronized (server.store()) {
            assertTrue(server.store().table("goodsFocus").toString().contains("\"groupId\":\"G002\",\"goodsId\":\"10003\""));
        }
        shown(CommondityDetailFragment.class);
    }

    @Test
    public void goodsPickedInAGroupsEditorMoveToTheChosenGroup() throws Exception {
        CommondityFragment page = openTab();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        // Settings list positions as these tests use them: 0 group settings, 1 editor, 2 new
        // group, 3 reminders.
        settings.performItemClick(null, 1, 1);
        ComfixEditFragment editor = shown(ComfixEditFragment.class);
        View noodles = row(editor.dslvCommondity, "康师傅红烧牛肉面");
        // The adapter position is taken from the view, so the click matches the row found by its
        // text.
        int position = editor.dslvCommondity.getPositionForView(noodles);
        editor.dslvCommondity.performItemClick(noodles, position, position);
        // The move button counts the ticked goods.
        assertEquals("移动(1)", editor.btnMove.getText().toString());
        editor.btnMove.performClick();
        ComfixListFragment chooser = shown(ComfixListFragment.class);
        // Only the group that holds the noodles is ticked.
        View drinks = row(chooser.rccvComfixList, "饮料");
        assertEquals(View.VISIBLE, row(chooser.rccvComfixList, "我的关注").findViewById(R.id.select_img).getVisibility());
        assertEquals(View.GONE, drinks.findViewById(R.id.select_img).getVisibility());
        drinks.performClick();
        until(() -> {
            synchronized (server.store()) {
                // F002 is the noodles' follow row, and its groupId must change to G002.
                return "G002".equals(server.store().find("goodsFocus", "focusId", "F002").get("groupId").getAsString());
            }
        });
        shown(ComfixEditFragment.class);
        // The editor must drop the moved noodles and keep the milk.
        until(() -> !text(editor.dslvCommondity).contains("康师傅红烧牛肉面") && text(editor.dslvCommondity).contains("伊利纯牛奶250ml"));
    }

    @Test
    public void aFollowedGoodsGoesIntoANewGroupMadeFromItsDetailsChooser() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(2));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        detail.lnrBottomToolRoot.addButton.performClick();
        ComfixListFragment chooser = shown(ComfixListFragment.class);
        // The chooser's rows must be listed before 更多 is tapped.
        row(chooser.rccvComfixList, "饮料");
        chooser.txtvMore.performClick();
        CreateNewComfixFragment create = shown(CreateNewComfixFragment.class);
        create.edtComfixName.setText("乳品");
        create.rltComfirmChangeRoot.performClick();
        until(() -> {
            synchronized (server.store()) {
                // find returns null until the new group exists, so the follow row is checked only
                // after that.
                JsonObject made = server.store().find("goodsGroups", "groupName", "乳品");
                return made != null && server.store().table("goodsFocus").toString()
                        .contains("\"groupId\":\"" + made.get("groupId").getAsString() + "\",\"goodsId\":\"10004\"");
            }
        });
    }

    @Test
    public void aNewGroupNeedsANameAndThenShowsAsTheLastPage() throws Exception {
        CommondityFragment page = openTab();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        settings.performItemClick(null, 2, 2);
        CreateNewComfixFragment create = shown(CreateNewComfixFragment.class);
        create.rltComfirmChangeRoot.performClick();
        // The empty-name toast shows at once, with no server call.
        assertTrue(ShadowToast.showedToast("请输入组合名称"));

        create.edtComfixName.setText("零食");
        create.rltComfirmChangeRoot.performClick();
        until(() -> ShadowToast.showedToast("新建组合成功！"));
        // The new group's page is appended as the third, and the title moves to it.
        until(() -> page.contentFragments.size() == 3 && "零食".equals(page.txtvComfixName.getText().toString()));
    }

    @Test
    public void aReminderSetOnAFollowedGoodsIsListedWithTheOthers() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        detail.lnrBottomToolRoot.remindButton.performClick();
        // One row per indicator with the goods' value yesterday: 46 sold over both stores.
        screenShows("销量|46.00");
        TextView saleQty = home.findViewById(R.id.item_tv_3);
        // item_tv_3 is the first value field found in the window, which is the sales-quantity row.
        saleQty.setText("40");
        home.findViewById(R.id.sure_btn).performClick();
        until(() -> ShadowToast.showedToast("保存成功"));
        synchronized (server.store()) {
            // The reminder for follow row F001 stores the typed value as a string.
            assertEquals("40", server.store().find("goodsReminds", "focusId", "F001").get("setValue").getAsString());
        }

        // The reminder screen closes itself once saved; back leaves the detail for the tab.
        shown(CommondityDetailFragment.class);
        home.onBackPressed();
        shown(MainFragment.class);
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        // Position 3 opens the list of all reminders.
        settings.performItemClick(null, 3, 3);
        screenShows("农夫山泉矿泉水550ml", "康师傅红烧牛肉面", "可口可乐330ml");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBarcodePictureFromTheAlbumOpensItsGoodsAndATypedUnknownCodeIsNotFound() throws Exception {
        CommondityFragment page = openTab();
        // The scanner opens only with the camera permission granted.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.imgvQRCodeScan.performClick();
        QRCodeFragment scanner = shown(QRCodeFragment.class);
        // A photo of the cola's barcode in the album.
        BitMatrix bars = new EAN13Writer().encode("6928804011142", BarcodeFormat.EAN_13, 600, 300);
        Bitmap photo = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = new File(home.getFilesDir(), "cola.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.getView().findViewById(R.id.imgvQrcodeFormAblum).performClick();
        // The album pick is started for a result, so its request is read from the for-result
        // queue.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker hands back a content Uri, here one of the app's own file provider.
        Uri picked = FileProvider.getUriForFile(home, "com.telnobex.sq.sh.ExternalStorage", picture);
        // The result is delivered as the picker would send it, with the content Uri as data.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        assertEquals("可口可乐330ml", detail.txtvCommondityInfo.getText().toString());
        // The picture was halved and kept for the decoder in the temp folder under the storage root.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.tempFolder).isDirectory());

        home.onBackPressed();
        shown(QRCodeFragment.class);
        scanner.imgvInputCode.performClick();
        InputBarCodeFragment input = shown(InputBarCodeFragment.class);
        // A code that no goods in the store holds.
        input.edtBarCode.setText("6900000000000");
        input.btnInputBarCode.performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The unknown code is answered with an alert rather than a detail.
        assertEquals("系统暂未添加该商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theGroupsSettingsRenameAndDescribeIt() throws Exception {
        CommondityFragment page = openTab();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        settings.performItemClick(null, 0, 0);
        ComfixSettingFragment setting = shown(ComfixSettingFragment.class);
        // The group's info must arrive before its name row is opened.
        until(() -> setting.comfixInfo != null);
        home.findViewById(R.id.rltSetComfixNameRoot).performClick();
        ComfixNameFragment name = shown(ComfixNameFragment.class);
        name.edtDescript.setText("核心单品");
        name.rltComfirmChangeRoot.performClick();
        until(() -> {
            synchronized (server.store()) {
                return "核心单品".equals(server.store().find("goodsGroups", "groupId", "G001").get("groupName").getAsString());
            }
        });
        shown(ComfixSettingFragment.class);
        // The settings screen reloads the renamed group once it is shown again.
        until(() -> "核心单品".equals(setting.comfixInfo.getName()));
        home.findViewById(R.id.rltDescriptRoot).performClick();
        ComfixDescriptSetFragment description = shown(ComfixDescriptSetFragment.class);
        description.edtDescript.setText("早晚各看一次");
        description.rltComfirmChangeRoot.performClick();
        shown(ComfixSettingFragment.class);
        // The name and the description appear next to each other in the settings screen's texts.
        screenShows("核心单品|早晚各看一次");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theIndicatorWindowMarksOnlyTheTappedIndicatorNotOneWhoseIdItsIdHolds() throws Exception {
        CommondityFragment page = openTab();
        // An indicator N11 beside N1 (销量), in the group's third column.
        synchronized (server.store()) {
            JsonObject margin = new JsonObject();
            margin.addProperty("id", "N11");
            margin.addProperty("code", "ProfitValue");
            margin.addProperty("name", "毛利额");
            server.store().table("norms").add(margin);
            server.store().find("goodsGroups", "groupId", "G001").getAsJsonArray("norms").set(2, new JsonPrimitive("N11"));
        }
        chooseSetting(page, 0);
        ComfixSettingFragment setting = shown(ComfixSettingFragment.class);
        // Both the third column's label and the loaded selection must be in place before the
        // window is opened.
        until(() -> "毛利额".equals(setting.kpi_val_tv3.getText().toString()) && !setting.selectedIndicators.isEmpty());
        // Opened and closed once, the cells carry no flag; opened again on 毛利额, its id chooses the cell.
        Backend.tap(setting.kpi_val_tv3);
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.close_win).performClick();
        // The first open and close leaves no flag on the cells, so the second open marks cells
        // only by the tapped indicator's id.
        Backend.tap(setting.kpi_val_tv3);
        ViewGroup cells = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_kpi_list);
        // Only the tapped indicator's own cell may be selected.
        assertTrue(row(cells, "毛利额").findViewById(R.id.img_select).isSelected());
        assertFalse(row(cells, "销量").findViewById(R.id.img_select).isSelected());
    }

    @Test
    public void aGroupEditorsRowShowsItsPartsSideBySideAndOpensItsGoodsReminder() throws Exception {
        CommondityFragment page = openTab();
        chooseSetting(page, 1);
        ComfixEditFragment editor = shown(ComfixEditFragment.class);
        View noodles = row(editor.dslvCommondity, "康师傅红烧牛肉面");
        // The row is laid out again at the window's real width before its children's edges are
        // compared.
        window();
        // The check box, the name, 置顶 and 提醒 lie side by side in the row's 60 dp.
        View name = noodles.findViewById(R.id.txtvCommondityName);
        // Right and left edges must not overlap, from the check box to the name to 置顶.
        assertTrue(noodles.findViewById(R.id.imgvCheck).getRight() <= name.getLeft());
        assertTrue(name.getRight() <= noodles.findViewById(R.id.rltSetTopRoot).getLeft());
        Backend.tap(noodles.findViewById(R.id.rltSetTopRoot));
        // 置顶 marks its icon selected at once.
        assertTrue(noodles.findViewById(R.id.imgvSetTop).isSelected());
        Backend.tap(noodles.findViewById(R.id.rltTiXingRoot));
        // The noodles' reminder: 库存量 under 200.
        shown(CommondityRemindSetFragment.class);
        screenShows("康师傅红烧牛肉面", "库存量", "小于", "200");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aReminderValueIsTypedAndItsComparisonChosenByItsWord() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(2));
        CommondityDetailFragment detail = shown(CommondityDetailFragment.class);
        until(() -> "加到组合".equals(detail.lnrBottomToolRoot.addButton.getText().toString()));
        Backend.tap(detail.lnrBottomToolRoot.remindButton);
        screenShows("销售额", "大于");
        RecyclerView rows = shown(CommondityRemindSetFragment.class).getView().findViewById(R.id.lstvCommondity);
        window();
        // 销售额, the second indicator: its word 大于 lies in the target that a finger changes.
        View sales = rows.getChildAt(1);
        // item_rl_2 holds the comparison word and opens the choices popup.
        Backend.tap(sales.findViewById(R.id.item_rl_2));
        // Waits for the popup to open after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView choices = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_shop_lv);
        Backend.tap(choices.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        window();
        // The list rebinds its rows after the choice, so the row is fetched again.
        sales = rows.getChildAt(1);
        assertEquals("小于等于", ((TextView) sales.findViewById(R.id.item_tv_2)).getText().toString());
        EditText value = sales.findViewById(R.id.item_tv_3);
        Backend.tap(value);
        // Selects all and commits 500 through the input connection, as a keyboard would, so the
        // field's text listeners fire.
        InputConnection keyboard = value.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, value.length());
        keyboard.commitText("500", 1);
        Backend.tap(home.findViewById(R.id.sure_btn));
        until(() -> ShadowToast.showedToast("保存成功"));
        synchronized (server.store()) {
            JsonObject saved = server.store().find("goodsReminds", "normId", "N2");
            // The saved row joins its follow row, comparison id and value, checked as one string.
            assertEquals("F003|E4|500", saved.get("focusId").getAsString() + "|" + saved.get("equaId").getAsString() + "|" + saved.get("setValue").getAsString());
        }
    }

    @Test
    public void aNewGroupsClearButtonShowsItsWordAndEmptiesTheName() throws Exception {
        CommondityFragment page = openTab();
        // Entry 2 opens the new-group screen.
        chooseSetting(page, 2);
        CreateNewComfixFragment create = shown(CreateNewComfixFragment.class);
        create.edtComfixName.setText("零食");
        View clear = home.findViewById(R.id.rltClearRoot);
        assertTrue(text(clear).contains("清空"));
        Backend.tap(clear);
        assertEquals("", create.edtComfixName.getText().toString());
        // The counter reads 0/6 once the clear has emptied the name.
        assertEquals("0/6", ((TextView) home.findViewById(R.id.txtvMaxInputLength)).getText().toString());
    }

    /** Taps the group settings' icon, then the entry of its list, by finger. */
    private void chooseSetting(CommondityFragment page, int entry) {
        // Tapped by finger, as in the other list taps.
        Backend.tap(page.imgvComfixSetting);
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        // getChildAt counts the visible rows, which match list positions while the popup list is
        // unscrolled.
        Backend.tap(settings.getChildAt(entry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
    }

    /** Home as login leaves it, on the commodity tab once its first group's goods are listed. */
    private CommondityFragment openTab() throws Exception {
        // Each test starts its own server before signing in.
        server = Backend.start();
        Backend.signIn("zhangwei");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Waits for the tab bar to exist before it is clicked.
        until(() -> home.findViewById(R.id.tabCommondity) != null);
        home.findViewById(R.id.tabCommondity).performClick();
        // Index 1 of home's fragments is the commodity tab.
        CommondityFragment page = (CommondityFragment) home.mainFragment.fragments.get(1);
        // The first group's goods must be listed before the test starts.
        until(() -> !page.contentFragments.isEmpty() && !((ComfixContentFragment) page.contentFragments.get(0)).items.isEmpty());
        return page;
    }

    /** The goods exception summary (商品异常概况) over the open tab, as a search result opens it. */
    private CommondityAbnormalAnalysisFragment openSummary() throws Exception {
        ActionEvent open = new ActionEvent(104);
        open.data = 1;
        // Handed straight to home's onHelperReady, which opens the summary.
        home.onHelperReady(open);
        return shown(CommondityAbnormalAnalysisFragment.class);
    }

    /** Robolectric's WebView that keeps whether remote debugging of page contents was switched on. */
    @Implements(WebView.class)
    public static class DebuggedWebView extends ShadowWebView {
        /**
         * Static, so the last value stays for the rest of the test run's process.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    /** The analysis's fresh department, then its 更多 that opens the department's categories. */
    private void openFreshCategories() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        // The whole-shop card is waited for before the fresh tab, for the same reason as in the
        // department tests.
        riseCard(shown(CommondityAnalysisFragment.class).rccvWholeShop, 10);
        home.findViewById(R.id.btnFresh).performClick();
        screenShows("红富士苹果");
        home.findViewById(R.id.rltMoreCategoryRoot).performClick();
    }

    /** The fragment of that class (its tag) once it is shown. */
    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        until(() -> {
            // isVisible holds only when the fragment is added, not hidden and its view is
            // attached.
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return fragment != null && fragment.isVisible();
        });
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The texts the screen shows once it shows all these; the texts joined by '|'. */
    private String screenShows(String... texts) throws InterruptedException {
        // Each poll evaluates screenText() once for all the texts, since the method reference's
        // receiver is computed when the reference is made.
        boolean all = await(() -> Arrays.stream(texts).allMatch(screenText()::contains));
        // Taken again after the wait, so a failure message shows the latest screen.
        String shown = screenText();
        assertTrue(shown, all);
        return shown;
    }

    /** The rise card's list in the analysis panel, once it lists that many goods (the panel's last answer). */
    private ListView riseCard(View panel, int rows) throws InterruptedException {
        // An array, so the lambda can hand the list back out.
        ListView[] card = new ListView[1];
        until(() -> {
            // Each poll lays the screen out first, so the lookup sees the views as last laid out.
            screenText();
            card[0] = panel.findViewById(R.id.lstvInc);
            return card[0] != null && card[0].getAdapter() != null && card[0].getAdapter().getCount() == rows;
        });
        return card[0];
    }

    /** The list's row that shows the text, once it is shown. */
    private View row(ViewGroup list, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> {
            screenText();
            // Only rows already laid out are searched, which is why screenText's tall layout comes
            // first. The loop stops at the first row whose texts hold the wanted one.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = text(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the main looper and the IO threads run until the condition holds; fails after 10 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        assertTrue("the screen never got there", await(condition));
    }

    /** Lets the main looper and the IO threads run until the condition holds, at most 10 s; whether it holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // A deadline of 10 s in nanoseconds.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // idleFor moves the looper's clock 50 ms and runs whatever falls due. The real sleep
            // gives IO threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met at the last moment still counts.
        return condition.getAsBoolean();
    }

    /** The window laid out anew at its own size, as a device shows it (screenText lays it out taller). */
    private View window() {
        View root = home.getWindow().getDecorView();
        // Requesting a layout, then idling, lets the next traversal lay the window out at its own
        // size, undoing screenText's measure.
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** The texts the screen shows, laid out anew (lists filled since the last pass too), tall enough for every list row. */
    private String screenText() {
        View root = home.getWindow().getDecorView();
        // Forcing layout on every view stops cached measures from skipping children whose lists
        // have filled.
        views(root).forEach(View::forceLayout);
        // 1080 px is the width of the xxhdpi screen used elsewhere. 20000 px is tall enough to lay
        // out every row of the lists these tests read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return text(root);
    }

    /** The texts shown in the view and its children, each followed by '|'. */
    private static String text(View root) {
        StringBuilder texts = new StringBuilder();
        for (View view : views(root)) {
            // Only shown TextViews count, each followed by '|', so a group of texts can be matched
            // in order.
            if (view.isShown() && view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('|');
            }
        }
        return texts.toString();
    }

    /** The view and all its children, breadth first. */
    private static List<View> views(View root) {
        // The list serves as the queue; the index walks it while children are appended, giving
        // breadth-first order.
        List<View> views = new ArrayList<>(Collections.singletonList(root));
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return views;
    }
}

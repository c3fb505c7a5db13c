package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.KeywordDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commodity tab (货品) and the screens it opens, against the backend stand-in, signed in as zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class CommondityFragmentTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private StubServer server;

    @After
    public void tearDown() {
        // Home's screens leave the event bus as they go, so no later test reaches them.
        controller.pause().stop().destroy();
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
        // The hot goods: yesterday's best sellers, eight of them and a way to the whole list.
        assertEquals("鸡腿便当", search.hotCommodities.get(0).getGoodsName());
        assertEquals("更多>>", search.hotCommodities.get(8).getGoodsName());
        search.grdvHotCommondity.performItemClick(null, 8, 8);
        settle();
        CommondityListFragment all = (CommondityListFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityListFragment");
        assertEquals(9, all.lstvCommondityInfo.getAdapter().getCount());
        home.onBackPressed();
        settle();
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
        assertTrue(shown, shown.contains("1395.90") && shown.contains("340.00"));
        home.findViewById(R.id.btnFresh).performClick();
        settle();
        shown = screenText();
        assertTrue(shown, shown.contains("水果") && shown.contains("红富士苹果"));
    }

    @Test
    public void aDepartmentsCategoryListOpensFromTheAnalysisAndOneCategoryShowsItsGoods() throws Exception {
        CommondityFragment page = openTab();
        page.over_view.performClick();
        settle();
        home.findViewById(R.id.btnFresh).performClick();
        settle();
        screenText();
        home.findViewById(R.id.rltMoreCategoryRoot).performClick();
        settle();
        String shown = screenText();
        // The fresh department's categories with each one's best seller and growth.
        assertTrue(shown, shown.contains("类别|水果|红富士苹果 +47.1%|"));
        GridView categories = home.getSupportFragmentManager().findFragmentByTag("CategoryListFragment").getView().findViewById(R.id.grdvCategory);
        shadowOf(categories).performItemClick(0);
        settle();
        shown = screenText();
        assertTrue(shown, shown.startsWith("水果|增幅|红富士苹果|") && shown.contains("340.00"));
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

    @Test
    public void detailsActionBarTakesTheGoodsOutOfTheGroupAndFollowsItAgain() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        settle();
        CommondityDetailFragment detail = (CommondityDetailFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityDetailFragment");
        assertEquals("加到组合", detail.lnrBottomToolRoot.addButton.getText().toString());

        detail.lnrBottomToolRoot.moreButton.performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnFocus_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("关注", detail.lnrBottomToolRoot.addButton.getText().toString());
        String focus = "\"groupId\":\"G001\",\"goodsId\":\"10001\"";
        assertFalse(server.store().table("goodsFocus").toString().contains(focus));

        detail.lnrBottomToolRoot.addButton.performClick();
        settle();
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("加到组合", detail.lnrBottomToolRoot.addButton.getText().toString());
        assertTrue(server.store().table("goodsFocus").toString().contains(focus));
    }

    @Test
    public void aNewGroupNeedsANameAndThenShowsAsTheLastPage() throws Exception {
        CommondityFragment page = openTab();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        settings.performItemClick(null, 2, 2);
        settle();
        CreateNewComfixFragment create = (CreateNewComfixFragment) home.getSupportFragmentManager().findFragmentByTag("CreateNewComfixFragment");
        create.rltComfirmChangeRoot.performClick();
        assertEquals("请输入组合名称", ShadowToast.getTextOfLatestToast());

        create.edtComfixName.setText("零食");
        create.rltComfirmChangeRoot.performClick();
        settle();
        assertEquals("新建组合成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, page.contentFragments.size());
        assertEquals("零食", page.txtvComfixName.getText().toString());
    }

    @Test
    public void aReminderSetOnAFollowedGoodsIsListedWithTheOthers() throws Exception {
        CommondityFragment page = openTab();
        ComfixContentFragment group = (ComfixContentFragment) page.contentFragments.get(0);
        group.onItemClick(group.items.get(0));
        settle();
        CommondityDetailFragment detail = (CommondityDetailFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityDetailFragment");
        detail.lnrBottomToolRoot.remindButton.performClick();
        settle();
        String shown = screenText();
        // One row per indicator with the goods' value yesterday: 46 sold over both stores.
        assertTrue(shown, shown.contains("销量|46.00"));
        TextView saleQty = home.findViewById(R.id.item_tv_3);
        saleQty.setText("40");
        home.findViewById(R.id.sure_btn).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals("40", server.store().find("goodsReminds", "focusId", "F001").get("setValue").getAsString());
        }

        home.onBackPressed();
        settle();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        settings.performItemClick(null, 3, 3);
        settle();
        shown = screenText();
        assertTrue(shown, shown.contains("农夫山泉矿泉水550ml") && shown.contains("康师傅红烧牛肉面") && shown.contains("可口可乐330ml"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBarcodeFromAPictureOpensItsGoodsAndATypedUnknownCodeIsNotFound() throws Exception {
        CommondityFragment page = openTab();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.imgvQRCodeScan.performClick();
        settle();
        QRCodeFragment scanner = (QRCodeFragment) home.getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
        // A photo of the cola's barcode, picked from the album.
        BitMatrix bars = new EAN13Writer().encode("6928804011142", BarcodeFormat.EAN_13, 600, 300);
        Bitmap photo = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // What onActivityResult does with the picked photo once the resolver has read it.
        AppConstants.lastToken = home.getCacheDir().getPath();
        scanner.decodeThread = new QRCodeFragment.DecodeThread(scanner);
        scanner.decodeThread.sourceBitmap = photo;
        scanner.decodeThread.start();
        scanner.decodeThread.join();
        settle();
        CommondityDetailFragment detail = (CommondityDetailFragment) home.getSupportFragmentManager().findFragmentByTag("CommondityDetailFragment");
        assertEquals("可口可乐330ml", detail.txtvCommondityInfo.getText().toString());

        home.onBackPressed();
        settle();
        scanner.imgvInputCode.performClick();
        settle();
        InputBarCodeFragment input = (InputBarCodeFragment) home.getSupportFragmentManager().findFragmentByTag("InputBarCodeFragment");
        input.edtBarCode.setText("6900000000000");
        input.btnInputBarCode.performClick();
        settle();
        assertEquals("系统暂未添加该商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theGroupsSettingsRenameAndDescribeIt() throws Exception {
        CommondityFragment page = openTab();
        page.imgvComfixSetting.performClick();
        ListView settings = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lstvComfixSetting);
        settings.performItemClick(null, 0, 0);
        settle();
        home.findViewById(R.id.rltSetComfixNameRoot).performClick();
        settle();
        ComfixNameFragment name = (ComfixNameFragment) home.getSupportFragmentManager().findFragmentByTag("ComfixNameFragment");
        name.edtDescript.setText("核心单品");
        name.rltComfirmChangeRoot.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.findViewById(R.id.rltDescriptRoot).performClick();
        settle();
        ComfixDescriptSetFragment description = (ComfixDescriptSetFragment) home.getSupportFragmentManager().findFragmentByTag("ComfixDescriptSetFragment");
        description.edtDescript.setText("早晚各看一次");
        description.rltComfirmChangeRoot.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        String shown = screenText();
        assertTrue(shown, shown.contains("核心单品|早晚各看一次"));
        assertEquals("核心单品", server.store().find("goodsGroups", "groupId", "G001").get("groupName").getAsString());
    }

    /** Home as login leaves it, on the commodity tab once its groups have loaded. */
    private CommondityFragment openTab() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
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

    /** Lets the main looper and the IO threads run until the main looper has had nothing to do for 400 ms, at most 5 s. */
    private static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 500 && quiet < 40; i++) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

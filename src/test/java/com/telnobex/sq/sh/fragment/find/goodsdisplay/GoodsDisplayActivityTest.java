package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkLocationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import stubserver.Backend;
import stubserver.StubServer;

import static com.telnobex.sq.sh.fragment.find.cruiseshop.CruiseShopActivityTest.pickPicture;
import static com.telnobex.sq.sh.fragment.find.cruiseshop.CruiseShopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDisplayActivityTest {

    private ActivityController<Assistant_GoodsDisplayActivity> screen;

    @After
    public void tearDown() {
        screen.destroy(); // its subscriptions end with it, as when the user leaves
        Backend.stop();
    }

    @Test
    public void aRecordOfTheListIsOpenedAndChanged() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsDisplayActivity.class).putExtra("name", "陈列管理");
        Assistant_GoodsDisplayActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, intent)).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);

        View list = view(activity, GoodsDisplayListFragment.TAG);
        ListView records = list.findViewById(R.id.record_all_lv);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        assertEquals("已结束", text(row(records, 0), R.id.document_draft_tv));
        assertEquals("草稿", text(row(records, 1), R.id.document_draft_tv));
        assertEquals("牛奶买赠堆头", text(row(records, 2), R.id.document_title_tv));
        assertEquals("正常", text(row(records, 2), R.id.document_draft_tv));
        assertEquals("人民路店  2026.12.01 - 2089.12.31", text(row(records, 2), R.id.document_by_tv));
        records.performItemClick(null, 2, 2);

        View detail = view(activity, GDisplayDscFragment.CLASS_NAME);
        TextView place = detail.findViewById(R.id.claiman_type);
        waitFor(() -> place.getText().length() > 0);
        assertEquals("入口主通道", place.getText().toString());
        assertEquals("张伟(店长) 2026-11-30", text(detail, R.id.create_user_tv));
        detail.findViewById(R.id.more_action_rl).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.win_lv);
        View edit = actions.getAdapter().getView(0, null, actions).findViewById(R.id.win_btn);
        assertEquals("编辑", ((TextView) edit).getText().toString());
        edit.performClick();

        View form = view(activity, GDisplayCreateFragment.CLASS_NAME);
        EditText title = form.findViewById(R.id.claiman_title);
        waitFor(() -> title.getText().length() > 0);
        title.setText("牛奶买赠堆头加量");
        form.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GDisplayCreateFragment.CLASS_NAME) == null);
        assertEquals("牛奶买赠堆头加量", server.store().find("displays", "id", "D1").get("title").getAsString());
        View relisted = view(activity, GoodsDisplayListFragment.TAG);
        ListView shown = relisted.findViewById(R.id.record_all_lv);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3
                && "牛奶买赠堆头加量".equals(text(row(shown, 2), R.id.document_title_tv)));
        assertEquals(3, server.store().table("displayGoods").size());
    }

    @Test
    public void aDisplayIsCreatedWithAStoresNewPlaceTagsGoodsAndAPictureAndSubmitted() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsDisplayActivity.class).putExtra("name", "陈列管理");
        Assistant_GoodsDisplayActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, intent)).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        View form = view(activity, GDisplayCreateFragment.CLASS_NAME);
        RecyclerView displayTags = form.findViewById(R.id.display_rv);
        waitFor(() -> displayTags.getAdapter() != null && displayTags.getAdapter().getItemCount() == 3);

        form.findViewById(R.id.shop_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        recyclerRow(stores, 0).performClick();
        assertEquals("人民路店", text(form, R.id.shop_type));
        ((EditText) form.findViewById(R.id.claiman_title)).setText("酸奶端架");

        form.findViewById(R.id.claiman_type).performClick();
        View places = view(activity, MkLocationFragment.CLASS_NAME);
        ListView placeList = places.findViewById(R.id.location_lv);
        waitFor(() -> placeList.getAdapter() != null && placeList.getAdapter().getCount() == 2);
        ((EditText) places.findViewById(R.id.location_et)).setText("冷柜前");
        places.findViewById(R.id.add_btn).performClick();
        waitFor(() -> placeList.getAdapter().getCount() == 3);
        placeList.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("冷柜前", text(form, R.id.claiman_type));

        form.findViewById(R.id.time_tv).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(form, R.id.time_tv).endsWith(" - 不限"));
        recyclerRow(displayTags, 0).findViewById(R.id.action_tv).performClick();
        pickPicture(activity, form.findViewById(R.id.add_img));
        waitFor(() -> ShadowToast.showedToast("上传成功"));
        RecyclerView goods = form.findViewById(R.id.goods_rv);
        EditText code = recyclerRow(goods, 0).findViewById(R.id.code_et);
        code.requestFocus();
        code.setText("6921168509256");
        // 添加商品 takes the focus from the barcode just typed: its goods fill the first row.
        form.findViewById(R.id.add_goods).performClick();
        waitFor(() -> "农夫山泉矿泉水550ml".equals(text(recyclerRow(goods, 0), R.id.goods_name)));
        assertEquals("2.00", text(recyclerRow(goods, 0), R.id.goods_pay));
        EditText second = recyclerRow(goods, 1).findViewById(R.id.code_et);
        second.requestFocus();
        second.setText("6928804011142");
        recyclerRow(goods, 1).findViewById(R.id.goods_name).requestFocus();
        waitFor(() -> "可口可乐330ml".equals(text(recyclerRow(goods, 1), R.id.goods_name)));
        assertEquals("3.50", text(recyclerRow(goods, 1), R.id.goods_pay));

        form.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> server.store().find("displays", "title", "酸奶端架") != null
                && server.store().find("displays", "title", "酸奶端架").get("status").getAsInt() == 2);
        JsonObject created = server.store().find("displays", "title", "酸奶端架");
        assertEquals("S001", created.get("storeId").getAsString());
        assertEquals(server.store().find("displayPlaces", "name", "冷柜前").get("id"), created.get("displayPlaceId"));
        assertEquals("T1", created.get("dispalyIds").getAsString());
        assertTrue(created.get("imgs").getAsString().length() > 0);
        assertEquals("农夫山泉矿泉水550ml", server.store().find("displayGoods", "displayId", created.get("id").getAsString()).get("goodsName").getAsString());
        assertEquals(created.get("id"), server.store().find("displayGoods", "goodsName", "可口可乐330ml").get("displayId"));

        // The list shows it.
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView records = view(activity, GoodsDisplayListFragment.TAG).findViewById(R.id.record_all_lv);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 4);
        String titles = "";
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            titles += text(row(records, i), R.id.document_title_tv) + " ";
        }
        assertTrue(titles, titles.contains("酸奶端架"));
    }
    private static View recyclerRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static View view(Assistant_GoodsDisplayActivity activity, String tag) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}

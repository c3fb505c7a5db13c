/*
 * Drives the market survey assistant in Robolectric against a stub backend. Each test creates,
 * saves, submits, opens, stops or deletes surveys, goods lists and events by finger, then checks
 * the views and, under a lock on the store, the server's records. The helpers form one path: open
 * starts and signs in to the backend, builds the activity and fills the shared server, screen and
 * activity fields, then taps a tile of the four-tile grid. create and instantSurvey step further
 * into a form. view, popup and shown idle the main looper or poll through waitFor before they
 * return what the screen now holds.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static com.telnobex.sq.sh.fragment.find.goodsdisplay.GoodsDisplayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it, so each screen lays out as it shows
public class MarketSurveyTest {

    /**
     * Set by open from Backend.start; every store check reads through it.
     */
    private StubServer server;
    /**
     * Controller of the activity open built; recreate on it swaps in a new activity.
     */
    private ActivityController<Assistant_MarketSurveyActivity> screen;
    /**
     * The activity open built; reassigned after recreate, so view looks tags up in the live
     * fragment manager and not in the destroyed one.
     */
    private Assistant_MarketSurveyActivity activity;

    @After
    public void tearDown() {
        // Stops the backend that each test started through open.
        Backend.stop();
    }

    @Test
    public void instantSurveyAtANewPlaceIsSavedWithItsGoodsAndSubmitted() throws Exception {
        // create(2, ...) opens the grid's create tile and the third kind in its list, returning
        // the instant survey form.
        View survey = create(2, MkInstantMarketFragment.CLASS_NAME);
        // Submitting before a store is chosen is refused with a toast, so the store is the first
        // thing the form requires.
        tap(survey.findViewById(R.id.sure_btn));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        tap(survey.findViewById(R.id.shop_type));
        // The store picker is a popup whose tree holds two stores; tapping row 0 picks the first
        // and writes its name into the field.
        RecyclerView stores = popup().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        tapRow(stores, 0);
        assertEquals("人民路店", text(survey, R.id.shop_type));
        type(survey.findViewById(R.id.claiman_title), "周末饮料比价");
        // A finger on the screen's own title stays on the screen (the hub's head lies under it).
        tap(survey.findViewById(R.id.txtvTitle));
        // The form is looked up again by tag, so the check also proves the same fragment still
        // holds the title after the tap.
        assertEquals("周末饮料比价", text(view(MkInstantMarketFragment.CLASS_NAME), R.id.claiman_title));

        tap(survey.findViewById(R.id.claiman_location));
        View places = view(MkLocationFragment.CLASS_NAME);
        ListView placeList = places.findViewById(R.id.location_lv);
        // The seeded list has two places; adding a typed place makes a third, appended at position
        // 2, which the test then picks.
        waitFor(() -> placeList.getChildCount() == 2);
        type(places.findViewById(R.id.location_et), "大润发万象店");
        tap(places.findViewById(R.id.add_btn));
        waitFor(() -> placeList.getChildCount() == 3);
        tap(placeList.getChildAt(2));
        assertEquals("大润发万象店", text(survey, R.id.claiman_location));

        tap(survey.findViewById(R.id.claiman_goods));
        View goods = view(MkAddGoodsFragment.CLASS_NAME);
        type(goods.findViewById(R.id.code_goods_et), "6921168509256");
        type(goods.findViewById(R.id.claiman_type), "农夫山泉矿泉水550ml");
        tap(goods.findViewById(R.id.claiman_pay));
        // Tapping the price field opens a keypad popup; keys are tapped by adapter position, and
        // position 15 is the confirm key, whose label is checked afterwards.
        RecyclerView keys = popup().getContentView().findViewById(R.id.key_rv);
        for (int key : new int[]{0, 12, 9, 10, 15}) { // 1 . 8 9, then the confirm key
            tapRow(keys, key);
        }
        assertEquals("确定", text(shown(keys, 15), R.id.action_tv_4));
        RecyclerView goodsRows = survey.findViewById(R.id.good_rv);
        // Confirming the price adds the goods as the form's single row, showing the name and price
        // as typed.
        waitFor(() -> goodsRows.getAdapter() != null && goodsRows.getAdapter().getItemCount() == 1);
        View row = row(goodsRows, 0);
        assertEquals("农夫山泉矿泉水550ml", text(row, R.id.document_dsc_tv));
        assertEquals("1.89", text(row, R.id.document_pay_tv));

        // Saving then submitting leads to the record list; the new survey is the third entry,
        // after the two seeded ones, so it is read at position 2.
        ListView mine = saveAndSubmit(survey, MkRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        View first = mine.getAdapter().getView(2, null, mine);
        assertEquals("周末饮料比价", text(first, R.id.document_title_tv));
        assertEquals("大润发万象店  共有1个商品", text(first, R.id.document_dsc_tv));
        // Status is 1 after a submit, against 0 in the test where submission is refused; the goods
        // row is found through the survey's own surveyId.
        synchronized (server.store()) {
            JsonObject saved = server.store().find("marketSurveys", "title", "周末饮料比价");
            assertEquals(1, saved.get("status").getAsInt());
            assertEquals("S001", saved.get("storeId").getAsString());
            assertEquals("1.89", server.store().find("marketSurveyGoods", "surveyId", saved.get("surveyId").getAsString()).get("surveyPrice").getAsString());
        }
    }

    @Test
    public void goodsListForAStoreAndItsClerkIsMadeFromTheCatalogueAndPublished() throws Exception {
        // create(0, ...) opens the goods list form; the title is set directly, without the focus
        // tap that type does.
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        ((EditText) list.findViewById(R.id.claiman_title)).setText("乳饮新品清单");

        // checkInPicker with no search ticks tree row 1 and confirms, which picks the second
        // store.
        checkInPicker(list, R.id.shop_type, null, 1);
        assertEquals("滨江店", text(list, R.id.shop_type));

        // Here the people picker is searched by name first, and row 1 of the results is ticked.
        checkInPicker(list, R.id.claiman_type, "陈杰", 1); // the company, then 滨江店 with the one found
        assertEquals("陈杰", text(list, R.id.claiman_type));

        // performClick fires the click listener without a touch, unlike tap.
        list.findViewById(R.id.claiman_goods).performClick();
        View search = view(MkComadGoodsFragment.TAG);
        ((EditText) search.findViewById(R.id.claiman_search)).setText("奶");
        search.findViewById(R.id.search_img).performClick();
        RecyclerView found = search.findViewById(R.id.good_rv);
        // Searching one character finds a single catalogue goods, whose spec line is read from a
        // freshly bound holder.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("规格:250ml", text(row(found, 0), R.id.document_spec_tv));
        // Selecting all and confirming copies the found goods into the list form, where it becomes
        // the single row.
        search.findViewById(R.id.good_allsel_tv).performClick();
        search.findViewById(R.id.sure_btn).performClick();
        RecyclerView goods = list.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("伊利纯牛奶250ml", text(row(goods, 0), R.id.goods_name_tv));

        // Submitting opens the list's statistics page; shop_receive_tv fills only after it loads,
        // hence the wait on its length.
        View made = saveAndSubmit(list, MkComRecordMoreListFragment.CLASS_NAME);
        TextView stores = made.findViewById(R.id.shop_receive_tv);
        waitFor(() -> stores.getText().length() > 0);
        assertEquals("1门店可见，0门店已提交", stores.getText().toString());
        ListView madeGoods = made.findViewById(R.id.record_all_lv);
        waitFor(() -> madeGoods.getAdapter() != null && madeGoods.getAdapter().getCount() == 1);
        synchronized (server.store()) {
            JsonObject saved = server.store().find("marketLists", "title", "乳饮新品清单");
            assertEquals(1, saved.get("status").getAsInt());
            // storeList and pointList are JSON arrays, compared through their serialized text; the
            // goods row is found through the list's id.
            assertEquals("[\"S002\"]", saved.get("storeList").toString());
            assertEquals("[\"U302\"]", saved.get("pointList").toString());
            assertEquals("10004", server.store().find("marketListGoods", "listId", saved.get("id").getAsString()).get("goodsId").getAsString());
        }
    }

    @Test
    public void aGoodsListsLastTickedGoodsIsDeletedByFingerAndTheOtherTwoAreSaved() throws Exception {
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        type(list.findViewById(R.id.claiman_title), "日用品比价清单");
        tap(list.findViewById(R.id.claiman_goods));
        View search = view(MkComadGoodsFragment.TAG);
        // Three barcodes share the typed prefix, so the search finds three goods.
        type(search.findViewById(R.id.claiman_search), "690"); // 伊利纯牛奶250ml, 维达抽纸三层, 白猫洗洁精 by barcode
        tap(search.findViewById(R.id.search_img));
        RecyclerView found = search.findViewById(R.id.good_rv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 3);
        tap(search.findViewById(R.id.good_allsel_tv));
        tap(search.findViewById(R.id.sure_btn));
        RecyclerView goods = list.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        // Deleting row 2 leaves the first two in order, and the stored goods ids below match that
        // order.
        tap(shown(goods, 2).findViewById(R.id.tv_delete));
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("伊利纯牛奶250ml", text(shown(goods, 0), R.id.goods_name_tv));
        assertEquals("维达抽纸三层", text(shown(goods, 1), R.id.goods_name_tv));

        // Only the save tap is needed: the record is already in the store before the dialog is
        // answered.
        dialogAfter(list.findViewById(R.id.sure_btn));
        synchronized (server.store()) {
            String id = server.store().find("marketLists", "title", "日用品比价清单").get("id").getAsString();
            StringBuilder saved = new StringBuilder();
            // Gathers the goods ids of this list's rows in table order, each followed by a space,
            // so two rows give "10004 10007 " with a trailing space.
            for (JsonElement row : server.store().table("marketListGoods")) {
                if (id.equals(row.getAsJsonObject().get("listId").getAsString())) {
                    saved.append(row.getAsJsonObject().get("goodsId").getAsString()).append(' ');
                }
            }
            assertEquals("10004 10007 ", saved.toString());
        }
    }

    @Test
    public void recordsOpenAListsStatisticsAndASurveyAndDeleteADraft() throws Exception {
        // open(2) taps the grid's third tile, the records page.
        open(2);
        View records = view(MkRecordListFragment.CLASS_NAME);
        ListView lists = records.findViewById(R.id.record_all_lv);
        // The all tab lists three records; the pending count fills separately, so it is polled
        // too.
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 3);
        waitFor(() -> text(records, R.id.record_join).equals("待完成 2")); // 方便面竞品调查, and 王芳's instant survey put to 张伟
        View first = lists.getAdapter().getView(0, null, lists);
        assertEquals("饮料价格周调", text(first, R.id.document_title_tv));
        assertEquals("已完成门店1/2  (1记录)  共有2个商品", text(first, R.id.document_dsc_tv));
        // Opening the first record shows its statistics: two stores can see it, and one has
        // submitted.
        lists.performItemClick(first, 0, 0);

        View list = view(MkComRecordMoreListFragment.CLASS_NAME);
        TextView stores = list.findViewById(R.id.shop_receive_tv);
        waitFor(() -> stores.getText().length() > 0);
        assertEquals("2门店可见，1门店已提交", stores.getText().toString());
        // The more control opens per-store statistics with two lists, one of stores and one of
        // surveys.
        list.findViewById(R.id.record_more_tv).performClick();
        View statistics = view(MkComRecordMoresListFragment.CLASS_NAME);
        ListView shops = statistics.findViewById(R.id.shop_all_lv);
        ListView surveys = statistics.findViewById(R.id.survey_all_lv);
        waitFor(() -> shops.getAdapter() != null && surveys.getAdapter() != null);
        // Shop rows are read at positions 1 and 2; the first shown store is done and the second is
        // not.
        View shop = shops.getAdapter().getView(1, null, shops);
        assertEquals("人民路店", text(shop, R.id.shop_tv));
        assertEquals("已完成", text(shop, R.id.state_tv));
        assertEquals("未完成", text(shops.getAdapter().getView(2, null, shops), R.id.state_tv));
        assertEquals(2, surveys.getAdapter().getCount()); // its header and the one submitted survey
        // Tapping the done store opens its survey, with two priced goods and a header line joining
        // store, surveyor, time, place and state.
        shops.performItemClick(shop, 1, 0);

        View survey = view(MkRecordMoreListFragment.CLASS_NAME);
        ListView prices = survey.findViewById(R.id.record_all_lv);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() == 2);
        assertEquals("人民路店  张伟  2026-12-11 10:40  在  华联超市中山店  已完成", text(survey, R.id.shop_location_tv));

        // Three back presses leave the survey, the per-store statistics and the list's statistics,
        // returning to the records page.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
        }
        ((android.widget.RadioButton) records.findViewById(R.id.record_my)).setChecked(true);
        waitFor(() -> lists.getAdapter().getCount() == 2);
        View draft = lists.getAdapter().getView(1, null, lists);
        assertEquals("周末水饮快查", text(draft, R.id.document_title_tv));
        lists.performItemClick(draft, 1, 0);
        View draftSurvey = view(MkRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(draftSurvey, R.id.shop_location_tv).endsWith("进行中"));
        // The draft's more control opens its detail, where the delete button appears once the
        // detail has loaded.
        draftSurvey.findViewById(R.id.record_more_tv).performClick();
        View detail = view(MkRecordDscListFragment.CLASS_NAME);
        View delete = detail.findViewById(R.id.delete_btn);
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        assertEquals("永辉超市江滨店", text(detail, R.id.rplace_more_tv));
        assertEquals("即时市调", text(detail, R.id.rtype_more_tv));
        // Deleting the draft removes the survey and its goods from the store and shortens the mine
        // list to one.
        delete.performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        waitFor(() -> lists.getAdapter().getCount() == 1);
        synchronized (server.store()) {
            assertEquals(null, server.store().find("marketSurveys", "surveyId", "SV2"));
            assertEquals(null, server.store().find("marketSurveyGoods", "surveyId", "SV2"));
        }
    }

    @Test
    public void aListsGoodsWindowStepsToTheNextAndLastGoodsAndClosesByFinger() throws Exception {
        open(2);
        ListView lists = view(MkRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 3);
        lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0); // 饮料价格周调, surveyed again
        View list = view(MkComRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(list, R.id.shop_receive_tv).length() > 0);
        // The list's sure button starts a survey on it; once a store and a place are chosen, the
        // form fills with the list's two goods.
        list.findViewById(R.id.sure_btn).performClick();
        View survey = view(MkSurveyMarketFragment.className);
        survey.findViewById(R.id.shop_type).performClick();
        RecyclerView stores = popup().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        tapRow(stores, 0);
        survey.findViewById(R.id.claiman_location).performClick();
        ListView places = view(MkLocationFragment.CLASS_NAME).findViewById(R.id.location_lv);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // performItemClick with a null view still calls the item listener for position 0, picking
        // the first place.
        places.performItemClick(null, 0, 0);
        RecyclerView goods = survey.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // Clicking a goods row's content opens the price window, which names the current goods;
        // next and last step through the list's goods in order.
        row(goods, 0).findViewById(R.id.layout_content).performClick();
        PopupWindow window = popup();
        View keys = window.getContentView();
        assertEquals("农夫山泉矿泉水550ml", text(keys, R.id.now_tv));
        Backend.tap(keys.findViewById(R.id.next_rl));
        assertEquals("可口可乐330ml", text(keys, R.id.now_tv));
        Backend.tap(keys.findViewById(R.id.last_rl));
        assertEquals("农夫山泉矿泉水550ml", text(keys, R.id.now_tv));
        Backend.tap(keys.findViewById(R.id.close_win));
        // isShowing is false once the close control has dismissed the window.
        assertTrue(!window.isShowing());
    }

    @Test
    public void eventIsRecordedForAStoreThenListedOpenedWithItsReadersAndADraftDeleted() throws Exception {
        // create(1, ...) opens the event form; the store picker is ticked at row 0 with no search.
        View event = create(1, MkEventCreatMarketFragment.CLASS_NAME);
        checkInPicker(event, R.id.shop_type, null, 0);
        assertEquals("人民路店", text(event, R.id.shop_type));
        type(event.findViewById(R.id.claiman_title), "竞品可乐降价");
        type(event.findViewById(R.id.claiman_note_et), "降到2.9元");
        tap(event.findViewById(R.id.place_tv));
        ListView places = view(MkLocationFragment.CLASS_NAME).findViewById(R.id.location_lv);
        waitFor(() -> places.getChildCount() == 2);
        tap(places.getChildAt(0));
        assertEquals("华联超市中山店", text(event, R.id.place_tv));

        // The submitted event is appended as the third record and opens in the event detail page
        // with its store and note.
        ListView mine = saveAndSubmit(event, MkEventRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        View made = mine.getAdapter().getView(2, null, mine);
        assertEquals("竞品可乐降价", text(made, R.id.document_title_tv));
        mine.performItemClick(made, 2, 0);
        View detail = view(MkEventDscMarketFragment.CLASS_NAME);
        waitFor(() -> text(detail, R.id.event_note_tv).length() > 0);
        assertEquals("人民路店", text(detail, R.id.event_shop_tv));
        assertEquals("降到2.9元", text(detail, R.id.event_note_tv));
        // Back returns to the records list, whose adapter the next two opens use again.
        activity.onBackPressed();

        mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0); // 对面新店开业, reported to 王芳
        View seeded = view(MkEventDscMarketFragment.CLASS_NAME);
        waitFor(() -> text(seeded, R.id.event_pointer_tv).length() > 0);
        // The read control opens the readers page, with people pointed to in one list and readers
        // in the other.
        seeded.findViewById(R.id.read_tv).performClick();
        View readers = view(MkEventReadListFragment.CLASS_NAME);
        ListView pointed = readers.findViewById(R.id.shop_all_lv);
        ListView read = readers.findViewById(R.id.survey_all_lv);
        waitFor(() -> pointed.getAdapter() != null && read.getAdapter() != null);
        assertEquals("2026-12-14 10:02", text(pointed.getAdapter().getView(0, null, pointed), R.id.state_tv));
        assertEquals("陈杰", text(read.getAdapter().getView(1, null, read), R.id.times_tv));
        // Two back presses leave the readers page and the detail, returning to the records.
        activity.onBackPressed();
        activity.onBackPressed();

        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0); // 堆头调整记录, a draft
        View draft = view(MkEventCreatMarketFragment.CLASS_NAME);
        waitFor(() -> text(draft, R.id.place_tv).length() > 0);
        // A draft opens in its create form, where the more menu's first entry deletes it.
        tap(draft.findViewById(R.id.more_action_rl));
        ListView actions = popup().getContentView().findViewById(R.id.win_lv);
        tap(actions.getChildAt(0).findViewById(R.id.win_btn));
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        waitFor(() -> mine.getAdapter().getCount() == 2);
        // E3 is gone from the store, and the new event holds status 1 and the picked place's id
        // P1.
        synchronized (server.store()) {
            assertEquals(null, server.store().find("marketEvents", "id", "E3"));
            JsonObject saved = server.store().find("marketEvents", "title", "竞品可乐降价");
            assertEquals(1, saved.get("status").getAsInt());
            assertEquals("P1", saved.get("placeId").getAsString());
        }
    }

    @Test
    public void goodsIsAddedByFingerWithItsLookedUpNamePriceAndTag() throws Exception {
        View survey = create(2, MkInstantMarketFragment.CLASS_NAME);
        tap(survey.findViewById(R.id.shop_type));
        RecyclerView stores = popup().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        // Picking store row 1 gives the report field a hint, and its picker then offers that
        // store's people.
        tapRow(stores, 1);
        assertEquals("提报给", ((TextView) survey.findViewById(R.id.claiman_type)).getHint().toString());
        // Ticking tree row 0 checks the whole store, so the field shows a summary with a count and
        // not a single name.
        checkInPicker(survey, R.id.claiman_type, null, 0);
        assertEquals("张伟、陈强等3人", text(survey, R.id.claiman_type)); // 滨江店 checked whole
        type(survey.findViewById(R.id.claiman_title), "薯片货架巡价");
        tap(survey.findViewById(R.id.claiman_location));
        ListView places = view(MkLocationFragment.CLASS_NAME).findViewById(R.id.location_lv);
        waitFor(() -> places.getChildCount() == 2);
        tap(places.getChildAt(1));

        tap(survey.findViewById(R.id.claiman_goods));
        View goods = view(MkAddGoodsFragment.CLASS_NAME);
        TextView code = goods.findViewById(R.id.code_goods_et);
        // The scanner's icon lies in the field's right 30 dp, where a touch opens the scanner.
        assertTrue(code.getCompoundDrawables()[2] != null && code.getCompoundPaddingRight() <= code.getResources().getDimension(R.dimen.dp_30));
        type(code, "6924743915763");
        type(goods.findViewById(R.id.claiman_note), "货架底层"); // the barcode's field loses focus: the catalogue fills the rest
        waitFor(() -> text(goods, R.id.claiman_type).equals("乐事薯片原味"));
        assertEquals("70g", text(goods, R.id.claiman_specifications));
        // The keypad is closed without its confirm key, yet the price field still shows what was
        // typed.
        tap(goods.findViewById(R.id.claiman_pay));
        View window = popup().getContentView();
        for (int key : new int[]{6, 12, 5}) { // 6 . 5
            tapRow(window.findViewById(R.id.key_rv), key);
        }
        Backend.tap(window.findViewById(R.id.close_win));
        assertEquals("6.5", text(goods, R.id.claiman_pay));
        RecyclerView tags = goods.findViewById(R.id.display_rv);
        // Tag row 1 is the one stored as displayId T2 below.
        tap(shown(tags, 1).findViewById(R.id.action_tv)); // 堆头
        tap(goods.findViewById(R.id.add_img));
        // The add-image control opens a popup, which is only checked for showing and then
        // dismissed.
        assertTrue(popup().isShowing()); // 拍照 or 相册
        popup().dismiss();
        tap(goods.findViewById(R.id.sure_btn));

        RecyclerView goodsRows = survey.findViewById(R.id.good_rv);
        waitFor(() -> goodsRows.getAdapter() != null && goodsRows.getAdapter().getItemCount() == 1);
        assertEquals("乐事薯片原味", text(row(goodsRows, 0), R.id.document_dsc_tv));
        // The goods row keeps the price, tag and note, and its survey belongs to the second store.
        synchronized (server.store()) {
            JsonObject saved = server.store().find("marketSurveyGoods", "barcode", "6924743915763");
            assertEquals("6.5", saved.get("surveyPrice").getAsString());
            assertEquals("T2", saved.get("displayId").getAsString());
            assertEquals("货架底层", saved.get("note").getAsString());
            assertEquals("S002", server.store().find("marketSurveys", "surveyId", saved.get("surveyId").getAsString()).get("storeId").getAsString());
        }
    }

    @Test
    public void anInstantSurveysSecondGoodsIsDeletedByFingerBelowTheForm() throws Exception {
        // instantSurvey returns the form with a store, a title and a place already chosen.
        View survey = instantSurvey("乳品零食比价");
        RecyclerView goodsRows = survey.findViewById(R.id.good_rv);
        String[][] added = {{"6907992100272", "伊利纯牛奶250ml"}, {"6924743915763", "乐事薯片原味"}};
        for (int i = 0; i < added.length; i++) {
            tap(survey.findViewById(R.id.claiman_goods));
            View goods = view(MkAddGoodsFragment.CLASS_NAME);
            type(goods.findViewById(R.id.code_goods_et), added[i][0]);
            type(goods.findViewById(R.id.claiman_type), added[i][1]);
            tap(goods.findViewById(R.id.claiman_pay));
            RecyclerView keys = popup().getContentView().findViewById(R.id.key_rv);
            // 4 - i changes the first key on each pass, so the two goods carry different prices
            // and the store check can tell them apart.
            for (int key : new int[]{4 - i, 12, 5, 15}) { // 4.5, then 3.5; the confirm key saves
                tapRow(keys, key);
            }
            // count is copied into an effectively final local because the lambda cannot capture
            // the changing i.
            int count = i + 1;
            waitFor(() -> goodsRows.getAdapter() != null && goodsRows.getAdapter().getItemCount() == count);
        }
        // The form scrolls above 保存: the second row's 删除 comes up under a finger (tap brings it on screen).
        tap(shown(goodsRows, 1).findViewById(R.id.tv_delete));
        waitFor(() -> goodsRows.getAdapter().getItemCount() == 1);
        assertEquals("伊利纯牛奶250ml", text(shown(goodsRows, 0), R.id.document_dsc_tv));
        // Deleting row 1 removes its goods from the store while the first goods keeps its price.
        synchronized (server.store()) {
            assertEquals(null, server.store().find("marketSurveyGoods", "barcode", "6924743915763"));
            assertEquals("4.5", server.store().find("marketSurveyGoods", "barcode", "6907992100272").get("surveyPrice").getAsString());
        }
    }

    @Test
    public void anEmptyGoodsListIsSavedByFingerAndAsksForGoodsWhenSubmitted() throws Exception {
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        type(list.findViewById(R.id.claiman_title), "端午粽子比价");
        // Saving an empty list works, but 提交 is then refused with a toast and the record stays at
        // status 0.
        tap(dialogAfter(list.findViewById(R.id.sure_btn)).findViewById(R.id.positiveButton));
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(0, server.store().find("marketLists", "title", "端午粽子比价").get("status").getAsInt());
        }
    }

    @Test
    public void anInstantSurveysRecordPageOffersNoButton() throws Exception {
        open(2);
        View records = view(MkRecordListFragment.CLASS_NAME);
        ListView lists = records.findViewById(R.id.record_all_lv);
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 3); // the all tab's answer first
        tap(records.findViewById(R.id.record_my));
        // Also waits on childCount, so the ListView has laid out both rows before getChildAt reads
        // them.
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 2 && lists.getChildCount() == 2);
        tap(lists.getChildAt(1)); // 周末水饮快查
        View survey = view(MkRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(survey, R.id.shop_location_tv).endsWith("进行中"));
        // A survey still in progress shows no sure button on its record page.
        assertTrue(!survey.findViewById(R.id.sure_btn).isShown());
    }

    @Test
    public void aStoppedListOffersNoSurvey() throws Exception {
        open(2);
        ListView lists = view(MkRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 3 && lists.getChildCount() == 3);
        tap(lists.getChildAt(1)); // 方便面竞品调查
        View list = view(MkComRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(list, R.id.shop_receive_tv).length() > 0);
        // Before it is stopped, the list offers a button that starts a survey.
        assertEquals("开始市调", text(list, R.id.sure_btn));
        tap(list.findViewById(R.id.record_more_tv));
        View statistics = view(MkComRecordMoresListFragment.CLASS_NAME);
        View stop = statistics.findViewById(R.id.stop_btn_tv);
        // waitFor takes stop::isShown as its supplier; the stop control shows once the statistics
        // have loaded.
        waitFor(stop::isShown);
        // Confirming the stop hides the stop control; back on the list page its survey button is
        // then hidden too.
        tap(dialogAfter(stop).findViewById(R.id.positiveButton));
        waitFor(() -> !stop.isShown());
        tap(statistics.findViewById(R.id.rltBackRoot));
        waitFor(() -> !list.findViewById(R.id.sure_btn).isShown());
        synchronized (server.store()) {
            // The store marks the list with isStop 1.
            assertEquals(1, server.store().find("marketLists", "title", "方便面竞品调查").get("isStop").getAsInt());
        }
    }

    @Test
    public void aListStoppedAfterItsStatisticsAreRecreatedKeepsItsStoresAndStatus() throws Exception {
        open(2);
        ListView lists = view(MkRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 3 && lists.getChildCount() == 3);
        tap(lists.getChildAt(1)); // 方便面竞品调查, seen by 人民路店
        View list = view(MkComRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(list, R.id.shop_receive_tv).length() > 0);
        tap(list.findViewById(R.id.record_more_tv));
        view(MkComRecordMoresListFragment.CLASS_NAME);
        activity = screen.recreate().get(); // as when the system brings the app back
        // After recreate, the statistics fragment is found again by tag in the new activity and
        // can still stop the list.
        View stop = view(MkComRecordMoresListFragment.CLASS_NAME).findViewById(R.id.stop_btn_tv);
        waitFor(stop::isShown);
        tap(dialogAfter(stop).findViewById(R.id.positiveButton));
        waitFor(() -> !stop.isShown());
        // Stopping after the recreation keeps status 1 and the single store the list had.
        synchronized (server.store()) {
            JsonObject stopped = server.store().find("marketLists", "title", "方便面竞品调查");
            assertEquals(1, stopped.get("isStop").getAsInt());
            assertEquals(1, stopped.get("status").getAsInt());
            assertEquals("[\"S001\"]", stopped.get("storeList").toString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080×1920 phone
    public void aListSurveysPriceIsTypedOnTheKeypadByFingerAndAChangedPriceIsKept() throws Exception {
        open(2);
        ListView lists = view(MkRecordListFragment.CLASS_NAME).findViewById(R.id.record_all_lv);
        waitFor(() -> lists.getChildCount() == 3);
        tap(lists.getChildAt(0)); // 饮料价格周调
        View list = view(MkComRecordMoreListFragment.CLASS_NAME);
        waitFor(() -> text(list, R.id.shop_receive_tv).length() > 0);
        tap(list.findViewById(R.id.sure_btn)); // 开始市调
        View survey = view(MkSurveyMarketFragment.className);
        // The creator line fills once the list loads; its text is checked before any store is
        // chosen.
        waitFor(() -> text(survey, R.id.claiman_own_show).length() > 0);
        assertEquals("张伟 2026-12-10 09:00 创建", text(survey, R.id.claiman_own_show));
        tap(survey.findViewById(R.id.shop_type));
        RecyclerView stores = popup().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        tapRow(stores, 1);
        tap(survey.findViewById(R.id.claiman_location));
        ListView places = view(MkLocationFragment.CLASS_NAME).findViewById(R.id.location_lv);
        waitFor(() -> places.getChildCount() == 2);
        tap(places.getChildAt(1));

        RecyclerView goods = survey.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // price opens row 1 and taps keypad positions; the window closes after the confirm key.
        price(goods, 1, 2, 6, 19); // 3 5, then the confirm key
        waitFor(() -> text(row(goods, 0), R.id.document_pay_tv).equals("35")); // a surveyed goods comes first
        assertEquals("可口可乐330ml", text(row(goods, 0), R.id.document_dsc_tv));
        price(goods, 0, 13, 16, 17, 12, 18, 19); // × 0 . 9 =, then the confirm key
        waitFor(() -> text(row(goods, 0), R.id.document_pay_tv).equals("31.500")); // the rows as the stand-in now holds them
        assertEquals("可口可乐330ml", text(row(goods, 0), R.id.document_dsc_tv));
        // A division by zero leaves the price as it was: 3 5 ÷ 0 = keeps 35; the 0 taken back, 5 = gives 7.
        price(goods, 1, 2, 6, 8, 16, 18, 4, 6, 18, 19);
        // Either row may hold the new price, because the row order can change after an edit.
        waitFor(() -> text(row(goods, 0), R.id.document_pay_tv).equals("7.000") || text(row(goods, 1), R.id.document_pay_tv).equals("7.000"));
    }

    @Test
    public void aCodeTypedInTheScannerOpensAnInstantSurveysNewGoodsWhoseBarcodeTheScannerRefills() throws Exception {
        View survey = instantSurvey("牛奶比价");

        // The form's code control opens the scanner; typeInScanner enters the code by hand.
        tap(survey.findViewById(R.id.claiman_code));
        typeInScanner("6907992100272");
        // The entered code opens a new goods with the barcode filled in and its name looked up.
        View goods = view(MkAddGoodsFragment.CLASS_NAME);
        TextView code = goods.findViewById(R.id.code_goods_et);
        assertEquals("6907992100272", code.getText().toString());
        waitFor(() -> text(goods, R.id.claiman_type).equals("伊利纯牛奶250ml"));
        // 添加商品's scan icon: the barcode field's right end
        int[] at = new int[2];
        code.getLocationInWindow(at);
        // at holds the field's position in the window; x is the middle of the field's rightmost
        // dp_30 band and y its vertical middle.
        float x = at[0] + code.getWidth() - goods.getResources().getDimension(R.dimen.dp_30) / 2, y = at[1] + code.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at that point, dispatched from the root view so hit testing routes them
            // as it would a finger; obtain's arguments are down time, event time, action, x, y and
            // meta state.
            code.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        typeInScanner("6921168509256");
        // Backing out of the scanner returns to the same goods, now holding the second code and
        // its looked-up name.
        tap(view(QRCodeFragment.CLASS_NAME).findViewById(R.id.rltBackRoot));
        assertEquals("6921168509256", code.getText().toString());
        waitFor(() -> text(goods, R.id.claiman_type).equals("农夫山泉矿泉水550ml"));

        tap(goods.findViewById(R.id.claiman_pay));
        RecyclerView keys = popup().getContentView().findViewById(R.id.key_rv);
        for (int key : new int[]{1, 12, 6, 15}) { // 2 . 6, then the confirm key
            tapRow(keys, key);
        }
        RecyclerView goodsRows = survey.findViewById(R.id.good_rv);
        waitFor(() -> goodsRows.getAdapter() != null && goodsRows.getAdapter().getItemCount() == 1);
        assertEquals("2.6", text(shown(goodsRows, 0), R.id.document_pay_tv));
        // Opening the saved row brings back its code and price in a goods fragment.
        tap(shown(goodsRows, 0).findViewById(R.id.layout_content));
        View saved = view(MkAddGoodsFragment.CLASS_NAME);
        waitFor(() -> text(saved, R.id.code_goods_et).equals("6921168509256"));
        assertEquals("2.6", text(saved, R.id.claiman_pay));
        activity.onBackPressed();
        activity.onBackPressed(); // the survey, then 创建 again
        // Two back presses reach the create page, which must be showing again.
        assertTrue(view(MarketCreateFragment.CLASS_NAME).isShown());
    }

    @Test
    public void aCodeTypedInTheScannerIsAddedToAGoodsList() throws Exception {
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        // Scanning a code into a goods list adds its catalogue goods as a single row once the
        // scanner is left.
        tap(list.findViewById(R.id.claiman_code));
        typeInScanner("6907992100272");
        tap(view(QRCodeFragment.CLASS_NAME).findViewById(R.id.rltBackRoot));
        RecyclerView goods = list.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertEquals("伊利纯牛奶250ml", text(shown(goods, 0), R.id.goods_name_tv));
    }

    @Test
    public void aCodeTypedInTheScannerIsAnEventsGoods() throws Exception {
        View event = create(1, MkEventCreatMarketFragment.CLASS_NAME);
        // In the event form, the scanned code fills the code field, and the goods name follows
        // from the catalogue.
        tap(event.findViewById(R.id.code_scan_img));
        typeInScanner("6928804011142");
        tap(view(QRCodeFragment.CLASS_NAME).findViewById(R.id.rltBackRoot));
        assertEquals("6928804011142", text(event, R.id.code_et));
        waitFor(() -> text(event, R.id.goods_name).equals("可口可乐330ml"));
    }

    @Test
    public void goodsAlreadyInAListAreNotAddedAgainWhenAllFoundGoodsAreSelected() throws Exception {
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        String[] searches = {"奶", "690"}; // 伊利纯牛奶250ml, then it again with 维达抽纸三层 and 白猫洗洁精
        for (int i = 0; i < searches.length; i++) {
            tap(list.findViewById(R.id.claiman_goods));
            View search = view(MkComadGoodsFragment.TAG);
            type(search.findViewById(R.id.claiman_search), searches[i]);
            tap(search.findViewById(R.id.search_img));
            RecyclerView found = search.findViewById(R.id.good_rv);
            // Expected hits per pass are 2 * i + 1, giving 1 for the first search and 3 for the
            // second.
            int count = 2 * i + 1;
            waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == count);
            tap(search.findViewById(R.id.good_allsel_tv));
            tap(search.findViewById(R.id.sure_btn));
        }
        RecyclerView goods = list.findViewById(R.id.good_rv);
        // Waiting for at least 3 and then asserting exactly 3 makes a duplicate fourth row fail
        // the assert instead of timing out.
        waitFor(() -> goods.getAdapter().getItemCount() >= 3);
        assertEquals(3, goods.getAdapter().getItemCount());
    }

    @Test
    public void aSavedGoodsListOffersNoSaveWhileItIsSubmitted() throws Exception {
        View list = create(0, MkComlistMarketFragment.CLASS_NAME);
        type(list.findViewById(R.id.claiman_title), "春节礼盒比价");
        tap(list.findViewById(R.id.claiman_code));
        typeInScanner("6907992100272");
        tap(view(QRCodeFragment.CLASS_NAME).findViewById(R.id.rltBackRoot));
        RecyclerView goods = list.findViewById(R.id.good_rv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        View save = list.findViewById(R.id.sure_btn);
        tap(dialogAfter(save).findViewById(R.id.negativeButton)); // 继续编辑: the saved list comes back
        waitFor(() -> save.isEnabled() && goods.getAdapter().getItemCount() == 1);
        tap(dialogAfter(save).findViewById(R.id.positiveButton)); // 提交
        // Right after 提交 the save button is disabled, before the next screen opens.
        assertTrue(!save.isEnabled());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(MkComRecordMoreListFragment.CLASS_NAME) != null);
    }

    /** Opens the assistant as the find hub's tile does and taps the grid's tile. */
    private void open(int tile) throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_MarketSurveyActivity.class).putExtra("name", "市场调查");
        // setup takes the activity to resumed and visible; get returns it, and the title must
        // match the extra.
        activity = (screen = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class, intent).setup()).get();
        assertEquals("市场调查", ((TextView) activity.findViewById(R.id.txtvTitle)).getText().toString());
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        // The grid has four tiles, and the caller's index picks one.
        assertEquals(4, grid.getAdapter().getCount());
        tap(grid.getChildAt(tile));
    }

    /** Opens the grid's 创建 and the kind of record at the position; returns its screen. */
    private View create(int kind, String screen) throws Exception {
        open(0);
        // kind is the index in the create list; the fragment for the given tag is returned.
        tap(((ListView) view(MarketCreateFragment.CLASS_NAME).findViewById(R.id.fresh_lv)).getChildAt(kind));
        return view(screen);
    }

    /** Opens 即时市调 with 滨江店, the title and the second place chosen by finger; returns its screen. */
    private View instantSurvey(String title) throws Exception {
        View survey = create(2, MkInstantMarketFragment.CLASS_NAME);
        tap(survey.findViewById(R.id.shop_type));
        RecyclerView stores = popup().getContentView().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        tapRow(stores, 1);
        type(survey.findViewById(R.id.claiman_title), title);
        tap(survey.findViewById(R.id.claiman_location));
        ListView places = view(MkLocationFragment.CLASS_NAME).findViewById(R.id.location_lv);
        waitFor(() -> places.getChildCount() == 2);
        tap(places.getChildAt(1));
        return survey;
    }

    /** Saves the screen, answers its dialog's 提交 and returns the screen that the app opens then. */
    private View saveAndSubmit(View screen, String next) throws Exception {
        // Taps save, waits for its confirm dialog, answers 提交, then polls until the next
        // fragment's tag resolves.
        tap(dialogAfter(screen.findViewById(R.id.sure_btn)).findViewById(R.id.positiveButton));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(next) != null);
        return view(next);
    }

    /** Taps the view and returns the dialog that this tap opens, once it shows (an earlier test's may still be showing). */
    private static Dialog dialogAfter(View view) throws InterruptedException {
        // ConfirmDialog.dialog is static and can still hold an earlier dialog, so the wait
        // requires a different one that is showing.
        Dialog earlier = ConfirmDialog.dialog;
        tap(view);
        waitFor(() -> ConfirmDialog.dialog != null && ConfirmDialog.dialog != earlier && ConfirmDialog.dialog.isShowing());
        return ConfirmDialog.dialog;
    }

    /** Opens the store or people picker of the screen's field, searches it where a name is given, checks the tree's row and confirms. */
    private static void checkInPicker(View screen, int field, String search, int position) throws Exception {
        tap(screen.findViewById(field));
        View picker = popup().getContentView();
        RecyclerView rows = picker.findViewById(R.id.rv_tree_people);
        // The tree starts with two rows, both before and without a search.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        if (search != null) {
            // A search replaces the adapter, so waiting for a different adapter object shows that
            // the results are in.
            RecyclerView.Adapter<?> unsearched = rows.getAdapter();
            type(picker.findViewById(R.id.search_et), search);
            tap(picker.findViewById(R.id.search_tv));
            waitFor(() -> rows.getAdapter() != unsearched);
        }
        // The row's checkbox is ticked, and the sure button must read 确定 before it confirms.
        tap(shown(rows, position).findViewById(R.id.cb_select_tree));
        assertEquals("确定", text(picker, R.id.sure_btn));
        tap(picker.findViewById(R.id.sure_btn));
    }

    /** Opens the survey's goods row by finger and taps the price window's keys at the positions, each shown whole. */
    private static void price(RecyclerView goods, int row, int... keys) throws InterruptedException {
        tap(shown(goods, row).findViewById(R.id.layout_content));
        PopupWindow window = popup();
        RecyclerView keypad = window.getContentView().findViewById(R.id.key_rv);
        for (int key : keys) {
            // Each key's bottom must lie inside the keypad, so a key cut off by a small screen
            // fails here, with its position in the message.
            assertTrue("key " + key + " is cut off", shown(keypad, key).getBottom() <= keypad.getHeight());
            tapRow(keypad, key);
        }
        // The window closes once the confirm key is handled, so the caller gets control only after
        // the price is taken.
        waitFor(() -> !window.isShowing());
    }

    /** Taps the open scanner's 手动输入 and enters the code there by finger. */
    private void typeInScanner(String code) {
        tap(view(QRCodeFragment.CLASS_NAME).findViewById(R.id.imgvInputCode));
        View input = view(InputBarCodeFragment.CLASS_NAME);
        type(input.findViewById(R.id.edtBarCode), code);
        tap(input.findViewById(R.id.btnInputBarCode));
    }

    /** Taps the list's row at the position, as a finger on that row does. */
    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        tap(shown(list, position));
    }

    /** The list's row at the position, as the list shows it. */
    private static View shown(RecyclerView list, int position) throws InterruptedException {
        // The holder exists only once the RecyclerView has laid out that position, so it is polled
        // for.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the field as a user does: a finger on it, then the keys. */
    private static void type(View field, String text) {
        // A field without a hint fails with this message; the text is then set after the focus
        // tap.
        assertTrue("an empty field names what it takes", ((TextView) field).getHint() != null);
        tap(field);
        ((TextView) field).setText(text);
    }

    /** The list's row at the position, as it shows. */
    private static View row(RecyclerView list, int position) {
        // Builds a detached holder and binds it, so the returned view carries the adapter's
        // current texts and listeners even for rows off screen, but it is not the view on screen.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    private View view(String tag) {
        // Idles first, so pending fragment transactions commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the popup Robolectric recorded last, after idling so a popup posted by the last
        // tap has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of idling and 10 ms sleeps, about 15 seconds plus idle time; the final
        // check then fails with the message.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

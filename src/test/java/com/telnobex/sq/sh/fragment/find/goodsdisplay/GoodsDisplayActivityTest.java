/*
 * Robolectric tests that drive the goods display screen by simulated finger taps against a stub
 * backend. One test opens a record from the list, checks its detail (including a pixel of the
 * divider drawn between goods rows), edits the title and checks both the store and the refreshed
 * list. The other builds a new display through the form's store popup, place picker, date dialogs,
 * image picker result and two goods rows, then checks the stored records and the list. `tap`
 * settles scrolling and idles the main looper around each touch, `view` waits for a fragment by
 * tag, and `tearDown` destroys the activity and stops the backend.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;



import stubserver.Backend;
import stubserver.StubServer;

import static com.telnobex.sq.sh.fragment.find.cruiseshop.CruiseShopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it, so each screen lays out as it shows
public class GoodsDisplayActivityTest {

    /**
     * Assigned by each test when it builds the activity; `tearDown` destroys it unconditionally.
     */
    private ActivityController<Assistant_GoodsDisplayActivity> screen;

    @After
    public void tearDown() {
        screen.destroy(); // its subscriptions end with it, as when the user leaves
        Backend.stop();
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough to show the detail's goods rows together
    public void aRecordOfTheListIsOpenedAndChanged() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsDisplayActivity.class).putExtra("name", "陈列管理");
        Assistant_GoodsDisplayActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, intent)).setup().get();
        // The tile is tapped as a laid-out child view rather than through `performItemClick`, so
        // the touch goes through the real click path; tile 1 opens the record list.
        tap(((GridView) activity.findViewById(R.id.daily_cheked_gv)).getChildAt(1));

        View list = view(activity, GoodsDisplayListFragment.TAG);
        ListView records = list.findViewById(R.id.record_all_lv);
        // Waiting for three laid-out children means all three records have arrived and been drawn.
        waitFor(() -> records.getChildCount() == 3);
        // `row()` builds a fresh view from the adapter, so these reads do not depend on which rows
        // are on screen.
        assertEquals("已结束", text(row(records, 0), R.id.document_draft_tv));
        assertEquals("草稿", text(row(records, 1), R.id.document_draft_tv));
        assertEquals("牛奶买赠堆头", text(row(records, 2), R.id.document_title_tv));
        assertEquals("正常", text(row(records, 2), R.id.document_draft_tv));
        // The line is the store name, two spaces, then the start and end dates in dotted form
        // joined by " - ".
        assertEquals("人民路店  2026.12.01 - 2089.12.31", text(row(records, 2), R.id.document_by_tv));
        tap(records.getChildAt(2));

        View detail = view(activity, GDisplayDscFragment.CLASS_NAME);
        TextView place = detail.findViewById(R.id.claiman_type);
        waitFor(() -> place.getText().length() > 0);
        assertEquals("入口主通道", place.getText().toString());
        assertEquals("张伟(店长) 2026-11-30", text(detail, R.id.create_user_tv));
        // Its goods rows are parted by grey bars, each in the gap kept below its row.
        RecyclerView goodsShown = detail.findViewById(R.id.goods_rv);
        waitFor(() -> goodsShown.getChildCount() == 2);
        // The RecyclerView is drawn into a bitmap; the pixel one above the second row's top lies
        // in the gap below the first row, where the grey bar should be painted.
        Bitmap drawn = Bitmap.createBitmap(goodsShown.getWidth(), goodsShown.getHeight(), Bitmap.Config.ARGB_8888);
        goodsShown.draw(new Canvas(drawn));
        assertEquals(Color.parseColor("#f5f5f5"), drawn.getPixel(goodsShown.getWidth() / 2, goodsShown.getChildAt(1).getTop() - 1));
        tap(detail.findViewById(R.id.more_action_rl));
        // The menu opens synchronously from the tap, so it is read without waiting.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.win_lv);
        View edit = actions.getChildAt(0).findViewById(R.id.win_btn);
        assertEquals("编辑", ((TextView) edit).getText().toString());
        tap(edit);

        View form = view(activity, GDisplayCreateFragment.CLASS_NAME);
        EditText title = form.findViewById(R.id.claiman_title);
        // The form fills its fields from the record asynchronously; a non-empty title shows the
        // load has landed before it is overwritten.
        waitFor(() -> title.getText().length() > 0);
        // The field is tapped first so it takes focus as a user's field would before the text
        // changes.
        tap(title);
        title.setText("牛奶买赠堆头加量");
        tap(form.findViewById(R.id.sure_btn));
        // The form fragment is removed once the save has finished, which is the point at which the
        // store can be checked.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GDisplayCreateFragment.CLASS_NAME) == null);
        assertEquals("牛奶买赠堆头加量", server.store().find("displays", "id", "D1").get("title").getAsString());
        View relisted = view(activity, GoodsDisplayListFragment.TAG);
        ListView shown = relisted.findViewById(R.id.record_all_lv);
        // The wait covers both the refill to three rows and the edited title reaching row 2, the
        // position the record was tapped at.
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3
                && "牛奶买赠堆头加量".equals(text(row(shown, 2), R.id.document_title_tv)));
        // The goods table's size after the edit is checked, which shows the save did not add extra
        // goods rows.
        assertEquals(3, server.store().table("displayGoods").size());
    }

    @Test
    public void aDisplayIsCreatedByFingerWithTwoGoodsRowsAndListed() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsDisplayActivity.class).putExtra("name", "陈列管理");
        Assistant_GoodsDisplayActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, intent)).setup().get();
        GridView tiles = activity.findViewById(R.id.daily_cheked_gv);
        // Tile 0 opens the creation form.
        tap(tiles.getChildAt(0));
        View form = view(activity, GDisplayCreateFragment.CLASS_NAME);
        RecyclerView displayTags = form.findViewById(R.id.display_rv);
        // The display tags load asynchronously; all three must be present before tag 0 is tapped
        // later.
        waitFor(() -> displayTags.getAdapter() != null && displayTags.getAdapter().getItemCount() == 3);

        tap(form.findViewById(R.id.shop_type));
        RecyclerView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_tree_shop);
        // Waiting for position 1 means the store tree has loaded more than its first row before
        // row 0 is tapped.
        waitFor(() -> stores.findViewHolderForAdapterPosition(1) != null);
        tap(stores.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("人民路店", text(form, R.id.shop_type));
        EditText title = form.findViewById(R.id.claiman_title);
        tap(title);
        title.setText("酸奶端架");
        // A finger on the screen's own title stays on the screen (the hub's head lies under it).
        tap(form.findViewById(R.id.txtvTitle));
        // The same fragment view under the tag shows the tap on the title did not navigate away.
        assertEquals(form, view(activity, GDisplayCreateFragment.CLASS_NAME));
        assertEquals("酸奶端架", title.getText().toString());

        tap(form.findViewById(R.id.claiman_type));
        View places = view(activity, MkLocationFragment.CLASS_NAME);
        ListView placeList = places.findViewById(R.id.location_lv);
        // Two places exist before adding; after the add the list grows to three and the new place,
        // at index 2, is picked, which returns to the form.
        waitFor(() -> placeList.getChildCount() == 2);
        tap(places.findViewById(R.id.location_et));
        ((EditText) places.findViewById(R.id.location_et)).setText("冷柜前");
        tap(places.findViewById(R.id.add_btn));
        waitFor(() -> placeList.getChildCount() == 3);
        tap(placeList.getChildAt(2));
        assertEquals("冷柜前", text(form, R.id.claiman_type));

        tap(form.findViewById(R.id.time_tv));
        // The first dialog's positive button takes the start date; a second dialog then opens, and
        // its neutral button leaves the end unbounded, shown after " - ".
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(text(form, R.id.time_tv).endsWith(" - 不限"));
        // Selecting tag 0 is what later appears in the stored record's tag field as "T1".
        tap(displayTags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_tv));
        tap(form.findViewById(R.id.add_img));
        GridView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_excel_gv);
        // Choice 1 starts a picker activity for a result; the test answers it directly instead of
        // running it.
        tap(choices.getChildAt(1));
        // A real 8×8 PNG is written to the cache so the upload has an existing file to send.
        File picture = new File(activity.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the intent the activity started, with the file path in
        // the "select_result" list.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        waitFor(() -> ShadowToast.showedToast("上传成功"));

        // Each row: its barcode typed, its goods looked up as the finger leaves it (for the name; for the count,
        // typed before the answer lands), its count typed.
        RecyclerView goods = form.findViewById(R.id.goods_rv);
        // Each row holds the barcode to type, the expected looked-up name, the expected price and
        // the count to type.
        String[][] rows = {{"6921168509256", "农夫山泉矿泉水550ml", "2.00", "24"}, {"6928804011142", "可口可乐330ml", "3.50", "12"}};
        for (int i = 0; i < rows.length; i++) {
            // The form starts with one goods row; each further row is added with the add button.
            if (i > 0) {
                tap(form.findViewById(R.id.add_goods));
            }
            int at = i;
            waitFor(() -> goods.findViewHolderForAdapterPosition(at) != null);
            tap(goodsRow(goods, i).findViewById(R.id.code_et));
            ((EditText) goodsRow(goods, i).findViewById(R.id.code_et)).setText(rows[i][0]);
            // Only the first row moves focus to the name field to trigger the lookup and waits for
            // it; the second row goes straight to the count, so its lookup answer lands after the
            // count is typed.
            if (i == 0) {
                tap(goodsRow(goods, i).findViewById(R.id.goods_name));
                waitFor(() -> rows[at][1].equals(text(goodsRow(goods, at), R.id.goods_name)));
            }
            tap(goodsRow(goods, i).findViewById(R.id.goods_sales));
            ((EditText) goodsRow(goods, i).findViewById(R.id.goods_sales)).setText(rows[i][3]);
            // After the count is typed, the name must still arrive and the typed count must
            // survive the row being shown anew.
            waitFor(() -> rows[at][1].equals(text(goodsRow(goods, at), R.id.goods_name)));
            assertEquals(rows[i][2], text(goodsRow(goods, i), R.id.goods_pay));
            assertEquals(rows[i][3], text(goodsRow(goods, i), R.id.goods_sales));
        }
        // The first row's count is read again once the second row has been filled.
        assertEquals("24", text(goodsRow(goods, 0), R.id.goods_sales));

        tap(form.findViewById(R.id.sure_btn));
        // The save asks for confirmation in a dialog; its positive button is tapped once the
        // dialog is present.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The record is awaited until it exists and its status is 2, the value the save is checked
        // to reach.
        waitFor(() -> server.store().find("displays", "title", "酸奶端架") != null
                && server.store().find("displays", "title", "酸奶端架").get("status").getAsInt() == 2);
        JsonObject created = server.store().find("displays", "title", "酸奶端架");
        assertEquals("S001", created.get("storeId").getAsString());
        // The display points to the place added through the picker by that place's id.
        assertEquals(server.store().find("displayPlaces", "name", "冷柜前").get("id"), created.get("displayPlaceId"));
        assertEquals("T1", created.get("dispalyIds").getAsString());
        assertTrue(created.get("imgs").getAsString().length() > 0);
        JsonObject first = server.store().find("displayGoods", "goodsName", "农夫山泉矿泉水550ml");
        // Each goods row is linked to the new display through its display id.
        assertEquals(created.get("id"), first.get("displayId"));
        assertEquals("24", first.get("saleNum").getAsString());
        assertEquals("12", server.store().find("displayGoods", "goodsName", "可口可乐330ml").get("saleNum").getAsString());

        // Back on the hub, the list shows it.
        waitFor(tiles::isShown);
        // Tile 1 reopens the list, which should now hold four records: the three the first test
        // lists plus the new one.
        tap(tiles.getChildAt(1));
        ListView records = view(activity, GoodsDisplayListFragment.TAG).findViewById(R.id.record_all_lv);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 4);
        // The titles are joined with spaces so the whole list appears as the failure message if
        // the new title is missing.
        String titles = "";
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            titles += text(row(records, i), R.id.document_title_tv) + " ";
        }
        assertTrue(titles, titles.contains("酸奶端架"));
    }

    /**
     * Touches the view as a finger does once the screen has settled: a scroll under way ends (its frames are drawn
     * before the finger lands) and the view is brought into sight in its scrolling parent, as a swipe does.
     */
    public static void tap(View view) {
        // Idling 300 ms lets pending animations and delayed posts run before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // `computeScroll` on each ancestor advances any scroller still in motion, so the view's
        // on-screen position is final.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            ((View) parent).computeScroll();
        }
        // The `true` flag asks for an immediate scroll rather than an animated one, so the view is
        // in sight before the tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration())); // a list's row clicks when its press has shown
    }

    /** The goods row at the position as the list now shows it (a looked-up row is shown anew). */
    private static View goodsRow(RecyclerView goods, int position) {
        // Idling first lets any pending rebind of the rows complete, so the returned view is the
        // one now shown.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if the position has no laid-out holder, which is why callers wait for the holder
        // first.
        return goods.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns a view newly built by the adapter, not the one on screen; it is only read for text,
     * while taps use the laid-out children.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static View view(Assistant_GoodsDisplayActivity activity, String tag) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the goal test's helper, this one waits for the tag to appear, so callers can look
        // up a fragment added asynchronously.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}

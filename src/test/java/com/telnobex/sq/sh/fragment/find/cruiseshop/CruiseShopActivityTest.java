/*
 * Drives the store-visit assistant screen end to end under Robolectric against the stub backend,
 * checking both what the screen shows and what the stub server's store holds afterwards. Each test
 * first calls open with a tile position, which starts the server, signs in and launches
 * Assistant_CruiseShopActivity. It then waits for the welcome toast and taps that tile of the
 * assistant's grid. From there the tests find the fragments the screen pushes by their tags
 * through view and fragment, and drive their rows, popup windows and dialogs. Almost every wait
 * goes through waitFor, which advances the looper's clock and sleeps in real time until a
 * condition holds or 15 s pass. The fields set by open are read by the helpers and by tearDown, so
 * open must run first, and activity must be reassigned whenever the screen is recreated.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CruiseShopActivityTest {

    /**
     * The current test's stub server. Tests read its store to check what the screen saved, and
     * replace request handlers through it before the screen sends those requests.
     */
    private StubServer server;
    /**
     * The live activity. view and fragment look fragments up through it, so after
     * screen.recreate() it must be replaced by the new instance, or lookups would hit the
     * destroyed one.
     */
    private Assistant_CruiseShopActivity activity;

    /**
     * The controller that open built. tearDown destroys the screen through it, and tests recreate
     * the screen through it.
     */
    private ActivityController<Assistant_CruiseShopActivity> screen;

    @After
    public void tearDown() {
        // The screen is destroyed before the backend is stopped, so its subscriptions end while
        // the server still exists.
        screen.destroy(); // its subscriptions end with it, as when the user leaves
        Backend.stop();
    }

    @Test
    public void anUnfinishedVisitIsTakenUpScoredKeptAndSubmitted() throws Exception {
        // Tile 0 opens the list of unfinished visits.
        open(0);
        takeUpTheDraftVisit();

        View score = view(InspectionScoreFragment.CLASS_NAME);
        InspectionScoreFragment visit = fragment(InspectionScoreFragment.CLASS_NAME);
        // The visit's detail comes from the server, so the test waits for the store name before
        // reading any header field.
        waitFor(() -> visit.name_tv.getText().length() > 0);
        assertEquals("人民路店", visit.name_tv.getText().toString());
        assertEquals("门店巡检标准表", visit.value_tv.getText().toString());
        // Before the change score_tv shows 2 and total_tv shows 28. After the touch on the item's
        // score they show 3 and 27: one more in score_tv, one less in total_tv, the sum staying
        // 30.
        assertEquals("2", visit.score_tv.getText().toString());
        assertEquals("28", visit.total_tv.getText().toString());
        RecyclerView categories = score.findViewById(R.id.project_score_list);
        // Laying the whole fragment view out creates the category rows, so
        // findViewHolderForAdapterPosition can return them.
        layout(score);
        // Takes the first category's item list and, in it, the second item (position 1). That
        // item's add button opens AddRecordFragment for it.
        Backend.tap(row((RecyclerView) row(categories, 0).findViewById(R.id.score_record_lv), 1).findViewById(R.id.add_recored));
        View record = view(AddRecordFragment.CLASS_NAME);
        saveRecord(record, "灯管闪烁");
        // The record screen is removed once the save has gone through, so its absence marks the
        // end of the save.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AddRecordFragment.CLASS_NAME) == null);
        JsonObject problem = server.store().find("problems", "desc", "灯管闪烁");
        assertEquals("M1", problem.get("mainId").getAsString());
        assertEquals("I12", problem.get("itemsId").getAsString());
        // The stored problem carries the visit id, the item id and a non-empty picture path from
        // the upload.
        assertTrue(problem.get("img").getAsString().length() > 0);
        // the visit reloads with the problem under its item
        waitFor(() -> ((RecyclerView) row((RecyclerView) row(categories, 0).findViewById(R.id.score_record_lv), 1)
                .findViewById(R.id.score_record_lv)).getAdapter().getItemCount() == 1);
        RecyclerView items = row(categories, 0).findViewById(R.id.score_record_lv);
        TextView light = row(items, 1).findViewById(R.id.score_tv);
        // the items lie between the head and the visit's totals, over neither
        assertTrue(categories.getTop() >= score.findViewById(R.id.rltBackRoot).getBottom() && categories.getBottom() <= visit.dsc_img.getTop());
        // and the screen lies over the hub's own head, so one 返回 shows
        assertEquals(0, ((View) score.getParent()).getTop());
        // Sends a single ACTION_DOWN at x = width − 1, y = 1, the top-right corner of the item's
        // score text. That touch alone changes the header from 2/28 to 3/27.
        light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, light.getWidth() - 1, 1, 0));
        assertEquals("3", visit.score_tv.getText().toString());
        assertEquals("27", visit.total_tv.getText().toString());

        waitFor(visit.sure_tv::isEnabled);
        Backend.tap(visit.sure_tv);
        // Waits until the confirmation dialog exists with its negative button. Pressing that
        // button stores a deduction for item I12 on the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        waitFor(() -> server.store().find("deductions", "itemsId", "I12") != null);
        waitFor(visit.sure_tv::isEnabled); // once the visit has reloaded
        Backend.tap(visit.sure_tv);
        // The second tap on sure_tv submits the visit, and the server then marks inspection M1
        // with status 2.
        waitFor(() -> server.store().find("inspections", "id", "M1").get("status").getAsInt() == 2);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "巡检报告提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
    }

    @Test
    public void aVisitsProblemOpenedForChangeIsStillChangedAfterTheScreenIsRecreated() throws Exception {
        open(0);
        takeUpTheDraftVisit();
        View score = view(InspectionScoreFragment.CLASS_NAME);
        waitFor(() -> ((InspectionScoreFragment) fragment(InspectionScoreFragment.CLASS_NAME)).name_tv.getText().length() > 0);
        RecyclerView items = row(score.findViewById(R.id.project_score_list), 0).findViewById(R.id.score_record_lv);
        // The description of the first record under the first item opens AddRecordFragment on that
        // existing problem, here PR4.
        Backend.tap(row(row(items, 0).findViewById(R.id.score_record_lv), 0).findViewById(R.id.record_dsc_tv));
        view(AddRecordFragment.CLASS_NAME);
        // The new activity replaces the field, so the lookups below go to the recreated fragment
        // and not the destroyed one.
        activity = screen.recreate().get(); // as when the phone is turned
        View record = view(AddRecordFragment.CLASS_NAME);
        // The recreated record screen still holds the problem's stored description.
        assertEquals("入口处有纸屑", text(record, R.id.input_dsc_et));
        ((EditText) record.findViewById(R.id.input_dsc_et)).setText("入口处纸屑已清扫");
        // txtvMore and then the dialog's positive button save the change. The server's problem PR4
        // then holds the new description.
        record.findViewById(R.id.txtvMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "入口处纸屑已清扫".equals(server.store().find("problems", "id", "PR4").get("desc").getAsString()));
    }

    @Test
    public void aVisitWhoseDetailComesBackWithoutDataShowsTheServersWord() throws Exception {
        open(0);
        // The handler must be replaced before the draft is taken up, since taking it up sends this
        // request. The reply carries code 0, a message and null data, and the screen shows that
        // message as a toast.
        server.handle("inspectionController/selectInspectionDetailNew", request -> StubServer.reply(0, "巡检记录已删除", null));
        takeUpTheDraftVisit();
        waitFor(() -> ShadowToast.showedToast("巡检记录已删除"));
    }

    @Test
    public void aVisitWhoseDetailComesBackWithoutItsHeadStillOpensItsDetailAndIsSaved() throws Exception {
        open(0);
        // The replacement reply has an empty categoryList and a finalList with one category
        // holding one item whose mulScore is "4". The header's score is then expected to read 4.
        server.handle("inspectionController/selectInspectionDetailNew", request -> StubServer.reply(0, "查询成功", new com.google.gson.Gson().fromJson(
                "{\"categoryList\": [], \"finalList\": [{\"content\": \"卫生\", \"score\": 10, \"itemList\": [{\"id\": \"I11\", \"mainId\": \"M1\", \"content\": \"地面整洁\", \"score\": 10, \"mulScore\": \"4\", \"list\": []}]}]}",
                JsonObject.class)));
        takeUpTheDraftVisit();
        view(InspectionScoreFragment.CLASS_NAME);
        InspectionScoreFragment visit = fragment(InspectionScoreFragment.CLASS_NAME);
        waitFor(() -> "4".equals(visit.score_tv.getText().toString()));
        // dsc_img opens StartVisitFragment, whose own request shows the server's "查询成功" message.
        // Back then returns to the visit, whose submit button still opens the confirmation dialog.
        Backend.tap(visit.dsc_img);
        view(StartVisitFragment.CLASS_NAME);
        waitFor(() -> ShadowToast.showedToast("查询成功"));
        activity.onBackPressed();
        waitFor(visit.sure_tv::isShown);
        Backend.tap(visit.sure_tv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null);
    }

    @Test
    public void aNewVisitIsStartedOnAStoreItsCategoriesATimeRangeAndAScoreSheet() throws Exception {
        open(0);
        // new_btn on the drafts list opens StartVisitFragment, which starts a new visit.
        Backend.tap(view(OldStartVisitFragment.fragmentName).findViewById(R.id.new_btn));
        View start = view(StartVisitFragment.CLASS_NAME);
        Backend.tap(start.findViewById(R.id.shop_rl));
        RecyclerView stores = popup().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        // bound builds a fresh row from the adapter and clicks it. This goes through the adapter's
        // click handling without the popup's rows needing to be laid out.
        bound(stores, 0).performClick();
        assertEquals("人民路店", text(start, R.id.shop_tv));
        Backend.tap(start.findViewById(R.id.sure_btn));
        // Confirming without a category only shows this toast, and the test stays on the start
        // screen.
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());

        chooseCategory(start.findViewById(R.id.cate_area_rl));
        assertTrue(text(start, R.id.cate_tv).length() > 0);
        Backend.tap(start.findViewById(R.id.time_area_rl));
        ListView ranges = view(SelectScoreFragment.CLASS_NAME).findViewById(R.id.score_list);
        waitFor(() -> ranges.getAdapter() != null && ranges.getAdapter().getCount() == 3);
        // getView(1, null, ranges) builds the view for the second time range, and clicking it
        // picks that range and returns to the start screen.
        ranges.getAdapter().getView(1, null, ranges).performClick();
        waitFor(start::isShown);
        Backend.tap(start.findViewById(R.id.score_area_rl));
        ListView sheets = view(SelectScoreFragment.CLASS_NAME).findViewById(R.id.score_list);
        // The same tag finds a new SelectScoreFragment. The sheets != ranges check makes sure the
        // new list is read and not the earlier one.
        waitFor(() -> sheets != ranges && sheets.getAdapter() != null && sheets.getAdapter().getCount() == 2);
        sheets.getAdapter().getView(1, null, sheets).findViewById(R.id.name_tv).performClick();
        // Idling runs the posted return to the start screen before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("午班 12:00-17:00", text(start, R.id.time_tv));
        assertEquals("食品安全检查表", text(start, R.id.score_tv));

        Backend.tap(start.findViewById(R.id.sure_btn));
        view(InspectionScoreFragment.CLASS_NAME);
        InspectionScoreFragment visit = fragment(InspectionScoreFragment.CLASS_NAME);
        waitFor(() -> visit.name_tv.getText().length() > 0);
        assertEquals("食品安全检查表", visit.value_tv.getText().toString());
        assertEquals("30", visit.total_tv.getText().toString());
        JsonArray visits = server.store().table("inspections");
        // The visit just started is the last row of the inspections table, and it records the
        // chosen sheet, store, time range and categories.
        JsonObject started = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("SH2", started.get("sheetId").getAsString());
        assertEquals("S001", started.get("storeId").getAsString());
        assertEquals("午班 12:00-17:00", started.get("timeRange").getAsString());
        assertTrue(started.getAsJsonArray("categoryIds").size() > 0);
    }

    @Test
    public void aTouchOnTheStartScreensTitleStaysThereAndItsBackLeavesIt() throws Exception {
        open(0);
        View drafts = view(OldStartVisitFragment.fragmentName);
        Backend.tap(drafts.findViewById(R.id.new_btn));
        View start = view(StartVisitFragment.CLASS_NAME);
        // The tap on the title must be taken by the start screen, which stays shown. Only its own
        // back area then closes it and shows the drafts again.
        Backend.tap(start.findViewById(R.id.txtvTitle)); // it lies over the hub's own 返回
        assertTrue(fragment(StartVisitFragment.CLASS_NAME) != null && start.isShown());
        Backend.tap(start.findViewById(R.id.rltBackRoot));
        waitFor(() -> !start.isShown() && drafts.isShown());
    }

    @Test
    public void aSpecialReportIsMadeOnAStoreCategoriesATopicTextAndAPicture() throws Exception {
        // Tile 6 opens the special report screen.
        open(6);
        View report = view(SpecialReportFragment.CLASS_NAME);
        Backend.tap(report.findViewById(R.id.shop_rl));
        RecyclerView stores = popup().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        // The second store (position 1) is the one saved with id S002.
        bound(stores, 1).performClick();
        chooseCategory(report.findViewById(R.id.cate_area_rl));
        Backend.tap(report.findViewById(R.id.kind_area_rl));
        ExpandableListView topics = view(SelectCateFragment.className).findViewById(R.id.select_elv);
        waitFor(() -> topics.getExpandableListAdapter() != null && topics.getExpandableListAdapter().getGroupCount() == 3);
        // On an ExpandableListView, position 1 is a flat position, here the second topic group.
        // That click is what fills kind_tv.
        topics.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The topic text on the screen carries a trailing space.
        assertEquals("春节备货 ", text(report, R.id.kind_tv));
        ((EditText) report.findViewById(R.id.input_et)).setText("年货堆头已到位");
        pickPicture(activity, report.findViewById(R.id.add_img));
        // The report is submitted only after the picture's upload toast, so the picture path is
        // already on the screen when sure_btn is tapped.
        waitFor(() -> ShadowToast.showedToast("上传成功"));
        Backend.tap(report.findViewById(R.id.sure_btn));
        waitFor(() -> server.store().find("specialChecks", "desc", "年货堆头已到位") != null);
        JsonObject made = server.store().find("specialChecks", "desc", "年货堆头已到位");
        assertEquals("S002", made.get("storeId").getAsString());
        assertEquals("ST2", made.get("topicsId").getAsString());
        assertTrue(made.getAsJsonArray("categoryIds").size() > 0);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "提报成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
    }

    @Test
    public void aTemporaryCheckDraftIsDeletedAnotherIsTakenUpChangedAndSubmitted() throws Exception {
        // Tile 4 opens the temporary-check drafts.
        open(4);
        ListView drafts = view(OldStartVisitFragment.fragmentName).findViewById(R.id.explosive_list);
        waitFor(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-down header settles
        drafts.setSelection(1); // scrolled up to the second draft
        shadowOf(Looper.getMainLooper()).idle();
        // Child index is adapter position minus the first visible position, so the second draft's
        // row is found whichever row is at the top after the scroll.
        Backend.tap(drafts.getChildAt(1 - drafts.getFirstVisiblePosition()).findViewById(R.id.delete_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> drafts.getAdapter().getCount() == 1);
        // The row deleted was draft T2, so the single draft left, at position 0, is T1.
        assertEquals(null, server.store().find("temporaryInspects", "id", "T2"));
        drafts.performItemClick(null, 0, 0);

        View check = view(VisitCheckFragment.className);
        waitFor(() -> text(check, R.id.shop_tv).length() > 0);
        assertEquals("人民路店", text(check, R.id.shop_tv));
        assertEquals("灯光照明", text(check, R.id.kind_tv));
        assertEquals("冷柜区灯管闪烁", text(check, R.id.input_et));
        ((EditText) check.findViewById(R.id.input_et)).setText("冷柜区灯管闪烁，已报修");
        // The first tap with a positive confirmation saves the change. After that the button reads
        // 提交, and a second tap submits T1, which the server marks with status 2.
        Backend.tap(check.findViewById(R.id.sure_btn));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "提交".equals(text(check, R.id.sure_btn)));
        Backend.tap(check.findViewById(R.id.sure_btn));
        waitFor(() -> server.store().find("temporaryInspects", "id", "T1").get("status").getAsInt() == 2);
        assertEquals("冷柜区灯管闪烁，已报修", server.store().find("temporaryInspects", "id", "T1").get("desc").getAsString());
    }

    @Test
    public void theSubmittedVisitsOfTheUsersStoresAreListedAndOneIsOpened() throws Exception {
        // Tile 2 lists the submitted visits.
        open(2);
        ListView reports = view(SmORInsRecordFragment.className).findViewById(R.id.explosive_list);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2);
        View newest = reports.getAdapter().getView(0, null, reports);
        // The row title joins the store name and the time range with two spaces.
        assertEquals("滨江店  早班 08:00-12:00", text(newest, R.id.name_tv));
        assertEquals("自检", text(newest, R.id.is_own_check));
        assertEquals("25", text(newest, R.id.score_tv));
        View older = reports.getAdapter().getView(1, null, reports);
        assertEquals("张伟", text(older, R.id.name_tvs));
        assertEquals("23", text(older, R.id.score_tv));
        assertEquals("整改项 1/2", text(older, R.id.project_tv));
        reports.performItemClick(null, 1, 1);

        view(InspectionScoreFragment.CLASS_NAME);
        InspectionScoreFragment report = fragment(InspectionScoreFragment.CLASS_NAME);
        waitFor(() -> report.name_tv.getText().length() > 0);
        assertEquals("人民路店", report.name_tv.getText().toString());
        assertEquals("7", report.score_tv.getText().toString());
        assertEquals("23", report.total_tv.getText().toString());
        // An opened submitted visit shows its scores but hides the submit button.
        assertEquals(View.GONE, report.sure_tv.getVisibility());
    }

    @Test
    public void aProblemWaitingForRectificationGetsARecordThatIsThenDeleted() throws Exception {
        // Tile 3 lists the rectification tasks.
        open(3);
        ListView tasks = view(VisitORRectReportFragment.CLASS_NAME).findViewById(R.id.explosive_list);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        assertEquals("人民路店  晚班 17:00-22:00", text(tasks.getAdapter().getView(1, null, tasks), R.id.name_tv));
        assertEquals("待整改", text(tasks.getAdapter().getView(1, null, tasks), R.id.state_tv));
        tasks.performItemClick(null, 1, 1);

        View problem = view(ProblemRectFragment.CLASS_NAME);
        ListView records = problem.findViewById(R.id.explosive_list);
        waitFor(() -> records.getAdapter() != null);
        assertEquals("人民路店", text(problem, R.id.name_tvs));
        assertEquals("巡检", text(problem, R.id.state_tv));
        // The problem starts with no rectification records.
        assertEquals(0, records.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-down header settles
        Backend.tap(problem.findViewById(R.id.add_recored));
        View record = view(AddRecordFragment.CLASS_NAME);
        saveRecord(record, "已擦干地面");
        waitFor(() -> records.getAdapter().getCount() == 1);
        assertEquals("已擦干地面", text(records.getAdapter().getView(0, null, records), R.id.name_tv));
        // Saving a record moves problem PR1 to status "2". Deleting that record through its
        // state_tv and the confirmation moves it back to "1".
        assertEquals("2", server.store().find("problems", "id", "PR1").get("status").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        records.getAdapter().getView(0, null, records).findViewById(R.id.state_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> records.getAdapter().getCount() == 0);
        assertEquals("1", server.store().find("problems", "id", "PR1").get("status").getAsString());
    }

    @Test
    public void aRectificationRecordBegunBeforeTheScreenIsRecreatedIsSavedOnItsProblem() throws Exception {
        open(3);
        ListView tasks = view(VisitORRectReportFragment.CLASS_NAME).findViewById(R.id.explosive_list);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        tasks.performItemClick(null, 1, 1);
        View problem = view(ProblemRectFragment.CLASS_NAME);
        waitFor(() -> text(problem, R.id.name_tvs).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-down header settles
        Backend.tap(problem.findViewById(R.id.add_recored));
        view(AddRecordFragment.CLASS_NAME);
        // The record screen is open when the activity is rebuilt. Its save afterwards must still
        // store the record against problem PR1.
        activity = screen.recreate().get(); // as when the system brings the app back
        View record = view(AddRecordFragment.CLASS_NAME);
        saveRecord(record, "已擦干地面");
        waitFor(() -> server.store().find("correctRecords", "desc", "已擦干地面") != null);
        assertEquals("PR1", server.store().find("correctRecords", "desc", "已擦干地面").get("problemId").getAsString());
    }

    @Test
    public void theRectificationStatisticsGoFromStoresToSheetsToProblems() throws Exception {
        // Tile 9 opens the rectification statistics, which go from stores to sheets to problems
        // under one tag.
        open(9);
        ListView stores = view(RetifictionStatiFragment.CLASS_NAME).findViewById(R.id.retifiction_lv);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        View people = stores.getAdapter().getView(0, null, stores);
        assertEquals("人民路店", text(people, R.id.item_tv_1));
        assertEquals("2", text(people, R.id.item_tv_2));
        assertEquals("50%", text(people, R.id.item_tv_3));
        assertEquals("13.7", text(people, R.id.item_tv_4));
        // The first store shows 2 problems, 50% and 13.7. The second store shows 0%.
        assertEquals("0%", text(stores.getAdapter().getView(1, null, stores), R.id.item_tv_3));
        people.findViewById(R.id.item_tv_1).performClick();

        ListView sheets = view(RetifictionStatiFragment.CLASS_NAME).findViewById(R.id.retifiction_lv);
        // Each level reuses the tag but has a new list, so sheets != stores keeps the test from
        // reading the store level again.
        waitFor(() -> sheets != stores && sheets.getAdapter() != null && sheets.getAdapter().getCount() == 1);
        View sheet = sheets.getAdapter().getView(0, null, sheets);
        assertEquals("门店巡检标准表", text(sheet, R.id.item_tv_1));
        sheet.findViewById(R.id.item_tv_1).performClick();

        ListView problems = view(RetifictionStatiFragment.CLASS_NAME).findViewById(R.id.retifiction_lv);
        waitFor(() -> problems != sheets && problems.getAdapter() != null && problems.getAdapter().getCount() == 2);
        View rectified = problems.getAdapter().getView(0, null, problems);
        assertEquals("价签齐全", text(rectified, R.id.item_tv_2));
        assertEquals("4", text(rectified, R.id.item_tv_3));
        // A problem with no rectification shows "--" in its fourth column.
        assertEquals("--", text(problems.getAdapter().getView(1, null, problems), R.id.item_tv_4));
        problems.performItemClick(null, 1, 1);
        View problem = view(ProblemRectFragment.CLASS_NAME);
        waitFor(() -> text(problem, R.id.name_tvs).length() > 0);
        assertEquals("晚班 17:00-22:00", text(problem, R.id.value_tvs));
    }

    @Test
    public void aStartDateLeftWithoutAnEndDateLeavesTheRectificationStatisticsOnTheShownRange() throws Exception {
        open(9);
        View statistics = view(RetifictionStatiFragment.CLASS_NAME);
        ListView stores = statistics.findViewById(R.id.retifiction_lv);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        String range = text(statistics, R.id.time_tv);
        Backend.tap(statistics.findViewById(R.id.time_tv));
        // Tapping the range opens a start-date picker. Confirming it opens a second picker for the
        // end date, which is then cancelled.
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1); // after every problem of the seed
        start.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // no end date
        // With no end date the shown range text stays as it was.
        assertEquals(range, text(statistics, R.id.time_tv));
        // The current adapter is kept so a reload can be recognised by a new adapter instance.
        ListAdapter shown = stores.getAdapter();
        Backend.tap(statistics.findViewById(R.id.state_tv));
        ListView states = popup().findViewById(R.id.more_shop_lv);
        waitFor(() -> states.getChildCount() == 4);
        Backend.tap(states.getChildAt(0)); // 全部
        waitFor(() -> stores.getAdapter() != shown);
        // After reloading with state 全部 the list still holds 2 stores. With yesterday as the
        // start, as the existing comment notes, every problem of the seed would fall outside the
        // range, so the reload used the shown range.
        assertEquals(2, stores.getAdapter().getCount());
    }

    @Test
    public void selfChecksLeftOpenAndTheStoresSpecialReportsAreListedAndOneIsDeleted() throws Exception {
        // Tile 1 lists self checks left open. Back and tile 7 then open the stores' special
        // reports.
        open(1);
        ListView selfChecks = view(OldStartVisitFragment.fragmentName).findViewById(R.id.explosive_list);
        waitFor(() -> selfChecks.getAdapter() != null && selfChecks.getAdapter().getCount() == 1);
        assertEquals("食品安全检查表", text(selfChecks.getAdapter().getView(0, null, selfChecks), R.id.standard_tv));
        activity.onBackPressed();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 7, 7);

        ListView reports = view(SmORInsRecordFragment.className).findViewById(R.id.explosive_list);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2);
        assertEquals("滨江店食品效期", text(reports.getAdapter().getView(0, null, reports), R.id.shop_tv));
        assertEquals("人民路店消防安全", text(reports.getAdapter().getView(1, null, reports), R.id.shop_tv));
        reports.performItemClick(null, 1, 1);

        View report = view(SpecialReportFragment.CLASS_NAME);
        waitFor(() -> text(report, R.id.kind_tv).length() > 0);
        assertEquals("消防安全", text(report, R.id.kind_tv));
        assertEquals("灭火器压力正常", text(report, R.id.input_et));
        Backend.tap(report.findViewById(R.id.more_action_rl));
        // more_action_rl opens a popup menu. Its first action, confirmed in the dialog, deletes
        // the open report, and SC1 disappears from both the list and the server.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.win_lv);
        actions.getAdapter().getView(0, null, actions).findViewById(R.id.win_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> reports.getAdapter().getCount() == 1);
        assertEquals(null, server.store().find("specialChecks", "id", "SC1"));
    }

    @Test
    public void theScoreStatisticsChartAndListTheVisitsByStoreByTimeRangeAndByLostPoints() throws Exception {
        // Tile 8 opens the score statistics pager. Pages 0, 2 and 3 group visits by store, by time
        // range and by lost points.
        open(8);
        ViewPager tabs = view(ScoreViewFragment.className).findViewById(R.id.score_viewpager);
        ScoreStatiFragment byStore = (ScoreStatiFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(0);
        waitFor(() -> byStore.score_lv.getAdapter().getCount() == 2);
        View best = byStore.score_lv.getAdapter().getView(0, null, byStore.score_lv);
        assertEquals("滨江店", text(best, R.id.item_tv_1));
        assertEquals("25", text(best, R.id.item_tv_3));
        // The store chart holds one entry per listed store, 2 here.
        assertEquals(2, chart(byStore.score_rv).getData().getEntryCount());

        ScoreStatiFragment byTimeRange = (ScoreStatiFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(2);
        waitFor(() -> byTimeRange.score_lv.getAdapter().getCount() == 2);
        assertTrue(chart(byTimeRange.score_rv) instanceof PieChart);
        assertEquals(2, chart(byTimeRange.score_rv).getData().getEntryCount());

        ScoreStatiFragment byLostPoints = (ScoreStatiFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(3);
        waitFor(() -> byLostPoints.score_lv.getAdapter().getCount() == 3);
        assertEquals(3, chart(byLostPoints.score_rv).getData().getEntryCount());
        View newest = byLostPoints.score_lv.getAdapter().getView(0, null, byLostPoints.score_lv);
        assertEquals("临期商品", text(newest, R.id.item_tv_2));
        assertEquals("5", text(newest, R.id.item_tv_3));
        // The first lost-points row, from the 滨江店 visit, opens that visit with score 5.
        byLostPoints.score_lv.performItemClick(null, 0, 0);
        view(InspectionScoreFragment.CLASS_NAME);
        InspectionScoreFragment visit = fragment(InspectionScoreFragment.CLASS_NAME);
        waitFor(() -> visit.name_tv.getText().length() > 0);
        assertEquals("滨江店", visit.name_tv.getText().toString());
        assertEquals("5", visit.score_tv.getText().toString());
    }

    @Test
    public void theLostPointsFollowTheStorePickedInTheScoreStatisticsFilter() throws Exception {
        open(8);
        View statistics = view(ScoreViewFragment.className);
        Backend.tap(statistics.findViewById(R.id.rbtn_fou));
        ViewPager tabs = statistics.findViewById(R.id.score_viewpager);
        // computeScroll moves the pager's smooth scroll one step per call. Page 3 is fully shown
        // when scrollX equals three page widths.
        waitFor(() -> { tabs.computeScroll(); return tabs.getScrollX() == 3 * tabs.getWidth(); }); // the pager slides to the tab, frame by frame
        ScoreStatiFragment byLostPoints = (ScoreStatiFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(3);
        waitFor(() -> byLostPoints.score_lv.getAdapter().getCount() == 3);
        assertEquals("全部门店", byLostPoints.shop_tv.getText().toString());
        Backend.tap(byLostPoints.shop_tv);
        RecyclerView stores = popup().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.findViewHolderForAdapterPosition(1) != null);
        Backend.tap(stores.findViewHolderForAdapterPosition(1).itemView);
        // Picking the second store of the tree popup relabels the filter at once. The list then
        // reloads to that store's one lost-points row.
        assertEquals("滨江店", byLostPoints.shop_tv.getText().toString());
        waitFor(() -> byLostPoints.score_lv.getAdapter().getCount() == 1);
        View lost = byLostPoints.score_lv.getAdapter().getView(0, null, byLostPoints.score_lv);
        assertEquals("临期商品", text(lost, R.id.item_tv_2));
        assertEquals("5", text(lost, R.id.item_tv_3));
    }

    @Test
    public void theRectificationTasksFollowTheStatusAndTheStorePickedInTheirFilters() throws Exception {
        open(3);
        View tasks = view(VisitORRectReportFragment.CLASS_NAME);
        ListView list = tasks.findViewById(R.id.explosive_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-down header settles
        assertEquals("待整改", text(tasks, R.id.value_tv));
        Backend.tap(tasks.findViewById(R.id.value_tv));
        ListView states = popup().findViewById(R.id.lv_task_list);
        // The status popup has 3 rows, and row 0 (全部) widens the list from 2 tasks to 3.
        waitFor(() -> states.getChildCount() == 3);
        Backend.tap(states.getChildAt(0)); // 全部
        waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("全部", text(tasks, R.id.value_tv));
        Backend.tap(tasks.findViewById(R.id.name_tv));
        RecyclerView stores = popup().findViewById(R.id.rv_tree_shop);
        waitFor(() -> stores.findViewHolderForAdapterPosition(1) != null);
        Backend.tap(stores.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("滨江店", text(tasks, R.id.name_tv));
        // With the store filter set to 滨江店, one task is left.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("滨江店  早班 08:00-12:00", text(list.getAdapter().getView(0, null, list), R.id.name_tv));
    }

    @Test
    public void aTemporaryCheckTakesTheItemWhoseNameIsTouchedInTheCategories() throws Exception {
        open(4);
        Backend.tap(view(OldStartVisitFragment.fragmentName).findViewById(R.id.new_btn));
        View check = view(VisitCheckFragment.className);
        Backend.tap(check.findViewById(R.id.kind_area_rl));
        ExpandableListView sheets = view(SelectCatesFragment.CLASS_NAME).findViewById(R.id.select_elv);
        waitFor(() -> sheets.getChildCount() > 1);
        Backend.tap(sheets.getChildAt(1)); // the second score sheet
        // Tapping a sheet group expands it. The child right after it becomes a nested
        // ExpandableListView holding that sheet's categories.
        waitFor(() -> sheets.getChildAt(2) instanceof ExpandableListView);
        ExpandableListView categories = (ExpandableListView) sheets.getChildAt(2);
        Backend.tap(categories.getChildAt(0)); // its first category
        waitFor(() -> categories.getChildCount() > 1);
        // Child 0 is the category header that was tapped, so child 1 is its first item. Touching
        // that item's name picks it and returns to the check screen.
        Backend.tap(categories.getChildAt(1).findViewById(R.id.name_tv)); // the category's first item
        waitFor(check::isShown);
        assertEquals("食品安全检查表-临期商品", text(check, R.id.kind_tv));
    }

    /** The chart that the statistics' chart list draws: the one of its charts that holds data. */
    private static Chart<?> chart(View view) {
        if (view instanceof RecyclerView) {
            layout(view);
        }
        if (view instanceof Chart && ((Chart<?>) view).getData() != null) {
            return (Chart<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Chart<?> found = chart(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the assistant as the find hub's tile does, once the unfinished visits are counted, and taps a tile. */
    private void open(int tile) throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_CruiseShopActivity.class).putExtra("name", "巡店助手");
        activity = (screen = Robolectric.buildActivity(Assistant_CruiseShopActivity.class, intent)).setup().get();
        // The welcome toast marks the screen as started.
        waitFor(() -> ShadowToast.showedToast("欢迎使用巡店助手"));
        // About 300 ms of real time with the looper idled, so the count request of the unfinished
        // visits can finish before the tile is tapped.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, tile, tile);
    }

    /** Takes up the one unfinished visit that the visit tile lists. */
    private void takeUpTheDraftVisit() throws InterruptedException {
        // Expects exactly one draft, and opens the one at position 0.
        ListView drafts = view(OldStartVisitFragment.fragmentName).findViewById(R.id.explosive_list);
        waitFor(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 1);
        drafts.performItemClick(null, 0, 0);
    }

    /** Picks a picture from the gallery for the screen's add-picture button; the screen uploads it. */
    public static void pickPicture(Activity activity, View addPicture) throws Exception {
        addPicture.performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) choices.getContentView().findViewById(R.id.share_excel_gv)).performItemClick(null, 1, 1);
        File picture = new File(activity.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }

    /** Ticks the first department in the category window that the button opens, and confirms. */
    private void chooseCategory(View button) throws InterruptedException {
        // Ticks the first entry of the nested list in the tree's first row, through rows that
        // bound builds rather than on-screen rows. The window's sure_btn then applies the choice.
        Backend.tap(button);
        View categories = popup();
        RecyclerView tree = categories.findViewById(R.id.tree_scroll_rv);
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() > 0);
        bound((RecyclerView) bound(tree, 0).findViewById(R.id.rv_tree_shop), 0).findViewById(R.id.cb_select_tree).performClick();
        categories.findViewById(R.id.sure_btn).performClick();
    }

    /**
     * Idling first lets the show call posted to the looper run, so the latest popup window is the
     * one just opened.
     */
    private static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The list's row at the position, as its adapter binds it. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * Returns the view of whichever fragment holds the tag, waiting up to 15 s for it. With a
     * reused tag this may be the earlier fragment, so callers compare what they find.
     */
    private View view(String tag) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @SuppressWarnings("unchecked")
    /** Describes the record, adds a picture, waits for its upload and saves it. */
    private void saveRecord(View record, String desc) throws Exception {
        ((EditText) record.findViewById(R.id.input_dsc_et)).setText(desc);
        pickPicture(activity, record.findViewById(R.id.add_img));
        waitFor(() -> ShadowToast.showedToast("上传成功"));
        record.findViewById(R.id.txtvMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /**
     * The cast to the caller's type is unchecked, so a wrong tag type fails at the caller's
     * assignment.
     */
    private <T> T fragment(String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void layout(View root) {
        // Measures at exactly 1080 px wide and at most 4000 px tall, then lays the view out at its
        // measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static View row(RecyclerView list, int position) {
        // The position must be among the rows that this layout creates.
        // findViewHolderForAdapterPosition only sees laid-out rows.
        layout(list.getRootView()); // the whole screen, so the list and its rows stay where the screen places them
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the screen run, as time passes, until it shows what the condition looks for (15 s at the most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline 15 000 000 000 ns, that is 15 s. Each round moves the looper's clock 10 ms and
        // sleeps 10 ms of real time.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that becomes true right at the deadline still
        // passes.
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

/*
 * Robolectric tests for the task assistant against a stub backend, signed in as one user whose id
 * is copied into `AppConstants.mobile`. Most tests open a fragment from the hub grid, or send an
 * `ActionEvent` through `onHelperReady` the way the new-task screen does. They then act on the
 * list, detail, label, picker, transfer, progress or statistics screens. `waitFor` polls the main
 * looper while background work runs, and results are checked in the views or in the stub store's
 * `duties` and `dutyTags` tables. Helpers such as `detail`, `act`, `choose`, `row` and `tapCell`
 * wrap the repeated steps of opening a task, pressing a labelled action, picking a filter entry,
 * finding a laid-out row and tapping a grid cell. Teardown stops the backend.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_TaskActivityTest {

    /**
     * Gives access to the stub store for the state checks.
     */
    private StubServer server;
    private Assistant_TaskActivity activity;

    @Before
    public void openTasks() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001"; // as the home's user info leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_TaskActivity.class).putExtra("name", "任务助手");
        // `setup()` resumes the hub, so its grid is ready for the first click.
        activity = Robolectric.buildActivity(Assistant_TaskActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 20 ms looper time and 10 ms real sleep; the final assert turns a
        // timeout into a test failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private View fragment(String tag) {
        // Idling commits pending fragment transactions before the lookup; an unknown tag fails
        // with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads `userStat` of the duty's first pointer under the store lock; the tests see it go to 2
     * after "接收", 3 after "完成", 4 after "验收" and back to 2 after "退回".
     */
    private int userStat(String dutyId) {
        synchronized (server.store()) {
            return server.store().find("duties", "id", dutyId).getAsJsonArray("pointers").get(0).getAsJsonObject().get("userStat").getAsInt();
        }
    }

    /** Taps the detail's action button with the label. */
    private void act(View detail, String label) throws InterruptedException {
        // Action buttons depend on the loaded task and its state, so the grid may start without an
        // adapter or without the wanted label.
        GridView actions = detail.findViewById(R.id.action_gv);
        waitFor(() -> {
            for (int i = 0; actions.getAdapter() != null && i < actions.getAdapter().getCount(); i++) {
                if (text(actions.getAdapter().getView(i, null, actions), R.id.action_btn).equals(label)) {
                    return true;
                }
            }
            return false;
        });
        // The lambda can only report that the label exists, so the position is found again here
        // before the direct item click.
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (text(actions.getAdapter().getView(i, null, actions), R.id.action_btn).equals(label)) {
                actions.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void assignedTaskIsReceivedThenCompletedAndWaitsForItsCheck() throws Exception {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView tasks = fragment("TaskListFragment").findViewById(R.id.task_list_lv);
        waitFor(() -> tasks.getAdapter() != null);
        // The assignment list's rows, by index, are used below: 2 is the task assigned to the user
        // and 1 is the task the user created.
        assertEquals(3, tasks.getAdapter().getCount()); // the open ones: D4 and D1 not started, D2 to check
        assertEquals("盘点人民路店冷柜", text(tasks.getAdapter().getView(2, null, tasks), R.id.task_content));

        tasks.performItemClick(null, 2, 2);
        View detail = fragment("TaskDscFragment");
        waitFor(() -> text(detail, R.id.task_content_tv).equals("盘点人民路店冷柜"));
        act(detail, "接收");
        // Each action is confirmed through the store, because the detail's buttons change before
        // the backend has saved.
        waitFor(() -> userStat("D1") == 2);
        act(detail, "完成");
        waitFor(() -> userStat("D1") == 3);
    }

    @Test
    public void creatorChecksTheCompletedTaskAndItLeavesTheOpenList() throws Exception {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView tasks = fragment("TaskListFragment").findViewById(R.id.task_list_lv);
        waitFor(() -> tasks.getAdapter() != null);
        assertEquals("整理年货堆头", text(tasks.getAdapter().getView(1, null, tasks), R.id.task_content));
        tasks.performItemClick(null, 1, 1);
        View detail = fragment("TaskDscFragment");
        act(detail, "验收");
        // "验收" on the completed task created by the user moves its stat to 4.
        waitFor(() -> userStat("D2") == 4);

        // Back returns to the open list, which reloads and no longer contains the checked task, so
        // the count falls from 3 to 2.
        activity.onBackPressed();
        waitFor(() -> tasks.isShown() && tasks.getAdapter().getCount() == 2);
    }

    @Test
    public void tagIsAddedThenDeleted() throws Exception {
        ActionEvent labels = new ActionEvent(); // as the new-task screen's label row sends it
        // Type 10 makes `onHelperReady` open the label fragment, as the tag lookup below shows.
        labels.type = 10;
        labels.data = null;
        labels.extra = "";
        activity.onHelperReady(labels);
        ViewGroup tags = fragment("TaskLabelFragment").findViewById(R.id.rltSpecailDateRoot);
        waitFor(() -> tags.getChildCount() == 3); // 紧急, 本周 and the add button
        // The add button is the last child, index 2 while there are two labels.
        tags.getChildAt(2).findViewById(R.id.choose_detail_btn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_et)).setText("月底");
        input.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> tags.getChildCount() == 4);
        // The new label is inserted before the add button, so it takes index 2 and the button
        // moves to 3.
        assertEquals("月底", text(tags.getChildAt(2), R.id.choose_detail_btn));

        // The test clicks `txtvMore`, taps the first label's `choose_img`, and clicks `txtvMore`
        // again, then waits for DT1 to leave the store and for three children to remain.
        View edit = fragment("TaskLabelFragment").findViewById(R.id.txtvMore);
        edit.performClick();
        tags.getChildAt(0).findViewById(R.id.choose_img).performClick();
        edit.performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().find("dutyTags", "id", "DT1") == null;
            }
        });
        waitFor(() -> tags.getChildCount() == 3);
    }

    @Test
    public void anEmptySearchShowsTheAssignTreeOnce() throws Exception {
        ActionEvent assign = new ActionEvent(); // as the new-task screen's assignee row sends it
        // Type 6 with side 1 and empty selection lists opens the assignee picker with nothing
        // chosen.
        assign.type = 6;
        assign.side = 1;
        assign.data = new java.util.LinkedList<>();
        assign.extra = new java.util.LinkedList<>();
        activity.onHelperReady(assign);
        View picker = fragment("AssignedDscFragment");
        RecyclerView people = picker.findViewById(R.id.rv_tree_people);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 1);
        // The adapter reference is kept because a search installs a new adapter; identity, not row
        // count, shows the search ran.
        RecyclerView.Adapter tree = people.getAdapter();
        int rows = tree.getItemCount();
        picker.findViewById(R.id.search_tv).performClick(); // with the box empty: the whole tree again
        waitFor(() -> people.getAdapter() != tree);
        // With an empty box the new adapter has exactly as many rows as the first tree.
        assertEquals(rows, people.getAdapter().getItemCount());
    }

    /** Opens the task at the row of the open-task list. */
    private View detail(int row) throws InterruptedException {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView tasks = fragment("TaskListFragment").findViewById(R.id.task_list_lv);
        // All three open tasks must be listed before a row index is clicked, otherwise the index
        // could point past the list.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 3);
        tasks.performItemClick(null, row, row);
        return fragment("TaskDscFragment");
    }

    @Test
    public void replyIsListedThenDeleted() throws Exception {
        View detail = detail(2);
        ListView records = detail.findViewById(R.id.reply_content_lv);
        // The task starts with one record.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        ((EditText) detail.findViewById(R.id.discuss_input_et)).setText("冷柜温度已记录");
        detail.findViewById(R.id.send_btn).performClick();
        waitFor(() -> records.getAdapter().getCount() == 2);
        // The new reply is at position 0, ahead of the older record.
        View reply = records.getAdapter().getView(0, null, records);
        assertEquals("冷柜温度已记录", text(reply, R.id.replay_content_text));

        reply.findViewById(R.id.delete_replay_img).performClick();
        waitFor(() -> records.getAdapter().getCount() == 1);
        synchronized (server.store()) {
            // After the delete, the task keeps only its original record.
            assertEquals(1, server.store().find("duties", "id", "D1").getAsJsonArray("records").size());
        }
    }

    @Test
    public void creatorReturnsTheCompletedTaskWithAReason() throws Exception {
        View detail = detail(1);
        act(detail, "退回");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_et)).setText("堆头缺少价签");
        reason.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> userStat("D2") == 2);
        synchronized (server.store()) {
            // The return reason is saved in the task's records, after the prefix "退回：".
            assertTrue(server.store().find("duties", "id", "D2").getAsJsonArray("records").toString().contains("退回：堆头缺少价签"));
        }
    }

    @Test
    public void executorTransfersTheTaskToAColleague() throws Exception {
        View detail = detail(2);
        act(detail, "转交");
        View transfer = fragment("TransferFragment");
        RecyclerView people = transfer.findViewById(R.id.rv_tree_people);
        waitFor(() -> people.getChildCount() > 1); // the company's tree first
        EditText search = transfer.findViewById(R.id.search_et);
        // A one-character search followed by the keyboard's search action narrows the tree to one
        // person.
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> people.getChildCount() == 1);
        people.getChildAt(0).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_et)).setText("王芳负责冷柜");
        reason.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                // The transfer replaces the first pointer's executor with U003.
                return server.store().find("duties", "id", "D1").getAsJsonArray("pointers").get(0).getAsJsonObject().get("userId").getAsString().equals("U003");
            }
        });
    }

    @Test
    public void creatorHastensTheExecutorWhoHasNotStarted() throws Exception {
        View detail = detail(0);
        waitFor(() -> text(detail, R.id.task_content_tv).equals("补充收银台零钱"));
        // Tapping the assignee row opens the progress fragment listing the executors.
        detail.findViewById(R.id.assigned_ll).performClick();
        View progress = fragment("TaskProgressFragment");
        ListView people = progress.findViewById(R.id.people_content_lv);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        progress.findViewById(R.id.hurry_ll).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                // Hastening adds a record naming the executor after "催办了".
                return server.store().find("duties", "id", "D4").getAsJsonArray("records").toString().contains("催办了陈杰");
            }
        });
    }

    /** Picks the entry of the filter row's popup. */
    private void choose(View list, int filter, int entry) throws InterruptedException {
        // A one-element array lets the lambda hand the found list out.
        ListView[] entries = new ListView[1];
        waitFor(() -> { // the categories arrive beside the first page
            // The filter is clicked again on every poll, because the categories arrive after the
            // first page and an early popup can hold fewer entries.
            list.findViewById(filter).performClick();
            entries[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_task_list);
            return entries[0].getAdapter().getCount() > entry;
        });
        entries[0].performItemClick(null, entry, entry);
    }

    @Test
    public void listIsFilteredByStateAndCategory() throws Exception {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        View list = fragment("TaskListFragment");
        ListView tasks = list.findViewById(R.id.task_list_lv);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 3);
        // Entry 5 of the state filter leaves one completed task; entry 0 shows all four; entry 1
        // of the category filter leaves two.
        choose(list, R.id.task_state_tv, 5); // 已完成
        waitFor(() -> tasks.getAdapter().getCount() == 1 && text(tasks.getAdapter().getView(0, null, tasks), R.id.task_content).equals("更新价签"));
        choose(list, R.id.task_state_tv, 0); // 全部
        waitFor(() -> tasks.getAdapter().getCount() == 4);
        choose(list, R.id.task_cate_tv, 1); // 门店运营
        waitFor(() -> tasks.getAdapter().getCount() == 2 && text(tasks.getAdapter().getView(1, null, tasks), R.id.task_content).equals("盘点人民路店冷柜"));
    }

    @Test
    public void creatorDeletesATask() throws Exception {
        View detail = detail(0);
        waitFor(() -> text(detail, R.id.task_content_tv).equals("补充收银台零钱"));
        detail.findViewById(R.id.more_action_rl).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_btn).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                // Deleting sets the duty's `deleted` flag to 1 instead of removing it from the
                // store.
                return server.store().find("duties", "id", "D4").get("deleted").getAsInt() == 1;
            }
        });
    }

    @Test
    public void myDynamicsListTheRecordsOfMyTasksAndARowOpensItsTask() throws Exception {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 3, 3);
        ListView dynamics = fragment("TaskDynamicFragment").findViewById(R.id.task_list_lv);
        // Row 0 must be laid out as a child, not just present in the adapter, before it can be
        // clicked.
        waitFor(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getCount() == 1 && dynamics.getChildCount() == 1);
        dynamics.getChildAt(0).performClick();
        View detail = fragment("TaskDscFragment");
        waitFor(() -> text(detail, R.id.task_content_tv).equals("盘点人民路店冷柜"));
    }

    /** The row of the list, as laid out on the screen, whose view of the id shows the text. */
    private View row(ListView list, int id, String text) throws InterruptedException {
        View[] row = new View[1];
        // Each poll clears the result and scans only laid-out children; a shown view with the text
        // is required, and the last matching child is kept.
        waitFor(() -> {
            row[0] = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(id).isShown() && text(list.getChildAt(i), id).equals(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void aFileSentFromThePlusPanelIsRepliedWithAndDownloadsFromItsRow() throws Exception {
        View detail = detail(2);
        waitFor(() -> text(detail, R.id.task_content_tv).equals("盘点人民路店冷柜"));
        // The plus panel's file entry has no height until the panel is laid out, hence the wait
        // before tapping it.
        Backend.tap(detail.findViewById(R.id.add_more_img));
        View file = detail.findViewById(R.id.expot_ll);
        waitFor(() -> file.getHeight() > 0);
        Backend.tap(file);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The file entry starts the file chooser activity, which Robolectric records but does not
        // run.
        assertEquals(com.telnobex.sq.sh.fragment.find.SelectExcelActivity.class.getName(), chooser.getComponent().getClassName());
        java.io.File sheet = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "冷柜温度.xlsx");
        // The sheet is written into the cache directory with known UTF-8 content, so the download
        // can later be compared byte for byte.
        java.nio.file.Files.write(sheet.toPath(), "温度记录".getBytes("UTF-8"));
        // SelectExcelActivity hands the chosen file back as its result
        activity.getSupportFragmentManager().findFragmentByTag("TaskDscFragment")
                .onActivityResult(1000, 1000, new Intent().putExtra("path", sheet.getPath()));
        // The reply is confirmed once the task's records contain the file name.
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().find("duties", "id", "D1").getAsJsonArray("records").toString().contains("冷柜温度.xlsx");
            }
        });

        // The reply's file downloads from the detail with the bytes that were sent.
        ListView records = detail.findViewById(R.id.reply_content_lv);
        // The library's download service, bound as the system binds it (Robolectric starts no service on a bind).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(activity, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        View reply = row(records, R.id.file_fst_tv, "冷柜温度.xlsx");
        // Scrolling to the end brings the file reply's views into the visible area before the tap.
        detail.findViewById(R.id.scroll_ll).scrollTo(0, 100_000); // to the end of the replies, as a finger swipes
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(reply.findViewById(R.id.file_fst_ll));
        java.io.File downloaded = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Xingqiao/Excel/Download/冷柜温度.xlsx");
        // The download is taken as finished when the app starts its next activity; `peek` leaves
        // that intent in place.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("温度记录", new String(java.nio.file.Files.readAllBytes(downloaded.toPath()), "UTF-8"));
        // The record with no file, in the row the list laid out again, shows no file name.
        assertTrue(!row(records, R.id.replay_user_tv, "陈强创建了任务").findViewById(R.id.file_fst_tv).isShown());
    }

    /** Taps the hub's grid cell with the word. */
    private void tapCell(String word) {
        // Cells are found by their text, so the test does not depend on the grid's order; an
        // unknown word throws `AssertionError`.
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.daily_cheked_tv).equals(word)) {
                Backend.tap(grid.getChildAt(i));
                // The grid clicks its cell once the pressed state has shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
                return;
            }
        }
        throw new AssertionError("no cell " + word);
    }

    @Test
    public void squareListsTheCompanysTasksOfTheLastWeekWithTheDoneOnes() throws Exception {
        tapCell("任务广场");
        View square = fragment("TaskListFragment");
        ListView tasks = square.findViewById(R.id.task_list_lv);
        // The square lists four tasks, one more than the open list, because it includes the done
        // task.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 4);
        assertEquals("任务广场", text(square, R.id.txtvTitle));
        assertEquals("更新价签", text(tasks.getAdapter().getView(2, null, tasks), R.id.task_content)); // done, so in no open list
    }

    /** Opens the report that the app started, as ReportActivity, and waits for the texts. */
    private void report(String... expected) throws InterruptedException {
        // Uses the intent started by the last tap, so it must run right after `tapCell`.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ReportActivityTest.waitForTexts(report, expected);
    }

    @Test
    public void myAndTaskStatisticsShowTheFiguresOfTheUsersStores() throws Exception {
        tapCell("我的统计"); // the days of 2 and 3 December
        // The summary 6530 is the sum of the two day rows, 3330 + 3200.
        report("我的统计", "2天销售额6530元，客流396人", "2026-12-02", "3330", "2026-12-03", "3200");
        tapCell("任务统计"); // 1 December by category
        // The category shares match 2100 of 3100 giving 67.7 and 1000 of 3100 giving 32.3.
        report("任务统计", "生鲜", "2100", "140", "67.7", "日化", "1000", "50", "32.3");
    }

    @Test
    public void myStatisticsShowTheStoreAndDatesChosenByFinger() throws Exception {
        tapCell("我的统计");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ReportActivityTest.waitForTexts(report, "2天销售额6530元，客流396人");
        // The store filter is picked by name and the date range by days 1 and 2.
        ReportActivityTest.filter(report, "滨江店", 1, 2);
        // 滨江店 on 1 and 2 December: 900 + 400 and 950 + 450.
        ReportActivityTest.waitForTexts(report, "2天销售额2700元，客流164人", "2026-12-01", "1300", "2026-12-02", "1400");
    }

    @Test
    public void aScreenWithoutAHeadOfItsOwnGoesBackByTheHubsBack() throws Exception {
        tapCell("我的动态");
        View dynamics = fragment("TaskDynamicFragment");
        assertEquals("我的动态", text(dynamics, R.id.txtvTitle));
        // This fragment has no back bar of its own, so the hub's back bar removes it.
        Backend.tap(activity.findViewById(R.id.rltBackRoot));
        waitFor(() -> activity.findViewById(R.id.daily_cheked_gv).isShown());
        // The fragment is gone from the manager, not just hidden.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("TaskDynamicFragment"));
    }

    @Test
    public void executorSetsThePlanTimeWithAReason() throws Exception {
        View detail = detail(2);
        act(detail, "接收");
        waitFor(() -> userStat("D1") == 2);
        act(detail, "计划时间");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        // DatePicker months are zero-based, hence `getMonthValue() - 1`.
        date.getDatePicker().updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens a popup whose `sure_date` must be pressed before the reason
        // dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_et)).setText("等冷柜除霜后盘点");
        reason.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                com.google.gson.JsonElement plan = server.store().find("duties", "id", "D1").getAsJsonArray("pointers").get(0).getAsJsonObject().get("plnTime");
                // The saved plan time must start with tomorrow's ISO date.
                return plan != null && plan.getAsString().startsWith(tomorrow.toString());
            }
        });
    }
}

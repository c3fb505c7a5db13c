package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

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

    private StubServer server;
    private Assistant_TaskActivity activity;

    @Before
    public void openTasks() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001"; // as the home's user info leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_TaskActivity.class).putExtra("name", "任务助手");
        activity = Robolectric.buildActivity(Assistant_TaskActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private View fragment(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int userStat(String dutyId) {
        synchronized (server.store()) {
            return server.store().find("duties", "id", dutyId).getAsJsonArray("pointers").get(0).getAsJsonObject().get("userStat").getAsInt();
        }
    }

    /** Taps the detail's action button with the label. */
    private void act(View detail, String label) throws InterruptedException {
        GridView actions = detail.findViewById(R.id.action_gv);
        waitFor(() -> {
            for (int i = 0; actions.getAdapter() != null && i < actions.getAdapter().getCount(); i++) {
                if (text(actions.getAdapter().getView(i, null, actions), R.id.action_btn).equals(label)) {
                    return true;
                }
            }
            return false;
        });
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
        assertEquals(2, tasks.getAdapter().getCount()); // the open ones: D2 to check, D1 not started
        assertEquals("盘点人民路店冷柜", text(tasks.getAdapter().getView(1, null, tasks), R.id.task_content));

        tasks.performItemClick(null, 1, 1);
        View detail = fragment("TaskDscFragment");
        waitFor(() -> text(detail, R.id.task_content_tv).equals("盘点人民路店冷柜"));
        act(detail, "接收");
        waitFor(() -> userStat("D1") == 2);
        act(detail, "完成");
        waitFor(() -> userStat("D1") == 3);
    }

    @Test
    public void creatorChecksTheCompletedTaskAndItLeavesTheOpenList() throws Exception {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView tasks = fragment("TaskListFragment").findViewById(R.id.task_list_lv);
        waitFor(() -> tasks.getAdapter() != null);
        assertEquals("整理年货堆头", text(tasks.getAdapter().getView(0, null, tasks), R.id.task_content));
        tasks.performItemClick(null, 0, 0);
        View detail = fragment("TaskDscFragment");
        act(detail, "验收");
        waitFor(() -> userStat("D2") == 4);

        activity.onBackPressed();
        waitFor(() -> tasks.isShown() && tasks.getAdapter().getCount() == 1);
    }

    @Test
    public void tagIsAddedThenDeleted() throws Exception {
        ActionEvent labels = new ActionEvent(); // as the new-task screen's label row sends it
        labels.type = 10;
        labels.data = null;
        labels.extra = "";
        activity.onHelperReady(labels);
        ViewGroup tags = fragment("TaskLabelFragment").findViewById(R.id.rltSpecailDateRoot);
        waitFor(() -> tags.getChildCount() == 3); // 紧急, 本周 and the add button
        tags.getChildAt(2).findViewById(R.id.choose_detail_btn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_et)).setText("月底");
        input.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals("月底", text(tags.getChildAt(2), R.id.choose_detail_btn));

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
}

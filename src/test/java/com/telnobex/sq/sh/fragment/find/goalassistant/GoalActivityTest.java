/*
 * Robolectric tests that drive the assistant goal screen against a stub backend. Each test starts
 * the backend, builds the activity and opens a goal tile from its grid, then finds the fragment
 * shown at each step by its tag and waits for asynchronous loads before asserting texts, counts
 * and what the server stored. The `screen` field links the tests to `tearDown`, which destroys
 * that activity, clears `AppConstants.mobile` and stops the backend, so every test must assign
 * `screen` before it ends.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.Backend;
import stubserver.StubServer;

import static com.telnobex.sq.sh.fragment.find.cruiseshop.CruiseShopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {

    /**
     * Holds the controller of the activity a test builds, assigned in `open()` or directly in a
     * test; `tearDown` calls `destroy()` on it unconditionally, so a test that never builds one
     * fails there with a NullPointerException.
     */
    private ActivityController<Assistant_GoalActivity> screen;

    @After
    public void tearDown() {
        screen.destroy(); // its subscriptions end with it, as when the user leaves
        // `open()` writes the user id into this static, which outlives the test; clearing it keeps
        // the next test from starting as that user.
        AppConstants.mobile = "";
        Backend.stop();
    }

    @Test
    public void dayGoalsOfTheLatestMonthOpenADayWhoseChallengeIsSet() throws Exception {
        // The server is kept so the saved challenge target can be read back from its store at the
        // end.
        StubServer server = Backend.start();
        Assistant_GoalActivity activity = open();
        View dates = view(activity, GoalDateFragment.CLASS_NAME);
        TextView total = dates.findViewById(R.id.value_tv);
        // The month totals arrive asynchronously; once the total is non-empty the date, rate and
        // day list have been filled from the same answer and can be asserted directly.
        waitFor(() -> total.getText().length() > 0);
        assertEquals("2026年12月累计", text(dates, R.id.date_tv));
        assertEquals("20000", total.getText().toString());
        assertEquals("达成率94%", text(dates, R.id.yield_rate_tv));
        ListView days = dates.findViewById(R.id.date_list_lv);
        assertEquals(2, days.getAdapter().getCount());
        assertEquals("98%", ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.kpi_p_tv)).getText().toString());
        // The click passes a null view and id 0, so only position 1, the second day row, reaches
        // the list's listener.
        days.performItemClick(null, 1, 0);

        // `view()` idles the main looper first, so the fragment transaction started by the click
        // is committed before the lookup by tag.
        View day = view(activity, GoalListFragment.className);
        TextView sale = day.findViewById(R.id.sale_val_tv);
        waitFor(() -> sale.getText().length() > 0);
        assertEquals("8,000", sale.getText().toString());
        assertEquals("进度88%", text(day, R.id.progress_goal_tv));
        assertEquals(2, ((ListView) day.findViewById(R.id.next_goal_lv)).getAdapter().getCount());
        ListView others = day.findViewById(R.id.other_goal_lv);
        // The other-goals list gets its adapter from a separate load, so waiting on the sale value
        // alone does not make it ready.
        waitFor(() -> others.getAdapter() != null);
        assertEquals("王芳", ((TextView) others.getAdapter().getView(0, null, others).findViewById(R.id.name_tv)).getText().toString());
        Backend.tap(day.findViewById(R.id.goal_dsc_img));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup comes from the application shadow's latest popup window, which is the one the
        // description icon opened.
        ListView scope = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dsc_lv);
        assertEquals("门店：人民路店、滨江店", scope.getAdapter().getItem(1));
        Backend.tap(day.findViewById(R.id.set_plan_rl));

        View plan = view(activity, GoalSetPlanFragment.CLASS_NAME);
        // With the input empty, the save only shows the "enter a challenge value" toast, so the
        // toast can be checked at once without waiting.
        Backend.tap(plan.findViewById(R.id.save_btn));
        assertEquals("请输入挑战值", ShadowToast.getTextOfLatestToast());
        ((EditText) plan.findViewById(R.id.kpi_input_et)).setText("9000");
        Backend.tap(plan.findViewById(R.id.save_btn));
        TextView challenge = day.findViewById(R.id.challenge_val_tv);
        // The day screen refreshes after the save and formats the value with grouping: 9000 typed
        // shows as "9,000".
        waitFor(() -> "9,000".equals(challenge.getText().toString()));
        assertEquals("已完成：7000", text(day, R.id.is_over_tv));
        // The lookup runs while holding the store's monitor, so it cannot interleave with any code
        // that locks the same object.
        synchronized (server.store()) {
            JsonObject saved = server.store().find("challengeTargets", "challengeTarget", "9000");
            assertEquals("U001", saved.get("userId").getAsString());
            // The stored day is the compact digit form of the day row clicked at position 1.
            assertEquals("20261215", saved.get("day").getAsString());
        }
    }

    @Test
    public void anEarlierMonthIsChosenByItsArrow() throws Exception {
        Backend.start();
        View dates = view(open(), GoalDateFragment.CLASS_NAME);
        TextView total = dates.findViewById(R.id.value_tv);
        waitFor(() -> total.getText().length() > 0);
        Backend.tap(dates.findViewById(R.id.left_date));
        // Waiting for the exact new total is needed because the old total, 20000, already
        // satisfies a non-empty check.
        waitFor(() -> "7000".equals(total.getText().toString()));
        assertEquals("2026年11月累计", text(dates, R.id.date_tv));
        ListView days = dates.findViewById(R.id.date_list_lv);
        assertEquals(1, days.getAdapter().getCount());
        assertEquals("20日", ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void aMonthIsChosenByItsChip() throws Exception {
        Backend.start();
        View dates = view(open(), GoalDateFragment.CLASS_NAME);
        TextView total = dates.findViewById(R.id.value_tv);
        waitFor(() -> total.getText().length() > 0);
        RecyclerView months = dates.findViewById(R.id.time_select_rl);
        // A chip's view holder exists only after the RecyclerView has laid it out, so the wait
        // guards against a null holder.
        waitFor(() -> months.findViewHolderForAdapterPosition(0) != null);
        View chip = months.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2025年12月", ((TextView) chip.findViewById(R.id.item_item_txtv)).getText().toString());
        Backend.tap(chip);
        waitFor(() -> "3000".equals(total.getText().toString()));
        assertEquals("2025年12月累计", text(dates, R.id.date_tv));
    }

    @Test
    public void aDayItsNextLevelAndAnAssistantsGoalAreDraggedIntoSightAndOpenedByFinger() throws Exception {
        Backend.start();
        Assistant_GoalActivity activity = open();
        View dates = view(activity, GoalDateFragment.CLASS_NAME);
        ListView days = dates.findViewById(R.id.date_list_lv);
        // Waiting for a count of 2 rather than just an adapter makes sure both day rows are loaded
        // before row 1 is dragged into sight.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        Backend.tap(dragIntoSight(dates, days, 1)); // 15日, when its assistant 王芳 has a goal too
        // `view()` does not wait, and `getView()` on a missing fragment would throw, so the
        // fragment's presence is awaited first.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GoalListFragment.className) != null);
        View day = view(activity, GoalListFragment.className);
        ListView others = day.findViewById(R.id.other_goal_lv);
        waitFor(() -> "8,000".equals(text(day, R.id.sale_val_tv)) && others.getAdapter() != null);
        View chemicals = dragIntoSight(day, day.findViewById(R.id.next_goal_lv), 1);
        assertEquals("日化", text(chemicals, R.id.cate_tv));
        assertEquals("2,000", text(chemicals, R.id.kpi_p_tv));
        Backend.tap(chemicals);
        // The category opens a fresh GoalListFragment under the same tag, so the wait is for the
        // tag to resolve to a view other than `day`.
        waitFor(() -> view(activity, GoalListFragment.className) != day);
        View level = view(activity, GoalListFragment.className);
        waitFor(() -> "2,000".equals(text(level, R.id.sale_val_tv))); // 日化's goal of the day
        assertEquals("总体目标 | 日化", text(level, R.id.total_goal_tv));

        Backend.tap(level.findViewById(R.id.rltBackRoot));
        // `isShown` turns true once the level screen has been popped and the day screen is visible
        // again.
        waitFor(day::isShown);
        View wang = dragIntoSight(day, others, 0);
        assertEquals("王芳", text(wang, R.id.name_tv));
        Backend.tap(wang);
        waitFor(() -> view(activity, GoalListFragment.className) != day);
        View hers = view(activity, GoalListFragment.className);
        waitFor(() -> "3,000".equals(text(hers, R.id.sale_val_tv))); // her own goal of the day
        assertEquals("3,500", text(hers, R.id.challenge_val_tv));
    }

    @Test
    public void aUserWithNoGoalsIsToldSoOnTheMonthAndDayScreens() throws Exception {
        Backend.start();
        // This user is signed in without `open()`, which would set the mobile id and open the day
        // tile before the loop can check both tiles.
        Backend.signIn("liuna"); // no goals: the server's date lists are empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoalActivity.class).putExtra("name", "目标管理");
        Assistant_GoalActivity activity = (screen = Robolectric.buildActivity(Assistant_GoalActivity.class, intent)).setup().get();
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        // Position 1 opens month goals and position 0 opens day goals; each round taps one tile
        // and backs out, so the next round starts from the grid again.
        for (int position : new int[]{1, 0}) { // month goals, then day goals
            // Clearing the toasts keeps the first round's toast from satisfying the second round's
            // wait.
            ShadowToast.reset();
            grid.performItemClick(null, position, position);
            waitFor(() -> "无日期信息".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog must be gone once the empty answer has been handled, not left
            // over the screen.
            assertNull(LoadingDialog.getInstance().getDialog());
            activity.onBackPressed();
            // Idling runs the back navigation before the next tile is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the assistant signed in, as the find hub's tile does, and its day goals from the grid. */
    private Assistant_GoalActivity open() {
        Backend.signIn("zhangwei");
        // The id the goal requests are made for; `tearDown` clears it again.
        AppConstants.mobile = "U001"; // as home leaves it once the user's info has loaded
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoalActivity.class).putExtra("name", "目标管理");
        Assistant_GoalActivity activity = (screen = Robolectric.buildActivity(Assistant_GoalActivity.class, intent)).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        return activity;
    }

    private static View view(Assistant_GoalActivity activity, String tag) {
        // Does not wait for the fragment, so it returns a view only if the tag is already present
        // after idling and throws otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the screen up by finger until the list's row lies whole in sight, and returns it. */
    private static View dragIntoSight(View screen, ListView list, int position) throws InterruptedException {
        // `getChildAt` indexes the rows currently laid out, which matches the adapter position
        // only while the list is unscrolled; the wait ensures that many rows exist.
        waitFor(() -> list.getChildCount() > position);
        return Backend.dragIntoSight(screen, list.getChildAt(position));
    }

}

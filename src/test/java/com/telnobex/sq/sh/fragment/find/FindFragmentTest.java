/*
 * Checks the home screen's find tab under Robolectric against a stub backend that each test starts
 * and tearDown stops. Every test signs in, builds HomeActivity and opens the find tab. It then
 * pumps the main looper, sleeping in real time, until the tool grid is filled, because the tool
 * list arrives from the stub server asynchronously. Taps on the hub are spaced at least 600 ms
 * apart in wall-clock time. The tests check the grids' counts and row layout, which activity or
 * fragment each tile opens and with which extras, and that the user-manage tile opens only after
 * an SMS code read back from the server's store is entered.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.google.gson.JsonObject;
import com.telnobex.sq.bean.respone.findst.ToolList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /**
     * Runs after every test, passed or failed, so the next test's Backend.start begins with a
     * fresh server rather than one left over from the last test.
     */
    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findTabShowsTheCompanysToolsAndATileOpensItsAssistant() throws Exception {
        // The backend must be running and a user signed in before the activity is built, since the
        // home screen asks the server for that user's tools as it starts.
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabFind).performClick();
        GridView tools = home.findViewById(R.id.messagedetail_gv_second);
        // Each round idles the main looper and then sleeps 10 ms of real time, for up to 1000
        // rounds (about 10 s). The loop ends once the grid has an adapter and at least one
        // laid-out child. If time runs out, the assertions below fail instead.
        for (int i = 0; i < 1000 && (tools.getAdapter() == null || tools.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The seeded user has 15 tools in the lower grid and 3 tiles in the upper one.
        assertEquals(15, tools.getAdapter().getCount());
        GridView think = home.findViewById(R.id.messagedetail_gv_first);
        assertEquals(3, think.getAdapter().getCount());
        // The tiles stand three to a row, each name whole on one line.
        for (int i = 0; i < 1000 && think.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Equal tops for children 0 and 2 mean the first three tiles share one row. A line count
        // of 1 for the third tile's title means its name did not wrap.
        for (GridView grid : new GridView[]{think, tools}) {
            assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
            TextView name = grid.getChildAt(2).findViewById(R.id.txtvTitle_Item_message);
            assertEquals(1, name.getLineCount());
        }
        assertEquals("数据学院", ((TextView) think.getChildAt(2).findViewById(R.id.txtvTitle_Item_message)).getText().toString());

        // Entry i names the activity expected from the tool at adapter position i + 2, so the
        // first two tools are not tapped. A null entry is skipped: it is position 6, the
        // user-manage tile, which opens a code dialog first and has its own test.
        String[] opened = {"Assistant_TaskActivity", "Assistant_MustDailyActivity", "Assistant_DataManageActivity",
                "Assistant_DailyCheckActivity", null, "Assistant_CruiseShopActivity", "Assistant_GoalActivity",
                "Assistant_FreshActivity", "Assistant_MarketSurveyActivity", "Assistant_GoodsDisplayActivity",
                "Assistant_GoodsNotesActivity", "FSCMActivity"};
        // Keeps the last started intent, so after the loop it holds the FSCMActivity intent, the
        // only one whose url extra is checked.
        Intent started = null;
        for (int i = 0; i < opened.length; i++) {
            if (opened[i] != null) {
                Thread.sleep(600); // the hub drops taps closer than 600 ms
                // With a null view, the position and id passed are both i + 2. This goes straight
                // to the grid's item-click listener without a touch.
                tools.performItemClick(null, i + 2, i + 2);
                started = shadowOf(home).getNextStartedActivity();
                assertEquals("com.telnobex.sq.sh.activity." + opened[i], started.getComponent().getClassName());
                // The name extra must equal the name of the ToolList item at the same adapter
                // position.
                assertEquals(((ToolList) tools.getAdapter().getItem(i + 2)).getName(), started.getStringExtra("name"));
            }
        }
        assertEquals("fscm/index.html", started.getStringExtra("url"));

        Thread.sleep(600);
        // Position 14 is one past the last entry of the array above. It is the tile whose page
        // opens in AssistantFragment instead of starting an activity.
        tools.performItemClick(null, 14, 14); // a code the hub does not name opens its page in the assistant
        // Idling lets the posted fragment transaction commit, so the lookup by tag below finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        AssistantFragment page = (AssistantFragment) home.getSupportFragmentManager().findFragmentByTag("AssistantFragment");
        assertEquals("report/center.html", page.url);
        assertEquals("报表中心", page.title);
        Backend.tap(page.getView().findViewById(R.id.assistant_back)); // its 返回 leaves it for the hub
        // After its back button the fragment is removed from the manager, and the tool grid is
        // visible again.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("AssistantFragment"));
        assertTrue(tools.isShown());
    }

    @Test
    public void aDragUpBringsTheLowerToolsIntoSightAndATapOnOneOpensIt() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.tap(home.findViewById(R.id.tabFind));
        GridView tools = home.findViewById(R.id.messagedetail_gv_second);
        // Waits for all 15 tiles to be child views, so child index equals adapter position for the
        // tile taken below. idleFor also moves the looper's clock forward 10 ms each round, so
        // timed work posted to it runs as well.
        for (int i = 0; i < 1000 && tools.getChildCount() < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View notes = tools.getChildAt(12);
        assertEquals("商品笔记", ((TextView) notes.findViewById(R.id.txtvTitle_Item_message)).getText().toString());
        // The grid's grandparent is the scrolling container the drag is applied to. The drag moves
        // that tile into the visible area before it is tapped.
        Backend.dragIntoSight((View) tools.getParent().getParent(), notes); // the finger pushes the hub up
        Thread.sleep(600); // the hub drops taps closer than 600 ms
        tap(notes);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity", started.getComponent().getClassName());
        assertEquals("商品笔记", started.getStringExtra("name"));
    }

    /** A finger's tap once the view is drawn; a tile's click lands after its pressed state. */
    private static void tap(View view) {
        // Waits up to 100 rounds of 20 ms of looper time for the view to be measured, because a
        // tap on a view with zero height would miss it. After the tap, one second of looper time
        // lets the delayed click run before the caller checks its effect.
        for (int i = 0; i < 100 && view.getHeight() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Backend.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void userManageTileOpensOnceThePhoneCodeIsChecked() throws Exception {
        // The server is kept so the test can read the SMS code it stored.
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabFind).performClick();
        GridView tools = home.findViewById(R.id.messagedetail_gv_second);
        for (int i = 0; i < 1000 && (tools.getAdapter() == null || tools.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(600); // the hub drops taps closer than 600 ms
        // The first tap only opens the dialog, which is closed unused. Its dismissal is asserted
        // before the tile is tapped again for a fresh dialog.
        tap(tools.getChildAt(6)); // 用户管理
        Dialog closed = ShadowDialog.getLatestDialog();
        tap(closed.findViewById(R.id.dialog_img)); // 关闭
        assertTrue(!closed.isShowing());
        Thread.sleep(600);
        tap(tools.getChildAt(6));
        Dialog code = ShadowDialog.getLatestDialog();
        tap(code.findViewById(R.id.send_code));
        String sent = null;
        // Polls until the server has stored a code for the user's phone number after send_code.
        // The store is read while holding its monitor, because the server fills it while this loop
        // is idling and sleeping.
        for (int i = 0; i < 1000 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            synchronized (server.store()) {
                JsonObject row = server.store().find("homeSmsCodes", "phoneNum", "13800000001");
                sent = row == null ? null : row.get("code").getAsString();
            }
        }
        ((EditText) code.findViewById(R.id.input_code)).setText(sent);
        tap(code.findViewById(R.id.sure_btn_tv));
        Intent started = null;
        // The activity starts only after the entered code is checked with the server, so the test
        // polls for the started intent instead of reading it once.
        for (int i = 0; i < 1000 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            started = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("com.telnobex.sq.sh.activity.Assistant_UserManageActivity", started.getComponent().getClassName());
        assertEquals("用户管理", started.getStringExtra("name"));
    }
}

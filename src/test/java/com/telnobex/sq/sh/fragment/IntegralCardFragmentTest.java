/*
 * Robolectric tests drive the home activity's integral card screens against a stub backend,
 * checking both what the screens show and what the backend stored. setUp starts the server, signs
 * in, opens the find tab, finds the tool tile by its code and taps it, then waits until the card
 * fragment and its first tab have views. Each test then works through the card's tabs (card(n))
 * and the detail, release, reward and transfer fragments, all found by tag in home's fragment
 * manager. Every wait goes through waitFor, which advances the paused main looper and also lets
 * real time pass so asynchronous replies can land. The server's store is read only while holding
 * its lock, and held turns a user's tradePoints row for an item into a balance.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.findst.ToolList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralCardFragmentTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The returned server is kept only for store reads; tearDown stops it through Backend, so
        // each test starts against a newly started server.
        server = Backend.start();
        Backend.signIn("zhangwei");
        // Set before the activity is built, so the screens read it from the start; it is the same
        // id whose point rows held() checks.
        AppConstants.mobile = "U001";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The find hub's integral card tile (code APPJFKXZS).
        home.findViewById(R.id.tabFind).performClick();
        GridView tools = home.findViewById(R.id.messagedetail_gv_second);
        // The tool grid fills only after a reply, so the scan below must wait for at least one
        // item.
        waitFor(() -> tools.getAdapter() != null && tools.getAdapter().getCount() > 0);
        // The scan assumes a tile with this code exists; it has no bound of its own.
        int tile = 0;
        while (!"APPJFKXZS".equals(((ToolList) tools.getAdapter().getItem(tile)).getCode())) {
            tile++;
        }
        Thread.sleep(600); // the hub drops taps closer than 600 ms
        // No row view is passed; position and id are both the tile index.
        tools.performItemClick(null, tile, tile);
        // Every test begins with card(0).getView(), so setUp waits for the card fragment and its
        // first tab to have views.
        waitFor(() -> cards() != null && cards().getView() != null && card(0).getView() != null);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theCompanysProjectsMineMyPointsTheirBillAndAProjectsDetail() throws Exception {
        // The title belongs to the card fragment itself, while the rows come from the first tab.
        assertEquals("积分卡", text(cards().getView(), R.id.txtvTitle));
        ListView projects = card(0).getView().findViewById(R.id.integral_lv);
        // rows() gives -1 until an adapter is set, so waiting for 2 covers both an unloaded list
        // and one still loading.
        waitFor(() -> rows(projects) == 2);
        assertEquals("会员日促销方案", text(row(projects, 0), R.id.integral_txtv1));
        assertEquals("250", text(row(projects, 1), R.id.integral_txtv2));

        // card_scd switches the first tab to another filter; the wait checks the content as well
        // as the count, because the count alone could match the list before it switches.
        card(0).getView().findViewById(R.id.card_scd).performClick();
        waitFor(() -> rows(projects) == 1 && "会员日促销方案".equals(text(row(projects, 0), R.id.integral_txtv1)));

        // The third tab (index 2) lists point rows; after card_thr its list grows to three, and
        // the first row is labelled as a transfer.
        ListView points = card(2).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(points) == 2);
        assertEquals("生鲜损耗改善", text(row(points, 1), R.id.integral_txtv2));
        assertEquals("50", text(row(points, 1), R.id.integral_txtv3));
        card(2).getView().findViewById(R.id.card_thr).performClick();
        waitFor(() -> rows(points) == 3 && "转赠".equals(text(row(points, 0), R.id.integral_label)));

        // The first project's detail: its reward and who holds its points.
        card(0).getView().findViewById(R.id.card_fst).performClick();
        waitFor(() -> rows(projects) == 2);
        row(projects, 0).findViewById(R.id.integral_txtv3).performClick();
        // The detail fragment can exist before it is filled, so the wait also checks its name
        // field.
        waitFor(() -> detail() != null && detail().getView() != null && "会员日促销方案".equals(text(detail().getView(), R.id.detail_name)));
        assertEquals(1, rows(detail().getView().findViewById(R.id.detail_dsc_lv)));
        assertEquals(1, rows(detail().getView().findViewById(R.id.detail_dsc_lvs)));
    }

    /**
     * Null until setUp has opened the card; the tag is the one the fragment manager registered it
     * under.
     */
    private IntegralCardFragment cards() {
        return (IntegralCardFragment) home.getSupportFragmentManager().findFragmentByTag("IntegralCardFragment");
    }

    @Test
    public void aReleasedProjectWaitsForItsCheckAndPassesIt() throws Exception {
        cards().getView().findViewById(R.id.txtvMore).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseProm") != null);
        View release = home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseProm").getView();
        // An empty name is rejected before any request, so the toast is checked at once without
        // waiting.
        release.findViewById(R.id.submit_audit_btn).performClick();
        assertEquals("请输入你的任务名", ShadowToast.getTextOfLatestToast());

        ((EditText) release.findViewById(R.id.task_et)).setText("收银台关联陈列");
        ((EditText) release.findViewById(R.id.task_details_et)).setText("收银台旁陈列口香糖和电池");
        ((EditText) release.findViewById(R.id.profit_details_et)).setText("冲动消费提升部分");
        // With all three fields filled, the submit goes to the server, so only the success toast
        // shows that it has finished.
        release.findViewById(R.id.submit_audit_btn).performClick();
        waitFor(() -> "提交审核成功".equals(ShadowToast.getTextOfLatestToast()));

        // The project waits among those to check; its detail passes it.
        card(0).getView().findViewById(R.id.card_thr).performClick();
        ListView projects = card(0).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(projects) == 2 && "收银台关联陈列".equals(text(row(projects, 1), R.id.integral_txtv1)));
        row(projects, 1).findViewById(R.id.integral_txtv3).performClick();
        waitFor(() -> detail() != null && detail().getView() != null && "收银台关联陈列".equals(text(detail().getView(), R.id.detail_name)));
        detail().getView().findViewById(R.id.detail_pass_go).performClick();
        waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast()));
        // Store reads are locked because the server changes the same store from its own side;
        // after the pass, checkStatus is 2.
        synchronized (server.store()) {
            assertEquals(2, server.store().find("tradeItems", "title", "收银台关联陈列").get("checkStatus").getAsInt());
        }
    }

    @Test
    public void theOwnerEntersAPassedProjectsIncomeAsItsPointsAndFinishesIt() throws Exception {
        card(0).getView().findViewById(R.id.card_scd).performClick();
        ListView projects = card(0).getView().findViewById(R.id.integral_lv);
        // The second filter leaves one row, which must show the passed status before its detail is
        // opened.
        waitFor(() -> rows(projects) == 1 && "通过".equals(text(row(projects, 0), R.id.integral_txtv2)));
        // integral_txtv5 opens the detail in the owner's mode, where detail_pass_go reads as the
        // finish button.
        row(projects, 0).findViewById(R.id.integral_txtv5).performClick();
        waitFor(() -> detail() != null && detail().getView() != null && "会员日促销方案".equals(text(detail().getView(), R.id.detail_name)));
        View detail = detail().getView();
        assertEquals("完成", text(detail, R.id.detail_pass_go));

        ((EditText) detail.findViewById(R.id.income_dsc)).setText("100");
        detail.findViewById(R.id.detail_pass_change).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The owner starts with 300 points in I01, the balance the reward and transfer tests also
        // assume; entering 100 income gives 300 + 100 = 400, so income becomes points one for one.
        assertEquals(400, held("U001", "I01"));
        detail.findViewById(R.id.detail_pass_go).performClick();
        waitFor(() -> "项目已完成".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // Finishing sets the item's itemStatus to 1 in tradeItems.
            assertEquals(1, server.store().find("tradeItems", "uid", "I01").get("itemStatus").getAsInt());
        }
    }

    @Test
    public void aRewardOnMyProjectOffersThePointsIHoldInIt() throws Exception {
        card(0).getView().findViewById(R.id.card_scd).performClick();
        ListView projects = card(0).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(projects) == 1 && "通过".equals(text(row(projects, 0), R.id.integral_txtv2)));
        // integral_txtv4 opens the reward form with this project already chosen.
        row(projects, 0).findViewById(R.id.integral_txtv4).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseReward") != null);
        View reward = home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseReward").getView();
        waitFor(() -> "会员日促销方案".equals(text(reward, R.id.retrans_spi)));
        // The reward form offers the points the owner holds in the project, 300 here.
        assertEquals("300", text(reward, R.id.reward_score));
    }

    @Test
    public void aRewardTakesPointsFinishingPaysTheTakerWithdrawingGivesThemBack() throws Exception {
        ListView points = card(2).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(points) == 2);
        // integral_btn3 on a point row opens the reward form for that row's project.
        row(points, 0).findViewById(R.id.integral_btn3).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseReward") != null);
        View reward = home.getSupportFragmentManager().findFragmentByTag("IntegralReleaseReward").getView();
        assertEquals("会员日促销方案", text(reward, R.id.retrans_spi));
        ((EditText) reward.findViewById(R.id.reward_task_et)).setText("门店海报设计");
        ((EditText) reward.findViewById(R.id.reward_count)).setText("2");
        ((EditText) reward.findViewById(R.id.reward_score_et)).setText("50");
        reward.findViewById(R.id.integral_btn_sure).performClick();
        waitFor(() -> "发布悬赏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two takers at 50 points lock up 2 × 50 = 100 points, so the balance drops from 300 to
        // 200.
        assertEquals(200, held("U001", "I01"));

        // My rewards: finishing the taken one pays its taker, withdrawing the new one gives its points back.
        card(1).getView().findViewById(R.id.card_scd).performClick();
        ListView rewards = card(1).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(rewards) == 2 && "门店海报设计".equals(text(row(rewards, 1), R.id.integral_txtv2)));
        row(rewards, 0).findViewById(R.id.integral_btn3).performClick();
        waitFor(() -> "悬赏已完成".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is an earlier reward that had already been taken; finishing it pays its taker,
        // U302, whose balance becomes 60.
        assertEquals(60, held("U302", "I01"));
        row(rewards, 1).findViewById(R.id.integral_btn2).performClick();
        // The toast can appear before the list is redrawn, so the wait also needs the withdraw
        // button to be disabled.
        waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()) && !row(rewards, 1).findViewById(R.id.integral_btn2).isEnabled());
        // Withdrawing returns the whole 2 × 50, taking the balance from 200 back to 300.
        assertEquals(300, held("U001", "I01"));

        // Another user's open reward is taken.
        card(1).getView().findViewById(R.id.card_fst).performClick();
        waitFor(() -> rows(rewards) == 1 && "协助盘点生鲜".equals(text(row(rewards, 0), R.id.integral_txtv2)));
        row(rewards, 0).findViewById(R.id.integral_btn1).performClick();
        // Once taken, the reward leaves this filter's list, leaving it empty.
        waitFor(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()) && rows(rewards) == 0);
    }

    @Test
    public void transferredPointsLeaveTheSenderAndReachTheReceiverNoMoreThanHeld() throws Exception {
        View transfer = openTransfer();
        Spinner users = transfer.findViewById(R.id.retrans_spi);
        choose(users, "王芳");

        ((EditText) transfer.findViewById(R.id.retrans_scorer)).setText("400");
        transfer.findViewById(R.id.integral_btn_sure).performClick();
        // 400 is more than the 300 held, so the form refuses it locally and shows the toast
        // without any request.
        assertEquals("确认分配积分不足", ShadowToast.getTextOfLatestToast());
        ((EditText) transfer.findViewById(R.id.retrans_scorer)).setText("100");
        transfer.findViewById(R.id.integral_btn_sure).performClick();
        waitFor(() -> "转赠成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, held("U001", "I01"));
        // The sender loses exactly what the receiver gains: 300 − 100 = 200 for U001 and 100 for
        // U003.
        assertEquals(100, held("U003", "I01"));
    }

    @Test
    public void pickingAUserWhoMayNotTakePointsAfterAnotherSendsNoneToTheOneBefore() throws Exception {
        // The store is changed before the transfer screen loads its users, so the spinner's list
        // is built after the change.
        synchronized (server.store()) {
            server.store().find("users", "id", "U004").addProperty("isUserAuth", 2);
        }
        View transfer = openTransfer();
        Spinner users = transfer.findViewById(R.id.retrans_spi);
        choose(users, "王芳");
        // Picking the second user after the first must leave no one selected, which the submit
        // below reports.
        choose(users, "陈强");

        ((EditText) transfer.findViewById(R.id.retrans_scorer)).setText("100");
        transfer.findViewById(R.id.integral_btn_sure).performClick();
        assertEquals("未选择人员", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the first point row's transfer and lays out its user spinner. */
    private View openTransfer() throws Exception {
        ListView points = card(2).getView().findViewById(R.id.integral_lv);
        waitFor(() -> rows(points) == 2);
        row(points, 0).findViewById(R.id.integral_btn2).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("IntegralRetransmit") != null);
        View transfer = home.getSupportFragmentManager().findFragmentByTag("IntegralRetransmit").getView();
        Spinner users = transfer.findViewById(R.id.retrans_spi);
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0);
        // Robolectric does not lay out the spinner on its own; an AdapterView tells its listener
        // about a new selection only during layout, and that call is posted to the main looper.
        users.measure(0, 0);
        users.layout(0, 0, 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
        return transfer;
    }

    /** Picks the user of that name in the laid-out spinner, as a finger does in its list. */
    private static void choose(Spinner users, String name) {
        // As with the tile scan, the name is assumed to be present; nothing bounds the index.
        int user = 0;
        while (!users.getAdapter().getItem(user).toString().equals(name)) {
            user++;
        }
        // No animation, so the selection changes before the layout below.
        users.setSelection(user, false);
        // A layout followed by idle delivers the selection callback, as in openTransfer.
        users.layout(0, 0, 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A linear scan of tradePoints; a missing row and a zero balance both give 0.
     */
    private int held(String userId, String itemId) {
        synchronized (server.store()) {
            for (com.google.gson.JsonElement row : server.store().table("tradePoints")) {
                if (row.getAsJsonObject().get("userId").getAsString().equals(userId) && row.getAsJsonObject().get("itemId").getAsString().equals(itemId)) {
                    return row.getAsJsonObject().get("point").getAsInt();
                }
            }
        }
        return 0;
    }

    private IntegralCardDetail detail() {
        return (IntegralCardDetail) home.getSupportFragmentManager().findFragmentByTag("IntegralCardDetail");
    }

    /**
     * Tabs are indexed in the card's fragment list: the tests use 0 for projects, 1 for rewards
     * and 2 for points.
     */
    private IntCardItemFragment card(int tab) {
        return (IntCardItemFragment) cards().fragments.get(tab);
    }

    private static int rows(ListView list) {
        // -1 marks a list that has no adapter yet, which no real row count can equal.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View row(ListView list, int position) {
        // Each call builds a fresh row with no view to recycle, so it shows the adapter's current
        // data, and its clicks go to whatever the adapter wires up in getView.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * At most 500 rounds, each advancing the looper clock by 20 ms and sleeping 10 ms: about 10 s
     * of screen time and at least 5 s of real time before the assertion fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a result that lands in the last
        // round still passes.
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

/*
 * Robolectric tests of Activity_Discuss against a StubServer that is signed in as U001. They cover
 * the all, joined and mine topic tabs and following, the forum message list and clearing it, and
 * three failures: an unreachable backend, an unreadable read flag and an expired session. They
 * also cover replies under a KPI topic, releasing a topic with users to notify, and the release
 * screen's hot talk and voice input. The fragment that opens is chosen by the "data" bundle in the
 * intent: none, kpiBundle or reportKpisHotTalk's bundle. Answers arrive asynchronously, so every
 * check goes through waitFor.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.DiscussDetailFragment;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.Crud;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_DiscussTest {

    private StubServer server;

    /**
     * Each test gets a fresh server and a signed-in session. AppConstants.mobile is set to U001,
     * the user id that the session and message rows are checked against.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001";
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void allTopicsThenTheOnesIJoinedThenMine() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        ListView list = activity.findViewById(R.id.discuss_all_lv);
        TextView news = activity.findViewById(R.id.textView2);
        // Waits until three topics are listed and the message label contains "2条", which matches
        // the two messages the message test expects.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && news.getText().toString().contains("2条"));
        // text() builds a fresh row from the adapter, so it reads what the adapter would render
        // now rather than a laid-out child.
        assertEquals("陈杰", text(list, 0, R.id.crtuserid_txtv));
        assertEquals("人民路店本周销售额下滑，请大家分析原因", text(list, 2, R.id.discuss_content));

        // Following a topic names me under it; following it again ends that.
        list.getAdapter().getView(1, null, list).findViewById(R.id.follow_tvb).performClick();
        waitFor(() -> "取消".equals(text(list, 1, R.id.follow_tvb)));
        list.getAdapter().getView(1, null, list).findViewById(R.id.follow_tvb).performClick();
        waitFor(() -> "关注".equals(text(list, 1, R.id.follow_tvb)));
        synchronized (server.store()) {
            // After unfollowing, topic T02's follow row must be gone from the store, not just
            // marked.
            assertEquals(null, server.store().find("forumFollows", "topicalid", "T02"));
        }

        activity.findViewById(R.id.discuss_join).performClick();
        // getCount includes footer views, so the tabs expect 2 and 1 topics plus footers; with one
        // footer, the joined tab waits for 3.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getFooterViewsCount() && "客单价偏低，建议加强关联陈列".equals(text(list, 1, R.id.discuss_content)));
        activity.findViewById(R.id.discuss_my).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getFooterViewsCount() && "张伟".equals(text(list, 0, R.id.crtuserid_txtv)));
    }

    @Test
    public void aTabWhoseListFailsToLoadClosesItsLoadingDialog() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        ListView list = activity.findViewById(R.id.discuss_all_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The backend is stopped mid-test, and tearDown stops it once more.
        Backend.stop(); // the backend is out of reach, so the tab's list does not load
        activity.findViewById(R.id.discuss_join).performClick();
        // The loading dialog is already showing right after the click, before any answer arrives.
        assertTrue(LoadingDialog.getInstance().getDialog().isShowing());
        // On failure LoadingDialog drops its dialog entirely, so the wait is for null rather than
        // for a hidden dialog.
        waitFor(() -> LoadingDialog.getInstance().getDialog() == null);
    }

    @Test
    public void myForumMessagesListedThenCleared() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.discuss_all_lv)).getAdapter() != null);
        activity.findViewById(R.id.message_discuss).performClick();
        // Idling commits the fragment transaction so findFragmentByTag can find
        // NewsMessageFragment.
        shadowOf(Looper.getMainLooper()).idle();
        View news = activity.getSupportFragmentManager().findFragmentByTag(NewsMessageFragment.CLASS_NAME).getView();
        ListView list = news.findViewById(R.id.lv_news_show);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("陈杰：在讨论中提到了你", text(list, 0, R.id.hot_discuss_content));

        news.findViewById(R.id.delete_all_message).performClick();
        // Confirms through the latest dialog's positiveButton. Afterwards no forum message row may
        // remain for U001.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        synchronized (server.store()) {
            assertEquals(null, server.store().find("forumMsgs", "userId", "U001"));
        }
    }

    @Test
    public void myForumMessagesThatCannotBeReadSayTheLoadFailed() throws Exception {
        // A message whose read flag comes back empty does not map onto the message list.
        server.handle("talkController/selectAllMsgByUserId", request -> StubServer.reply(0, "查询成功",
                new com.google.gson.Gson().fromJson("[{\"msgId\":\"M9\",\"msgContent\":\"在讨论中提到了你\",\"isRead\":\"\"}]", com.google.gson.JsonArray.class)));
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.discuss_all_lv)).getAdapter() != null);
        activity.findViewById(R.id.message_discuss).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failure is expected to surface as a toast whose text names NumberFormatException.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
    }

    @Test
    public void anExpiredSessionOnMyForumMessagesAsksToLogInAgain() throws Exception {
        // A HomeActivity is set up before the forum screen, and the expired-session dialog is
        // expected with it already created.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.discuss_all_lv)).getAdapter() != null);
        synchronized (server.store()) {
            // Deleting the row for the current token makes the server treat the next request's
            // session as gone.
            Crud.remove(server.store(), "sessions", "token", AppConstants.sessionToken);
        }
        activity.findViewById(R.id.message_discuss).performClick();
        // Waits specifically for a showing AlertDialog, because the loading dialog can also be the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aReplyPostedShowsUnderTheTopicAndDeletingItRemovesIt() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class).putExtra("data", kpiBundle())).setup().get();
        View screen = activity.getSupportFragmentManager().findFragmentByTag(DiscussDetailFragment.CLASS_NAME).getView();
        ListView list = screen.findViewById(R.id.discuss_shop_lv);
        // Counts laid-out children, not adapter items, because the replies sit in a list nested
        // inside the topic row.
        waitFor(() -> list.getChildCount() == 1 && shownReplies(list).getChildCount() == 1);

        // The reply icon and then the reply button are tapped to reach the reply input.
        Backend.tap(list.getChildAt(0).findViewById(R.id.discuss_reply_img));
        Backend.tap(list.getChildAt(0).findViewById(R.id.reply_tvb));
        ((EditText) screen.findViewById(R.id.reply_input)).setText("下周做一次促销");
        Backend.tap(screen.findViewById(R.id.send_btn));
        // Both replies are laid out under the topic, each with its height.
        waitFor(() -> shownReplies(list).getChildCount() == 2 && shownReplies(list).getChildAt(1).getHeight() > 0);
        assertEquals("张伟: 下周做一次促销", ((TextView) shownReplies(list).getChildAt(1).findViewById(R.id.txtv_replyer_desc)).getText().toString());

        Backend.tap(shownReplies(list).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // a list's tap clicks once its pressed state has shown
        // Confirms the delete in the popup that the tap on the reply opened.
        Backend.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_sure));
        waitFor(() -> shownReplies(list).getChildCount() == 1);
        synchronized (server.store()) {
            // The forumReplies table is expected to hold exactly 2 rows after the add and the
            // delete.
            assertEquals(2, server.store().table("forumReplies").size());
        }
    }

    @Test
    public void aReleasedTopicNamesTheUsersChosenToNotifyAndHeadsTheKpiDiscussion() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class).putExtra("data", kpiBundle())).setup().get();
        View detail = activity.getSupportFragmentManager().findFragmentByTag(DiscussDetailFragment.CLASS_NAME).getView();
        waitFor(() -> ((ListView) detail.findViewById(R.id.discuss_shop_lv)).getAdapter() != null);
        detail.findViewById(R.id.release_discus_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscussReleaseFragment release = (DiscussReleaseFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.CLASS_NAME);
        // Releasing with empty content is refused with a toast, and no request is made.
        release.getView().findViewById(R.id.release_discus_tv).performClick();
        assertEquals("讨论内容为空！", ShadowToast.getTextOfLatestToast());

        // Users to notify: her department opens in the company's tree, and 王芳 is ticked.
        waitFor(() -> release.treeNodes.size() > 0);
        release.getView().findViewById(R.id.more_shop_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView users = activity.getSupportFragmentManager().findFragmentByTag(NotifyUserFragment.CLASS_NAME).getView().findViewById(R.id.user_notifyed_rv);
        // Clicking the department's icon expands it so its users become rows, and the user's
        // checkbox is then ticked.
        treeRow(users, "生鲜部").findViewById(R.id.icon).performClick();
        treeRow(users, "王芳").findViewById(R.id.cb_select_tree).performClick();
        users.getRootView().findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen user is echoed with the role in parentheses; trim drops any padding around
        // it.
        assertEquals("王芳 (店员)", ((TextView) release.getView().findViewById(R.id.notified_user_eptv)).getText().toString().trim());

        ((EditText) release.getView().findViewById(R.id.release_input)).setText("人民路店下周加推会员日");
        release.getView().findViewById(R.id.release_discus_tv).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // The newest forumMsgs row must be the mention sent to U003, the user ticked above.
            com.google.gson.JsonObject message = server.store().table("forumMsgs").get(server.store().table("forumMsgs").size() - 1).getAsJsonObject();
            assertEquals("U003", message.get("userId").getAsString());
            assertEquals("在讨论中提到了你", message.get("msgContent").getAsString());
        }
        // A second of looper time lets delayed posts run, and the detail list is then looked up
        // again rather than reusing an earlier reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.getSupportFragmentManager().findFragmentByTag(DiscussDetailFragment.CLASS_NAME).getView().findViewById(R.id.discuss_shop_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 && "人民路店下周加推会员日".equals(text(list, 0, R.id.discuss_content)));
        // The new topic heads the list, and the seeded topic T01 follows it at index 1.
        assertEquals("T01", ((com.telnobex.sq.bean.respone.discussall.Data) list.getAdapter().getItem(1)).getId());
    }

    @Test
    public void aReportKpisReleaseScreenShowsItsHotTalk() throws Exception {
        ListView hot = reportKpisHotTalk();
        assertEquals("人民路店本周销售额下滑，请大家分析原因", text(hot, 0, R.id.discuss_content));
        // The hot talk row shows the topic's reply count of 1.
        assertEquals("1", text(hot, 0, R.id.discuss_reply));
    }

    @Test
    public void aTopicWithoutATitleOpensWithItsReleaseScreenAndIsListedAsAKpisHotTalk() throws Exception {
        synchronized (server.store()) {
            // Removing titlname from T01 checks that a topic without a title still opens its
            // detail and release screens.
            server.store().find("forumTopics", "id", "T01").remove("titlname");
        }
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        ListView list = activity.findViewById(R.id.discuss_all_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 2 is the topic edited above; clicking its title opens DiscussDetailFragment.
        list.getAdapter().getView(2, null, list).findViewById(R.id.title_name_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = activity.getSupportFragmentManager().findFragmentByTag(DiscussDetailFragment.CLASS_NAME).getView();
        assertEquals("2026-12-14", ((TextView) detail.findViewById(R.id.kpival_dsc_txtv)).getText().toString().trim());
        detail.findViewById(R.id.release_discus_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View release = activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.CLASS_NAME).getView();
        assertEquals("2026-12-14", ((TextView) release.findViewById(R.id.kpival_dsc_txtv)).getText().toString().trim());

        // The same KPI's release screen, as a report opens it, lists the topic among its hot talk.
        ListView hot = reportKpisHotTalk();
        assertEquals("人民路店本周销售额下滑，请大家分析原因", text(hot, 0, R.id.discuss_content));
    }

    @Test
    public void aTopicSpokenIntoTheMicrophoneIsTypedIntoTheInput() throws Exception {
        ListView hot = reportKpisHotTalk();
        // The list's context is the activity that opened the release screen, so the voice test
        // works on that same screen.
        Activity_Discuss activity = (Activity_Discuss) hot.getContext();
        View release = activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.CLASS_NAME).getView();
        release.findViewById(R.id.saywords_img).performClick();
        java.util.ArrayList<String> heard = new java.util.ArrayList<>(java.util.Arrays.asList("会员日", "会员 日"));
        // Answers the recognizer intent started by the microphone click. Of the two candidates
        // heard, only the first is expected in the input.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("会员日", ((EditText) release.findViewById(R.id.release_input)).getText().toString());
    }

    /** Opens the release screen on a report's KPI, as ReportActivity does (action 24, flag 2), and waits for its one hot talk. */
    private static ListView reportKpisHotTalk() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("ReleaseDiscussDetailData", "{\"shopId\":\"S001\",\"cateId\":\"C01\",\"kpiId\":\"K01\",\"rptId\":\"R11\","
                + "\"mainName\":\"门店销售日报\",\"titleName\":\"人民路店-销售额\",\"dateChar\":\"2026-12-14\"}");
        // flag 2 with type 1 makes the screen open DiscussReleaseFragment rather than the detail
        // screen.
        bundle.putInt("flag", 2);
        bundle.putInt("type", 1);
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class).putExtra("data", bundle)).setup().get();
        ListView hot = activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.CLASS_NAME).getView().findViewById(R.id.hot_discuss_lv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 1);
        return hot;
    }

    private static View treeRow(RecyclerView tree, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed measure and layout of 720 by 2000 makes the RecyclerView create its rows; before
        // a layout it has no children to search.
        tree.measure(0, 0);
        tree.layout(0, 0, 720, 2000);
        for (int i = 0; i < tree.getChildCount(); i++) {
            // Matches by prefix, because a label may carry text after the name, such as a role.
            if (((TextView) tree.getChildAt(i).findViewById(R.id.id_treenode_label)).getText().toString().startsWith(name)) {
                return tree.getChildAt(i);
            }
        }
        // Fails the test and names the row that is missing.
        throw new AssertionError(name + " is not in the tree");
    }

    /** The KPI bundle that ReportActivity hands Activity_Discuss for a KPI's discussion (action 32). */
    private static Bundle kpiBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("shopData", "{\"shopid\":\"S001\",\"cateid\":\"C01\",\"kpiid\":\"K01\",\"rptid\":\"R11\",\"rptname\":\"门店销售日报\","
                + "\"kpiname\":\"销售额\",\"titlname\":\"人民路店-销售额\",\"datechar\":\"2026-12-14\"}");
        bundle.putInt("type", 2);
        return bundle;
    }

    /** The replies laid out under the first topic on the screen. */
    private static ListView shownReplies(ListView list) {
        // Reads the first laid-out row, so it only works once the list has been laid out.
        return list.getChildAt(0).findViewById(R.id.discuss_reply_lv);
    }

    private static String text(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 500 times, idling the main looper and sleeping 10 ms each round. The
        // assertion checks once more afterwards, so a condition that becomes true on the last
        // round still passes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}

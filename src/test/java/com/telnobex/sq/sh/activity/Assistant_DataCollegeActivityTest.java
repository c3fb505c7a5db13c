/*
 * Robolectric tests of the data-college screen, opened as the hub's tile opens it with the code
 * SJXY, against the stub backend. Setup waits for the first three articles. The tests narrow the
 * list by hot tag, by category tag and by drop-down; open an article's page, details and related
 * articles; and publish, answer, follow and delete forum topics under an article. The
 * finger-driven forum tests run twice through atBothSizes, the second time on a fresh backend at a
 * phone size, reading the server field that openCollege reassigns. Each reply, follow or delete is
 * checked against the backend's tables under the store's lock.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.find.DataCollegeCateFragment;
import com.telnobex.sq.sh.fragment.find.DataCollegeDscFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_DataCollegeActivityTest {

    private StubServer server;
    private ActivityController<Assistant_DataCollegeActivity> screen;
    private Assistant_DataCollegeActivity activity;
    private RecyclerView articles;

    @Before
    public void openCollege() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        // As the hub's college tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_DataCollegeActivity.class)
                .putExtra("title", "数据学院").putExtra("code", "SJXY");
        // The controller is kept so tearDown can take the activity through pause, stop and
        // destroy.
        activity = (screen = Robolectric.buildActivity(Assistant_DataCollegeActivity.class, intent).setup()).get();
        articles = activity.findViewById(R.id.data_collge_rv);
        // The list counts as loaded once its three article rows are laid out.
        waitFor(() -> articles.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy(); // its article screens leave the event bus, as at the end of a process
        Backend.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 20 ms looper time and 10 ms real sleep, then one last check, so a
        // timeout fails as an assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger's tap, once the view is drawn. */
    private void tap(View view) throws InterruptedException {
        // The view must be shown with a width, since a tap on an unmeasured view has no point to
        // land on.
        waitFor(() -> view.isShown() && view.getWidth() > 0);
        Backend.tap(view);
    }

    private String title(int row) {
        // Reads a laid-out row, so the row must be on screen when this is called.
        return ((TextView) articles.getChildAt(row).findViewById(R.id.name_tv)).getText().toString();
    }

    /** Opens the article of the row by finger and waits for its page to be loaded into the article's view. */
    private View openArticle(int row) throws InterruptedException {
        // The tap goes to the row's content area, which opens DataCollegeDscFragment.
        tap(articles.getChildAt(row).findViewById(R.id.content_ctl));
        View article = activity.getSupportFragmentManager().findFragmentByTag(DataCollegeDscFragment.CLASS_NAME).getView();
        // The article counts as open once its page has been handed to the WebView through
        // loadDataWithBaseURL.
        waitFor(() -> shadowOf((WebView) article.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL() != null);
        return article;
    }

    @Test
    public void hotTagAndCategoryTagNarrowTheArticles() throws Exception {
        ViewGroup hotTags = activity.findViewById(R.id.data_collge_lll);
        waitFor(() -> hotTags.getChildCount() == 3); // two hot tags and the "more" chip
        // A bare ACTION_UP on the search box is what brings up the hot-tag bar checked next.
        activity.findViewById(R.id.edtSearch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(hotTags.isShown());
        View grossMargin = hotTags.getChildAt(1).findViewById(R.id.choose_detail_btn);
        assertEquals("毛利率", ((TextView) grossMargin).getText().toString());
        grossMargin.performClick();
        // The list is narrowed to the one article carrying that tag.
        waitFor(() -> articles.getChildCount() == 1);
        assertEquals("毛利率的三种算法", title(0));

        // Child 2 is the "more" chip, which opens the category fragment.
        hotTags.getChildAt(2).findViewById(R.id.choose_detail_btn).performClick();
        // Runs the fragment transaction, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        View more = activity.getSupportFragmentManager().findFragmentByTag(DataCollegeCateFragment.CLASS_NAME).getView();
        RecyclerView cates = more.findViewById(R.id.cate_rv);
        waitFor(() -> cates.getChildCount() == 2);
        // The second category's own tag list, loaded separately from the categories.
        RecyclerView stockTags = cates.getChildAt(1).findViewById(R.id.cate_item_rv);
        waitFor(() -> stockTags.getChildCount() == 1);
        stockTags.getChildAt(0).findViewById(R.id.cate_label_tv).performClick();
        // Choosing a tag there must bring the article list back into view, narrowed to that tag's
        // article.
        waitFor(() -> articles.isShown() && articles.getChildCount() == 1 && title(0).equals("库存周转天数"));
    }

    @Test
    public void aTopicPublishedFromAnArticleListsUnderItAndItsForumRowOpensIt() throws Exception {
        View article = openArticle(2); // 库存周转天数
        tap(article.findViewById(R.id.txtvMore_white)); // 发布
        // Publishing starts Activity_Discuss, which is built from the intent the college screen
        // started.
        Activity_Discuss forum = Robolectric.buildActivity(Activity_Discuss.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View release = forum.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.CLASS_NAME).getView();
        ((EditText) release.findViewById(R.id.release_input)).setText("周转天数按月算");
        tap(release.findViewById(R.id.release_discus_tv));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // The topic just published is the last row of the forumTopics table.
            JsonArray topics = server.store().table("forumTopics");
            JsonObject topic = topics.get(topics.size() - 1).getAsJsonObject();
            // The topic carries the article's id A3; its rptid is "APP" followed by the screen's
            // code SJXY, and rptname is the screen's title.
            assertEquals("A3", topic.get("kpiid").getAsString());
            assertEquals("APPSJXY", topic.get("rptid").getAsString());
            assertEquals("数据学院", topic.get("rptname").getAsString());
        }
        ListView discussion = article.findViewById(R.id.discuss_lv);
        // The list under the article reloads on its own and shows the new topic first.
        waitFor(() -> discussion.getAdapter() != null && discussion.getAdapter().getCount() >= 1
                && "周转天数按月算".equals(((TextView) discussion.getAdapter().getView(0, null, discussion).findViewById(R.id.discuss_content)).getText().toString()));

        // Opened with no extras, the forum lists every topic.
        Activity_Discuss all = Robolectric.buildActivity(Activity_Discuss.class, new Intent(activity, Activity_Discuss.class)).setup().get();
        ListView rows = all.findViewById(R.id.discuss_all_lv);
        waitFor(() -> rows.getChildCount() > 0 && ((TextView) rows.getChildAt(0).findViewById(R.id.discuss_content)).getText().toString().equals("周转天数按月算")
                && rows.getTranslationY() == 0); // its refresh has ended
        tap(rows.getChildAt(0).findViewById(R.id.discuss_kpi_area));
        // The tap on the topic's article area opens the college screen for that article's id.
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(Assistant_DataCollegeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("A3", opened.getStringExtra("id"));
    }

    @Test
    public void categoryChosenFromTheDropDownNarrowsTheArticles() throws Exception {
        waitFor(() -> { // the categories arrive beside the articles
            activity.findViewById(R.id.cate_select_tv).performClick();
            // Each round clicks the drop-down again and reads the newest popup, until its list
            // holds three entries.
            ListView shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_shop_lv);
            return shown.getAdapter().getCount() == 3; // 全部分类 and the two of the stand-in
        });
        ListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_shop_lv);
        categories.performItemClick(null, 2, 2); // 库存管理
        // Choosing 库存管理 leaves only its one article.
        waitFor(() -> articles.getChildCount() == 1 && title(0).equals("库存周转天数"));
    }

    @Test
    public void anArticleOpensFromItsRowWithItsDetailAndRelatedArticles() throws Exception {
        // Row 1 is 毛利率的三种算法.
        View article = openArticle(1);
        WebView content = article.findViewById(R.id.web_content);
        // The formula must be part of the page data given to the WebView.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("毛利率 = (售价 - 进价) / 售价"));
        shadowOf(content).getWebViewClient().onPageFinished(content, null); // as the page's load ends
        TextView abstracts = article.findViewById(R.id.abstract_tv);
        // The abstract and title are filled only after onPageFinished.
        assertEquals("按进价、按售价与综合毛利", abstracts.getText().toString());
        assertEquals("毛利率的三种算法", ((TextView) article.findViewById(R.id.dsc_from)).getText().toString());
        ListView related = article.findViewById(R.id.Relation_lv);
        // The related list holds exactly one article.
        assertEquals(1, related.getAdapter().getCount()); // 如何读懂客单价, of the same category
        synchronized (server.store()) {
            // The backend's pageview count for A2 stands at 31 once the article has been opened.
            assertEquals(31, server.store().find("articles", "id", "A2").get("pageview").getAsInt());
        }
    }

    @Test
    public void moreCategoriesGoBackToTheArticlesByTheirBack() throws Exception {
        ViewGroup hotTags = activity.findViewById(R.id.data_collge_lll);
        waitFor(() -> hotTags.getChildCount() == 3);
        // The tap on the search box brings up the hot-tag bar holding the "more" chip.
        tap(activity.findViewById(R.id.edtSearch));
        tap(hotTags.getChildAt(2).findViewById(R.id.choose_detail_btn)); // the "more" chip
        View more = activity.getSupportFragmentManager().findFragmentByTag(DataCollegeCateFragment.CLASS_NAME).getView();
        RecyclerView cates = more.findViewById(R.id.cate_rv);
        waitFor(() -> cates.getChildCount() == 2);
        // The category fragment's own back view, not the activity's.
        tap(more.findViewById(R.id.rltBackRoot_white));
        // Going back shows the full list of three articles again, not a narrowed one.
        waitFor(() -> !more.isShown() && articles.isShown() && articles.getChildCount() == 3);
        assertEquals("如何读懂客单价", title(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured, and the window in touch mode, as on a device
    public void aTopicAndAReplyUnderAnArticleAreAnsweredByFingerAndTheBarHidesAfterSend() throws Throwable {
        atBothSizes(() -> {
            View article = openArticleWithTopics();
            ListView topics = article.findViewById(R.id.discuss_lv);
            reach(topics.getChildAt(2).findViewById(R.id.discuss_reply_img)); // 评论 under 王芳's topic opens 回复 and 关注
            // The reply option leaves the input bar open for a reply to the topic itself.
            reach(topics.getChildAt(2).findViewById(R.id.reply_tvb));
            TextView send = article.findViewById(R.id.send_btn);
            tap(send);
            // An empty reply is refused with a toast and nothing is sent.
            assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
            ((TextView) article.findViewById(R.id.reply_input)).setText("按售价算更直观");
            tap(send);
            // After a send the bar is hidden and the reply is laid out under the third topic, two
            // replies becoming three.
            waitFor(() -> !send.isShown() && replies(topics).getChildCount() == 3);
            synchronized (server.store()) {
                // The reply text is stored URL-encoded in UTF-8, so it is looked up in that form;
                // a reply to the topic itself has an empty reuserid.
                JsonObject reply = server.store().find("forumReplies", "recontent", URLEncoder.encode("按售价算更直观", "utf-8"));
                assertEquals("T21", reply.get("topicalid").getAsString());
                assertEquals("", reply.get("reuserid").getAsString());
            }

            reach(replies(topics).getChildAt(0)); // 陈杰's reply
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a list's tap clicks once its pressed state has shown
            ((TextView) article.findViewById(R.id.reply_input)).setText("生鲜也按售价");
            tap(send);
            waitFor(() -> !send.isShown() && replies(topics).getChildCount() == 4);
            synchronized (server.store()) {
                // A reply to a reply stores the replied-to author's id: P21 was written by U302.
                assertEquals("U302", server.store().find("forumReplies", "recontent", URLEncoder.encode("生鲜也按售价", "utf-8")).get("reuserid").getAsString());
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured, and the window in touch mode, as on a device
    public void aTopicUnderAnArticleIsFollowedAndCancelledByFinger() throws Throwable {
        atBothSizes(() -> {
            ListView topics = openArticleWithTopics().findViewById(R.id.discuss_lv);
            // The first round follows the topic, after which the label reads 取消; the second
            // cancels it, and the label reads 关注 again.
            for (String now : new String[]{"取消", "关注"}) {
                reach(topics.getChildAt(2).findViewById(R.id.discuss_reply_img));
                reach(topics.getChildAt(2).findViewById(R.id.follow_tvb));
                waitFor(() -> now.equals(((TextView) topics.getChildAt(2).findViewById(R.id.follow_tvb)).getText().toString()));
                synchronized (server.store()) {
                    // A forumFollows row for T21 exists only while the topic is followed.
                    assertEquals(now.equals("取消"), server.store().find("forumFollows", "topicalid", "T21") != null);
                }
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured, and the window in touch mode, as on a device
    public void myOwnReplyAndTopicUnderAnArticleAreDeletedByFinger() throws Throwable {
        atBothSizes(() -> {
            ListView topics = openArticleWithTopics().findViewById(R.id.discuss_lv);
            // Reply 1 under the third topic is P22, written by U001, the user set in
            // openArticleWithTopics.
            reach(replies(topics).getChildAt(1)); // my reply
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A tap on an own reply opens a popup with a delete confirmation.
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_sure));
            waitFor(() -> replies(topics).getChildCount() == 1);

            // Child 3 is T22, the topic written by U001.
            reach(topics.getChildAt(3).findViewById(R.id.discuss_delete)); // my topic's 删除
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
            // Deleting T22 leaves three of the four topics.
            waitFor(() -> topics.getAdapter().getCount() == 3);
            synchronized (server.store()) {
                assertEquals(null, server.store().find("forumTopics", "id", "T22"));
                // The deleted reply and the deleted topic are both gone, while the other user's
                // reply P21 stays under T21.
                assertEquals(null, server.store().find("forumReplies", "id", "P22"));
                assertEquals("P21", server.store().find("forumReplies", "topicalid", "T21").get("id").getAsString());
            }
        });
    }

    /** Runs the job at the default screen, then again from a new start on a 360x640 dp phone. */
    private void atBothSizes(ThrowingRunnable job) throws Throwable {
        // The first run uses the current state and backend.
        job.run();
        // tearDown stops this backend and destroys the screen before the size changes.
        tearDown();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        // openCollege starts a new backend and replaces server, so the second run's store checks
        // read the new one.
        openCollege();
        job.run();
    }

    /**
     * Opens 毛利率的三种算法 by finger, signed in as the home's user info leaves it, with four topics of its own in the stand-in, newest
     * first: 陈杰's, 王芳's, 王芳's with 陈杰's reply and mine, and one of mine.
     */
    private View openArticleWithTopics() throws Exception {
        // U001 is the creator of T22 and P22 below, which is what makes them the user's own.
        AppConstants.mobile = "U001";
        synchronized (server.store()) {
            // Each string is a table name, a space, then a JSON object left open; the common
            // fields and the closing brace are appended before Gson reads it, unquoted keys and
            // values included.
            for (String row : new String[]{"forumTopics {id:T23, crtuserid:U302, realName:陈杰, topicalcontent:周转天数怎么降, crttime:1797600000000",
                    "forumTopics {id:T24, crtuserid:U003, realName:王芳, topicalcontent:先看客单价还是毛利率, crttime:1797500000000",
                    "forumTopics {id:T21, crtuserid:U003, realName:王芳, topicalcontent:毛利率按哪种算, crttime:1797450000000",
                    "forumTopics {id:T22, crtuserid:U001, realName:张伟, topicalcontent:综合毛利怎么算, crttime:1797400000000",
                    "forumReplies {id:P21, topicalid:T21, crtuserid:U302, crtUserName:陈杰, recontent:进价法适合生鲜, crttime:1797410000000",
                    "forumReplies {id:P22, topicalid:T21, crtuserid:U001, crtUserName:张伟, recontent:同意, crttime:1797420000000"}) {
                // The first part of split(" ") gives the table name, and split(" ", 2) keeps the
                // rest whole even though it holds spaces.
                server.store().table(row.split(" ")[0]).add(new Gson().fromJson(row.split(" ", 2)[1] + ", kpiid:A2, rptname:数据学院, titlname:销售分析}", JsonObject.class));
            }
        }
        View article = openArticle(1);
        WebView content = article.findViewById(R.id.web_content);
        // onPageFinished is what lets the article's details and the topic list under it be shown.
        shadowOf(content).getWebViewClient().onPageFinished(content, null); // as the page's load ends
        ListView topics = article.findViewById(R.id.discuss_lv);
        // Four topics, with both replies under T21 laid out, the third topic in the list.
        waitFor(() -> topics.getChildCount() == 4 && replies(topics).getChildCount() == 2);
        return article;
    }

    /** The replies laid out under the third topic. */
    private static ListView replies(ListView topics) {
        // Index 2 is the third child of the laid-out topics.
        return topics.getChildAt(2).findViewById(R.id.discuss_reply_lv);
    }

    /**
     * Drags the article up by finger until the view lies whole in the upper half of its sight (or the end is reached), so that what
     * 评论 opens below it is in sight too (a drag on the list closes that), then taps it.
     */
    private void reach(View view) throws InterruptedException {
        // The scroll view is dragged; frame gives the top and height the view must fit within.
        View scroll = activity.findViewById(R.id.nsView), frame = activity.findViewById(R.id.discuss_frame);
        int[] at = new int[2], top = new int[2];
        for (int i = 0; i < 20; i++) {
            waitFor(() -> view.isShown() && view.getHeight() > 0);
            view.getLocationInWindow(at);
            frame.getLocationInWindow(top);
            // Example: with the frame's top at 100 and its height at 900, while the page can still
            // scroll a view fits only if its top is at least 100 and its bottom at most 550; once
            // it cannot scroll, the bottom limit becomes 1000.
            if (at[1] >= top[1] && at[1] + view.getHeight() <= top[1] + (scroll.canScrollVertically(1) ? frame.getHeight() / 2 : frame.getHeight())) {
                Backend.tap(view);
                return;
            }
            // A negative distance drags the content up by a third of the frame each time.
            Backend.drag(scroll, -frame.getHeight() / 3);
        }
        // Twenty drags without the view fitting fail the test.
        throw new AssertionError("Not dragged into sight: " + view);
    }
}

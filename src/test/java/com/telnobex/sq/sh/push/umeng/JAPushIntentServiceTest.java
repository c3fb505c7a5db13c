/*
 * Delivers push messages straight to JAPushIntentService.onMessage and follows the screens they
 * lead to under Robolectric. setUp starts the Backend server and grants storage and phone-state
 * permissions. It also subscribes this test to the default EventBus for RefreshEvent2 and makes
 * another package's launcher the device's only running task. push builds the message JSON with the
 * type in extra.custom and returns the notification posted with that same number as its id. follow
 * and next start an activity from an intent and poll the main looper for the activity it starts
 * next. The tests chain these from a notification tap through RunningActivity and HomeActivity to
 * the target screen, with or without a signed-in session.
 */
package com.telnobex.sq.sh.push.umeng;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RunningActivity;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.MipushTestActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the push stand-in delivers them: notification, its tap, forced log-out, and the vendor entries. */
@RunWith(RobolectricTestRunner.class)
public class JAPushIntentServiceTest {

    /**
     * Filled by onRefresh as events arrive; the type 2 message adds exactly one event and the
     * matching log-out adds none.
     */
    private final List<RefreshEvent2> refreshes = new ArrayList<>();
    private Context app;

    @Subscribe
    public void onRefresh(RefreshEvent2 event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        // Granted on the shadow application, so permission checks in the flows below succeed
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        EventBus.getDefault().register(this);
        // A process of its own: no home screen yet, and the device's running task, which the service reads to tell whether the app is in front.
        HomeActivity.instance = null;
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.other.launcher", "com.other.launcher.Home");
        // setTasks replaces the shadow ActivityManager's task list with this single task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() {
        // The default EventBus outlives each test; without this step the old test instance would
        // keep collecting events in later tests.
        EventBus.getDefault().unregister(this);
        Backend.stop();
    }

    private static String body(String custom, String extra) {
        // The type goes in as a JSON string, and extra is pasted right after it with no escaping,
        // so extra must be empty or begin with a comma: body("4", ",\"goodId\":\"1002\"") gives
        // the extra {"custom":"4","goodId":"1002"}.
        return "{\"body\":{\"title\":\"新消息\",\"text\":\"您有一条新消息\",\"ticker\":\"新消息\"},"
                + "\"extra\":{\"custom\":\"" + custom + "\"" + extra + "}}";
    }

    /** Delivers the message to the service; returns the notification that it posts under the type, or null. */
    private Notification push(String custom, String extra) {
        Intent intent = new Intent(app, JAPushIntentService.class).putExtra("body", body(custom, extra));
        // create runs the service's onCreate. onMessage is then called by hand with the same
        // intent, so onStartCommand never takes part.
        JAPushIntentService service = Robolectric.buildService(JAPushIntentService.class, intent).create().get();
        service.onMessage(service, intent);
        // The type doubles as the notification id: push("2", "") looks up id 2, and null means
        // nothing was posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(custom));
    }

    /** Starts the activity with the intent, lets it run, and returns the intent it starts next. */
    private static Intent follow(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and the activity starts its
        // own navigation during these steps.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return next(activity);
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        // Each round moves the main looper clock forward 50 ms, so delayed starts such as a timed
        // splash screen get run. The 300 rounds give up to 15 seconds of looper time before the
        // assertion fails.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity hands out each started intent only once, so later calls see
            // later starts.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    @Test
    public void messageNotificationTapOpensTheMessagesOfItsTypeForTheSignedInUser() throws Exception {
        // A session exists before the push, so the tap leads past login to the messages.
        Backend.signIn("zhangwei");

        Notification notification = push("2", "");

        // This is checked with no looper idle, so the refresh event is posted while onMessage
        // runs.
        assertEquals(1, refreshes.size());
        assertEquals("您有一条新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped inside the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RunningActivity.class.getName(), tap.getComponent().getClassName());
        // The type travels in the "data" bundle under the key url, and HomeActivity turns type 2
        // into MessageActivity's flag 2.
        assertEquals("2", tap.getBundleExtra("data").getString("url"));
        Intent home = follow(tap);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Intent messages = follow(home);
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(2, messages.getIntExtra("flag", 0));
    }

    @Test
    public void notifyTapInANewSessionOpensTheForumAfterLogin() throws Exception {
        // commit writes synchronously, so the value is in place before any activity starts.
        app.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("count", "first").commit();

        // There is no signIn here, so the type 3 tap leads to LoginActivity instead of
        // HomeActivity.
        Intent login = follow(shadowOf(push("3", "").contentIntent).getSavedIntent());

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.login_account_et)).setText("zhangwei");
        ((EditText) activity.findViewById(R.id.login_pw_et)).setText("Store2026");
        // Signs in through the screen's own fields, with an account the server knows.
        activity.findViewById(R.id.login_btn).performClick();
        Intent home = next(activity);
        // The "notify" message survives the login and reaches HomeActivity, which then opens the
        // forum.
        assertEquals("notify", home.getBundleExtra("data").getString("message"));
        Intent forum = follow(home);
        assertEquals(Activity_Discuss.class.getName(), forum.getComponent().getClassName());
        // The forum opens on the user's forum messages, as the stand-in lists them for 张伟.
        Activity_Discuss discuss = Robolectric.buildActivity(Activity_Discuss.class, forum).setup().get();
        ListView messages = discuss.getSupportFragmentManager().findFragmentByTag(NewsMessageFragment.CLASS_NAME).getView().findViewById(R.id.lv_news_show);
        // The list fills asynchronously, so this polls for up to 500 rounds until it has two rows.
        for (int i = 0; i < 500 && (messages.getAdapter() == null || messages.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("陈杰：在讨论中提到了你", ((TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.hot_discuss_content)).getText().toString());
    }

    @Test
    public void saleMessageOpensTheCommodityOnHome() throws Exception {
        Backend.signIn("zhangwei");
        // Type 4 carries goodId and goodName in its extras. Both are copied into the tap's "data"
        // bundle next to the message "sale".
        Notification notification = push("4", ",\"goodId\":\"1002\",\"goodName\":\"鲜牛奶\"");

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("sale", tap.getBundleExtra("data").getString("message"));
        assertEquals("1002", tap.getBundleExtra("data").getString("goodId"));
        assertEquals("鲜牛奶", tap.getBundleExtra("data").getString("goodName"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, follow(tap)).setup().get();
        // Idling lets the home screen's pending fragment work finish before the detail fragment is
        // looked up by its class's simple name.
        shadowOf(Looper.getMainLooper()).idle();
        CommondityDetailFragment detail = (CommondityDetailFragment) home.getSupportFragmentManager()
                .findFragmentByTag(CommondityDetailFragment.class.getSimpleName());
        assertTrue(detail.isAdded());
    }

    @Test
    public void logOutElsewhereActsOnlyOnTheCurrentSession() throws Exception {
        String token = Backend.signIn("zhangwei");

        // A log-out for a different token posts nothing under id 6 and starts no activity.
        assertNull(push("6", ",\"accessToken\":\"another-session\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A log-out for the current token starts LoginOutActivity from the application and posts
        // no refresh event.
        push("6", ",\"accessToken\":\"" + token + "\"");
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginOut = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), loginOut.getComponent().getClassName());
        assertTrue(refreshes.isEmpty());
        LoginOutActivity screen = Robolectric.buildActivity(LoginOutActivity.class, loginOut).setup().get();
        assertEquals("您有一条新消息", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        // The positive button finishes the screen.
        screen.findViewById(R.id.positiveButton).performClick();
        Robolectric.buildActivity(LoginOutActivity.class, loginOut).get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void vendorEntriesHandTheMessageOn() throws Exception {
        Backend.signIn("zhangwei");
        // A notification click: the message becomes the app's "data" bundle and the app starts.
        Intent click = new Intent(app, MipushTestActivity.class).putExtra("body", body("1", ""));
        Intent launch = next(Robolectric.buildActivity(MipushTestActivity.class, click).setup().get());
        assertEquals(RunningActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("1", launch.getBundleExtra("data").getString("url"));
        // A message with no type among its extras, or no JSON at all, still opens the app, with no "data".
        for (String plain : new String[]{"{\"body\":{\"text\":\"您有一条新消息\"},\"extra\":{\"goodId\":\"1002\"}}", "您有一条新消息"}) {
            launch = next(Robolectric.buildActivity(MipushTestActivity.class, new Intent(app, MipushTestActivity.class).putExtra("body", plain)).setup().get());
            assertEquals(RunningActivity.class.getName(), launch.getComponent().getClassName());
            assertNull(launch.getBundleExtra("data"));
        }

        // The splash registers the app's message service; the Meizu receiver hands a message to it.
        follow(new Intent(app, RunningActivity.class));
        // The receiver passes the body on unchanged by starting the service, and
        // getNextStartedService returns that start.
        new MeizuTestReceiver().onReceive(app, new Intent().putExtra("body", body("7", "")));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(JAPushIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals(body("7", ""), service.getStringExtra("body"));

        // WeChat's callback screen takes its intent and shows its layout.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 2)).setup().get();
        assertNotNull(wx.findViewById(android.R.id.content));
    }
}

/*
 * Robolectric tests that drive the user management screen against a local backend, started in each
 * test and stopped after it. Each test signs in as one manager, opens the activity with a name
 * extra, acts on its views, and polls with waitFor until the server's asynchronous answers reach
 * the UI. Tests edit the backend's store under its lock to set up data or change it mid-test. They
 * also read the store to compare with what the list shows, through helpers that turn adapter rows
 * or store rows into names and counts.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.UserInfoFragment;
import com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Assistant_UserManageActivityTest {

    /**
     * Runs after every test, including one whose assertion failed, so no backend is left running
     * into the next test's Backend.start.
     */
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Polls the condition up to 1000 times. Each round advances the paused main looper by 20 ms
     * and sleeps 10 ms of real time so answers from other threads can post back, which gives at
     * most about 20 s of looper time and 10 s of wall time. The final assertTrue fails the test if
     * the condition never held.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a fresh row view from the adapter, with no recycled view, and reads its name label,
     * so it works for rows that were never laid out on screen.
     */
    private String name(ListView users, int row) {
        return ((TextView) users.getAdapter().getView(row, null, users).findViewById(R.id.name_tv)).getText().toString();
    }

    /** The company's users in the state, as the stand-in holds them. */
    private int count(StubServer server, String state) {
        // The store's lock is held for the whole loop so the server thread cannot change the users
        // table mid-iteration. A row counts only when its orgId is ORG01 and its userStatus string
        // equals state; for example, state "1" counts that org's in-use users.
        int count = 0;
        synchronized (server.store()) {
            for (com.google.gson.JsonElement user : server.store().table("users")) {
                com.google.gson.JsonObject row = user.getAsJsonObject();
                count += row.get("orgId").getAsString().equals("ORG01") && row.get("userStatus").getAsString().equals(state) ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Collects every row's name in adapter order, so a test can compare the whole list with
     * equals.
     */
    private java.util.List<String> names(ListView users) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int row = 0; row < users.getAdapter().getCount(); row++) {
            names.add(name(users, row));
        }
        return names;
    }

    /**
     * Checks that the first load shows only in-use users with the manager first. It then narrows
     * the list by the state popup and by keyword, and finally taps a user deleted after loading.
     */
    @Test
    public void listsTheCompanysUsersInUseThenByStateAndKeywordAndAGoneUserOnlyToasts() throws Exception {
        StubServer server = Backend.start();
        String token = Backend.signIn("zhangwei");
        // One user is marked stopped before the screen opens, so the stopped filter later has
        // exactly one expected row.
        synchronized (server.store()) {
            server.store().find("users", "id", "U302").addProperty("userStatus", 2); // 陈杰 stopped
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_UserManageActivity.class).putExtra("name", "用户管理");
        Assistant_UserManageActivity activity = Robolectric.buildActivity(Assistant_UserManageActivity.class, intent).setup().get();
        ListView users = activity.findViewById(R.id.user_lv);
        // The adapter is only set once the asynchronous load answers, so its presence marks the
        // list as ready.
        waitFor(() -> users.getAdapter() != null);
        // The user info request that leads to the list leaves the session token out of the log.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(token)));
        // The list size must equal the store's count of status "1" users, so the user marked
        // stopped above is left out.
        assertEquals(count(server, "1"), users.getAdapter().getCount());
        // Row 0 is the signed-in manager, shown as the login name followed by the real name in
        // full-width brackets.
        assertEquals("zhangwei（张伟）", name(users, 0));

        Backend.tap(activity.findViewById(R.id.state_tv));
        // Tapping the state label opens a popup window, whose list is reached through the latest
        // popup the application shadow recorded.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_task_list);
        choices.performItemClick(null, 2, 2); // 停用
        // Waits until the list is exactly the one user stopped above, proving the state choice was
        // sent and its reply replaced the rows.
        waitFor(() -> names(users).equals(java.util.Collections.singletonList("chenjie（陈杰）")));

        ((EditText) activity.findViewById(R.id.input_search_et)).setText("陈");
        // Waits until the keyword search replaces the list with a single matching user.
        Backend.tap(activity.findViewById(R.id.search_tv));
        waitFor(() -> names(users).equals(java.util.Collections.singletonList("chenqiang（陈强）")));

        // A user removed since the list loaded: the detail's error is told, and no loading is left up.
        synchronized (server.store()) {
            // The listed user is deleted from the store under its lock, so the detail request for
            // row 0 finds no such user.
            server.store().table("users").remove(server.store().find("users", "realName", "陈强"));
        }
        users.performItemClick(null, 0, 0);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LoadingDialog.getInstance().getDialog());
    }

    /**
     * Opens one user's detail, recreates the activity as on a configuration change, and checks
     * that the detail still shows that user's masked phone.
     */
    @Test
    public void aUsersDetailStillShowsThatUserAfterTheScreenIsRecreated() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_UserManageActivity.class).putExtra("name", "用户管理");
        ActivityController<Assistant_UserManageActivity> screen = Robolectric.buildActivity(Assistant_UserManageActivity.class, intent).setup();
        ListView users = screen.get().findViewById(R.id.user_lv);
        waitFor(() -> users.getAdapter() != null);
        // The row is found by its displayed name rather than a fixed position, since the order
        // comes from the server's list.
        int row = names(users).indexOf("wangfang（王芳）");
        users.performItemClick(null, row, row);
        waitFor(() -> "13*****0003".equals(phone(screen.get()))); // 王芳's
        screen.recreate(); // as when the phone is turned
        waitFor(() -> "13*****0003".equals(phone(screen.get()))); // still 王芳's, not the manager's own
    }

    /** The phone the user detail the screen shows is bound to, or null before it shows one. */
    private String phone(Assistant_UserManageActivity activity) {
        // The fragment is looked up with its class name as the tag. Recreate restores fragments
        // with their tags, so the same lookup works on the new activity that screen.get() returns.
        android.support.v4.app.Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(UserInfoFragment.class.getName());
        // Returns null while the fragment is absent or its view is not yet created, so waitFor
        // keeps polling instead of throwing.
        return detail == null || detail.getView() == null ? null : ((TextView) detail.getView().findViewById(R.id.phone_tv)).getText().toString();
    }

    /**
     * Feeds the activity an unbind event directly and checks that confirming with an empty code
     * only shows the empty-code message. It then sends a code to the manager's phone, reads that
     * code back from the store, and checks that confirming opens the unbind screen naming the
     * chosen user.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080×1920 phone, tall enough for the whole form
    public void unbindingAUsersPhoneTakesTheManagersCodeAfterAnEmptyOne() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_UserManageActivity.class).putExtra("name", "用户管理");
        Assistant_UserManageActivity activity = Robolectric.buildActivity(Assistant_UserManageActivity.class, intent).setup().get();
        // As UserInfoFragment's 解绑 asks for a user's phone to be unbound: the manager's own phone must first take a code.
        ActionEvent unbind = new ActionEvent(2);
        // In mode 1 the values are read as follows: firstValue is the user's bound phone,
        // secondValue the user id, and thirdValue the manager's phone that receives the code.
        // fourthValue is the name shown on the unbind screen.
        unbind.mode = 1;
        unbind.firstValue = "13800000003";
        unbind.secondValue = "U003";
        unbind.thirdValue = "13800000001";
        unbind.fourthValue = "王芳";
        activity.onHelperReady(unbind);
        // Waits past inflation until the confirm button has been laid out with a nonzero height,
        // before tapping it.
        waitFor(() -> activity.findViewById(R.id.bind_btn) != null && activity.findViewById(R.id.bind_btn).getHeight() > 0);

        Backend.tap(activity.findViewById(R.id.bind_btn));
        // With the code field still empty, the tap writes this message into the send-code label.
        assertEquals("验证码为空", ((TextView) activity.findViewById(R.id.send_code_tv)).getText().toString());
        Backend.tap(activity.findViewById(R.id.send_btn));
        // A one-element array lets the lambda hand out the code it read, since a lambda can only
        // capture effectively final locals.
        String[] code = new String[1];
        waitFor(() -> {
            synchronized (server.store()) {
                // Sent codes are kept in homeSmsCodes keyed by phone, and the code is looked up
                // under the manager's phone (thirdValue), not the user's.
                JsonObject sent = server.store().find("homeSmsCodes", "phoneNum", "13800000001");
                code[0] = sent == null ? null : sent.get("code").getAsString();
            }
            return code[0] != null;
        });
        ((EditText) activity.findViewById(R.id.send_code_et)).setText(code[0]);
        Backend.tap(activity.findViewById(R.id.bind_btn));
        // The unbind screen is a fragment tagged with its class name, and its label must name the
        // user passed in fourthValue.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ImBindPhoneFragment.class.getName()) != null);
        View unbindScreen = activity.getSupportFragmentManager().findFragmentByTag(ImBindPhoneFragment.class.getName()).getView();
        assertEquals("王芳当前绑定手机", ((TextView) unbindScreen.findViewById(R.id.phone_name_tv)).getText().toString());
    }

    /**
     * Checks that tapping the title leaves the activity open, that the back area's first child
     * reads 返回, and that tapping the back area finishes the activity.
     */
    @Test
    public void theTitleStaysOnTheScreenAndTheBackWordLeavesIt() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_UserManageActivity.class).putExtra("name", "用户管理");
        Assistant_UserManageActivity activity = Robolectric.buildActivity(Assistant_UserManageActivity.class, intent).setup().get();
        Backend.tap(activity.findViewById(R.id.txtvTitle));
        assertFalse(activity.isFinishing());
        ViewGroup back = activity.findViewById(R.id.rltBackRoot);
        // The back area is a ViewGroup whose first child holds the word, and the tap below goes to
        // the group itself.
        assertEquals("返回", ((TextView) back.getChildAt(0)).getText().toString());
        Backend.tap(back);
        assertTrue(activity.isFinishing());
    }
}

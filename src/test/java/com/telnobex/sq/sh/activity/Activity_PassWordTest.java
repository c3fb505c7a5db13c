/*
 * Robolectric tests of the change-password screen against the stub backend. The screen is opened
 * the way HomeActivity opens it for action event 18, its three fields are filled and the submit
 * view is clicked. A new password and confirmation that differ are refused on the screen itself.
 * One that matches is stored on the backend as an MD5 hash for user U001; the stored access token
 * is cleared, and LoginActivity is started while the screen finishes.
 */
package com.telnobex.sq.sh.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.telnobex.sq.sh.HomeActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_PassWordTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens the screen from the personal centre's password row, as HomeActivity handles it (event 18). */
    private static Activity_PassWord openFromPersonalCentre() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Handling event 18 makes the home start Activity_PassWord, and the intent is then taken
        // from the home's started queue.
        home.onHelperReady(new ActionEvent(18));
        return Robolectric.buildActivity(Activity_PassWord.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity_PassWord screen, String now, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.now_pw)).setText(now);
        ((EditText) screen.findViewById(R.id.new_pw)).setText(fresh);
        ((EditText) screen.findViewById(R.id.comfirm_pw)).setText(again);
        // Clicking provider_pw submits all three fields, each time this helper is used.
        screen.findViewById(R.id.provider_pw).performClick();
    }

    @Test
    public void aChangedPasswordIsStoredAndLeadsToLoginAndAMismatchIsRefused() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Activity_PassWord screen = openFromPersonalCentre();

        // "Spring2027" against "Spring2028" must be caught before anything reaches the backend.
        type(screen, "Store2026", "Spring2027", "Spring2028");
        TextView error = screen.findViewById(R.id.comfirm_pw_error);
        assertTrue(error.isShown());
        assertEquals("两次密码不一致", error.getText().toString());

        type(screen, "Store2026", "Spring2027", "Spring2027");
        // Waited for because the change goes through the backend before LoginActivity is started.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The access token under SQ_ASK is emptied, so the login screen starts signed out.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("SQ_ASK", 0).getString("accessToken", ""));
        // The store is read under its own lock, as the server may be writing to it while the test
        // reads.
        synchronized (server.store()) {
            assertEquals(stubserver.Store.md5("Spring2027"), server.store().find("users", "id", "U001").get("password").getAsString());
        }
    }

    @Test
    public void aNewPasswordTypedWithASpaceAfterItIsStoredAsConfirmed() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Activity_PassWord screen = openFromPersonalCentre();

        // Only the new field carries the trailing space; the stored hash is that of "Spring2027",
        // so the space is dropped before the two fields are compared and sent.
        type(screen, "Store2026", "Spring2027 ", "Spring2027");
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        synchronized (server.store()) {
            assertEquals(stubserver.Store.md5("Spring2027"), server.store().find("users", "id", "U001").get("password").getAsString());
        }
    }
}

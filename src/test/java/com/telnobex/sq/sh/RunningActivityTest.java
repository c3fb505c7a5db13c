/*
 * Robolectric tests of where the RunningActivity splash leads. A stored token that is valid on the
 * StubServer opens HomeActivity. The same session for a user whose userStatus is 4 opens
 * LoginActivity. No stored session opens WelcomActivity. Each test seeds the "SQ_ASK" preferences
 * and the store, and splashLeadsTo then launches the splash and polls for its first started
 * activity.
 */
package com.telnobex.sq.sh;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunningActivityTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Starts the splash as the launcher does, with the permissions granted, and returns where it leads. */
    private Intent splashLeadsTo() throws Exception {
        // With these permissions granted, the splash's first start is its routing; the login test
        // shows a permission request coming first when they are not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        RunningActivity activity = Robolectric.buildActivity(RunningActivity.class).setup().get();
        Intent next = null;
        // Each pass advances the looper clock by 50 ms so that delayed posts fire. 300 passes
        // allow 15 seconds of looper time, plus real sleeps for the server's answers.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("the splash started nothing", next);
        return next;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        StubServer server = Backend.start();
        prefs().edit().putString("userAccount", "zhangwei")
                .putString("accessToken", server.store().openSession("U001", "device")).commit();

        assertEquals(HomeActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
        assertEquals("zhangwei", prefs().getString("userAccount", ""));
    }

    @Test
    public void disabledAccountEndsAtLogin() throws Exception {
        StubServer server = Backend.start();
        prefs().edit().putString("userAccount", "zhangwei")
                .putString("accessToken", server.store().openSession("U001", "device")).commit();
        synchronized (server.store()) {
            // Changes the user row in place; the session itself stays valid, so only the status
            // can send the splash to login.
            server.store().find("users", "userName", "zhangwei").addProperty("userStatus", 4);
        }

        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void noSessionShowsTheWelcomePages() throws Exception {
        // Nothing is seeded, so no token is stored; the server only has to be reachable.
        Backend.start();

        assertEquals(WelcomActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }
}

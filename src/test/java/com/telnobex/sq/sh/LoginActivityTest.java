/*
 * Robolectric tests of LoginActivity and the fingerprint dialog. A login with account and password
 * against the StubServer from Backend must start HomeActivity and write the token, the account and
 * the server URL into the "SQ_ASK" preferences. Pressing back while the login runs must close the
 * shared LoadingDialog. A fingerprint dialog paused over the splash must neither finish the splash
 * nor start another screen. tearDown stops the backend after each test.
 */
package com.telnobex.sq.sh;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.EditText;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs after every test, including the fingerprint test, which never starts a backend.
     */
    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void accountAndPasswordLogInOnTheCompanyServerAndOpenHome() throws Exception {
        StubServer server = Backend.start();
        // Logged out as PersonCenterFragment leaves it: no token, no chosen server.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // BaseUrl starts absent, so the later check that it equals server.url() can only pass if
        // login wrote it.
        prefs.edit().remove("BaseUrl").commit();
        // The static fields are emptied so that the stored token can only match
        // AppConstants.sessionToken once login has set both.
        AppConstants.lastResponse = "";
        AppConstants.sessionToken = "";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_account_et)).setText("zhangwei");
        ((EditText) activity.findViewById(R.id.login_pw_et)).setText("Store2026");
        // The login answer arrives asynchronously, so the click is followed by a polling loop
        // rather than an immediate check.
        activity.findViewById(R.id.login_btn).performClick();

        Intent next = null;
        // Polls at most 500 times, idling the main looper so posted callbacks run, then sleeping
        // 10 ms for real time to pass: about 5 seconds before the assertion fails. The loop ends
        // at the first recorded activity start.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("no activity started after login", next);
        // The first activity started after login must be HomeActivity.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String token = prefs.getString("accessToken", "");
        assertEquals(AppConstants.sessionToken, token);
        assertEquals("zhangwei", prefs.getString("userAccount", ""));
        assertEquals(server.url(), prefs.getString("BaseUrl", ""));
        // The store is locked while it is read, as every store access in these tests is. The
        // session row found by the stored token must belong to U001.
        synchronized (server.store()) {
            assertEquals("U001", server.store().find("sessions", "token", token).get("userId").getAsString());
        }
    }

    @Test
    public void backWhileLoggingInClosesTheLoadingDialog() throws Exception {
        Backend.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.login_account_et)).setText("zhangwei");
        ((EditText) activity.findViewById(R.id.login_pw_et)).setText("Store2026");
        activity.findViewById(R.id.login_btn).performClick();
        // LoadingDialog is a singleton, so this is the dialog the click just showed. It is
        // captured before back is pressed.
        Dialog loading = LoadingDialog.getInstance().getDialog();
        loading.onBackPressed();
        // Idling lets the dismissal posted by the back press run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void theFingerprintDialogPausedByLeavingTheAppKeepsTheSplashAndOpensNoPasswordScreen() {
        // The fingerprint permission is granted so the dialog gets as far as listening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        ActivityController<RunningActivity> splash = Robolectric.buildActivity(RunningActivity.class).setup();
        // Takes and discards the splash's own first start, so the final assertNull sees only
        // starts caused by the cancel.
        shadowOf(splash.get()).getNextStartedActivity();   // the splash's own permission request
        new FingerprintDialogFragment().show(splash.get().getFragmentManager(), "fingerprint");
        shadowOf(Looper.getMainLooper()).idle();
        // The callback the dialog registered is read from the shadow's private static field. It is
        // read after the idle, once listening has begun.
        FingerprintManager.AuthenticationCallback listening = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        splash.pause();   // the dialog cancels its listening, and the system answers that cancel with its error
        // The test plays the system's part and sends the canceled error to the captured callback.
        listening.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Fingerprint operation canceled.");
        // The dialog must treat this error as its own cancel, so the splash keeps running and
        // nothing is started.
        assertFalse(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

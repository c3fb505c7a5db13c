/*
 * Robolectric tests of the lock-password screen, run against the stub backend: setting a
 * four-digit lock from the personal centre, being asked for it at the next launch through
 * RunningActivity, getting the keyboard back after a wrong entry, and reaching a new lock through
 * the account check. Digits go in through an InputConnection on the hidden input field, so the
 * screen reacts as it would to a soft keyboard. Activities the app starts are never launched by
 * Robolectric itself, so each is taken from the shadow application's started-activity queue and
 * built by hand. Every test counts on tearDown to stop the backend and to remove the two lock
 * keys, since the shared preferences outlive a single test.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PreferencesUtil;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RunningActivity;
import com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;


import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telnobex.sq.sh.HomeActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_Independent_PwTest {

    @After
    public void tearDown() {
        // Called after every test, including the one that never starts the backend.
        Backend.stop();
        // PreferencesUtil keeps the first SharedPreferences it opened for the whole run: later tests start unlocked.
        PreferencesUtil.getPrefs(RuntimeEnvironment.getApplication()).edit().remove("independent_switch").remove("independent_pw").commit();
    }

    /** Types the digits one key at a time, as the soft keyboard does, into the field over the four boxes. */
    private static void type(View screen, String digits) {
        // Each commitText with a newCursorPosition of 1 leaves the cursor just after the committed
        // digit, so the next digit is appended; "1357" arrives as four separate commits, one per
        // box.
        InputConnection keyboard = screen.findViewById(R.id.input_et).onCreateInputConnection(new EditorInfo());
        for (char digit : digits.toCharArray()) {
            keyboard.commitText(String.valueOf(digit), 1);
        }
    }

    private static Intent nextStarted() throws InterruptedException {
        // Peeks rather than pops while waiting, so the wait itself never takes the intent out of
        // the queue.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLockPasswordSetInThePersonalCentreIsAskedForAtTheNextStart() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = started.get();
        // The quick report stores the company's switches once the user's details are in.
        until(() -> PreferencesUtil.getPrefs(home).getInt("INDEPENDENT_PASSWORD", 0) == 1);
        // Opens the personal centre, whose lock row appears only after the quick report has stored
        // the switch checked above.
        home.findViewById(R.id.person_center_img).performClick();
        // The company's INDEPENDENT_PASSWORD switch shows the row once the user's details are in.
        until(() -> home.findViewById(R.id.person_indepen_ll) != null && home.findViewById(R.id.person_indepen_ll).isShown());
        home.findViewById(R.id.person_indepen_ll).performClick();
        // Accepting the confirm dialog is what starts Activity_Independent_Pw; the dialog is
        // reached through a static field of ConfirmDialog.
        ConfirmDialog.dialog.findViewById(R.id.positiveButton).performClick();
        // The started intent is taken from the queue and built here, so the screen receives the
        // same extras the app gave it.
        Activity_Independent_Pw set = Robolectric.buildActivity(Activity_Independent_Pw.class, nextStarted()).setup().get();
        type(set.getWindow().getDecorView(), "1357");
        set.findViewById(R.id.sure_btn_tv).performClick();
        // Runs the pending fragment transaction; without it, findFragmentByTag returns null on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The second entry of the same digits goes into the confirmation fragment, not into the
        // activity's own field.
        View confirm = set.getSupportFragmentManager().findFragmentByTag(Fragment_Independent_Pw.CLASS_NAME).getView();
        type(confirm, "1357");
        confirm.findViewById(R.id.sure_btn_tv).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The switch that the splash checks at the next start is now stored as on.
        assertTrue(PreferencesUtil.getPrefs(set).getBoolean("independent_switch", false));

        // The app is closed; the next start goes from the splash to the lock screen, which refuses a wrong password.
        started.pause().stop().destroy();
        // The splash is given these permissions before it is built, as on a device where the user
        // already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Drops the intents left from the first half, so nextStarted returns the one the splash
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(RunningActivity.class).setup();
        Intent lock = nextStarted();
        assertEquals(Activity_Independent_Pw.class.getName(), lock.getComponent().getClassName());
        Activity_Independent_Pw ask = Robolectric.buildActivity(Activity_Independent_Pw.class, lock).setup().get();
        // A wrong value: as soon as the fourth digit arrives it is compared with the stored
        // "1357", and the error line appears.
        type(ask.getWindow().getDecorView(), "2468");
        assertTrue(ask.findViewById(R.id.err_pw_tv).isShown());
        // Four delete keys empty the four boxes, since the wrong digits stay in them after the
        // check.
        for (int i = 0; i < 4; i++) {
            ask.findViewById(R.id.input_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        type(ask.getWindow().getDecorView(), "1357");
        // The right digits need no button press: the fourth one alone leads on to HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ask.isFinishing());
    }

    /** A finger's tap, once the view is drawn. */
    private static void tap(View view) throws InterruptedException {
        // A view with no height yet gives Backend.tap no point to touch.
        until(() -> view.isShown() && view.getHeight() > 0);
        Backend.tap(view);
    }

    @Test
    public void aFingerOnTheBoxesBringsTheKeyboardBackAfterAWrongPassword() throws Exception {
        // Turns the lock on with "1357" directly in preferences instead of going through the
        // setting flow.
        PreferencesUtil.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("independent_switch", true).putString("independent_pw", "1357").commit();
        // Flag 1 opens the screen in its asking mode, as the splash does.
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), Activity_Independent_Pw.class).putExtra("Flag", 1);
        Activity_Independent_Pw ask = Robolectric.buildActivity(Activity_Independent_Pw.class, lock).setup().get();
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) ask.getSystemService(Context.INPUT_METHOD_SERVICE));
        type(ask.getWindow().getDecorView(), "2460");
        assertTrue(ask.findViewById(R.id.err_pw_tv).isShown());
        // After a wrong entry the soft keyboard is down.
        assertFalse(keyboard.isSoftInputVisible());
        // The tap goes to one of the boxes drawn over the field, not to the field itself.
        tap(ask.findViewById(R.id.input_et_3));
        assertTrue(keyboard.isSoftInputVisible());
        // The tap on a box must bring the keyboard back and also move focus to the hidden field,
        // or the next digits would go nowhere.
        assertTrue(ask.findViewById(R.id.input_et).isFocused());
    }

    @Test
    public void theLockScreensAccountCheckLeadsToANewLockPassword() throws Exception {
        // The account check on this screen asks the backend, so it is started and signed in first.
        Backend.start();
        Backend.signIn("zhangwei");
        PreferencesUtil.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("independent_switch", true).putString("independent_pw", "1357").commit();
        // As the splash opens the lock screen
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), Activity_Independent_Pw.class).putExtra("Flag", 1);
        Activity_Independent_Pw ask = Robolectric.buildActivity(Activity_Independent_Pw.class, lock).setup().get();
        tap(ask.findViewById(R.id.validation_pw_tv)); // 忘记密码？验证账号
        // The account check opens as a dialog, the most recent one shown.
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.pw_set_et)).setText("Store2025");
        // "Store2025" is not the account's password, so the backend refuses it.
        tap(check.findViewById(R.id.login_reset_tv)); // 找回密码
        // Waited for because the answer comes back from the backend asynchronously.
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) check.findViewById(R.id.pw_set_et)).setText("Store2026");
        // With the account's password the check passes and the screen moves on.
        tap(check.findViewById(R.id.login_reset_tv));
        Intent next = nextStarted();
        assertEquals(Activity_Independent_Pw.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("Flag", -1)); // the screen that sets a new one
        assertTrue(ask.isFinishing());
    }
}

/*
 * Robolectric tests open the personal centre and drive its rows against a stub backend, checking
 * the shown texts, toasts, dialogs, started intents and the records the backend stored. Every test
 * first calls openPersonCenter, which starts the server, signs in, builds home, taps the avatar
 * and waits until the user's name shows; it fills the server and home fields that the other
 * helpers use. Waiting relies on until from HomeActivityTest, and tearDown stops the backend after
 * each test. details() reads U001's homeUserDetails record under the store's lock and returns a
 * deep copy, so assertions check a snapshot that later server changes cannot touch.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telnobex.sq.sh.HomeActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre, opened from the avatar on home's quick report header. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    private StubServer server;
    private HomeActivity home;

    @After
    public void tearDown() {
        Backend.stop();
    }


    /** Signed in as zhangwei, home open, the avatar tapped: the personal centre once it shows the user. */
    private View openPersonCenter() throws Exception {
        // The server is started here rather than in a @Before so that a test can set statics such
        // as AppConstants.realName before the sign-in.
        server = Backend.start();
        Backend.signIn("zhangwei");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.person_center_img).performClick();
        // The centre fills its fields after a reply, so the returned view is only ready once the
        // name shows.
        until(() -> home.findViewById(R.id.user_name_tv) != null && text(R.id.user_name_tv).equals("小张"));
        return home.getSupportFragmentManager().findFragmentByTag("PersonCenterFragment").getView();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private JsonObject details() {
        synchronized (server.store()) {
            return server.store().find("homeUserDetails", "userId", "U001").deepCopy();
        }
    }

    @Test
    public void showsTheUsersDetailsAndItsRowOpensThem() throws Exception {
        View center = openPersonCenter();
        // The phone number is shown masked.
        assertEquals("13*****0001", text(R.id.show_phone));
        assertEquals("解绑", text(R.id.show_device));
        center.findViewById(R.id.person_base_ll).performClick();
        until(() -> home.findViewById(R.id.lv_info_show) != null && ((ListView) home.findViewById(R.id.lv_info_show)).getAdapter() != null);
        ListAdapter rows = ((ListView) home.findViewById(R.id.lv_info_show)).getAdapter();
        // Fixed positions in the info list: the real name at 2, the company at 4 and the mail
        // address last.
        assertEquals("张伟", rows.getItem(2));
        assertEquals("示例零售", rows.getItem(4));
        assertEquals("zhangwei@example.com", rows.getItem(rows.getCount() - 1));
    }

    @Test
    public void ownInfoShowsNoManagersControlsAndItsBackSquareAtTheHeadReturns() throws Exception {
        View center = openPersonCenter();
        Backend.tap(center.findViewById(R.id.person_base_ll));
        until(() -> home.findViewById(R.id.lv_info_show) != null && ((ListView) home.findViewById(R.id.lv_info_show)).getChildCount() > 0);
        View back = home.findViewById(R.id.user_back_img);
        // The back square must sit wholly above the list's top edge.
        assertTrue(back.getBottom() <= home.findViewById(R.id.lv_info_show).getTop());
        // These rows are meant for a manager looking at someone else's info, so they stay hidden
        // for one's own.
        for (int row : new int[]{R.id.pw_rl, R.id.celphone_rl, R.id.device_rl, R.id.can_login_rl}) {
            assertFalse(home.findViewById(row).isShown());
        }
        Backend.tap(back);
        // Back removes the info list and shows the centre again.
        until(() -> home.findViewById(R.id.lv_info_show) == null && center.isShown());
    }

    @Test
    public void unbindingThisDeviceClearsItsPushDevice() throws Exception {
        View center = openPersonCenter();
        center.findViewById(R.id.person_device_ll).performClick();
        // ConfirmDialog keeps the dialog it showed in a static field, which is how the test
        // reaches its buttons.
        assertEquals("是否解除设备绑定？", ((TextView) ConfirmDialog.dialog.findViewById(R.id.title)).getText().toString());
        ConfirmDialog.dialog.findViewById(R.id.positiveButton).performClick();
        until(() -> text(R.id.show_device).equals("已解绑"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding stores an empty umDeviceId rather than removing the field.
        assertEquals("", details().get("umDeviceId").getAsString());
    }

    @Test
    public void theWechatPushRowSwitchesPushOn() throws Exception {
        View center = openPersonCenter();
        assertEquals("点击开启", text(R.id.wechat_notify_val));
        center.findViewById(R.id.wechat_notify_ll).performClick();
        until(() -> text(R.id.wechat_notify_val).equals("点击关闭"));
        // The store keeps the switch as the string "1".
        assertEquals("1", details().get("isWechatPush").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndLeadsToLogin() throws Exception {
        // The device that LoginActivity logs in from (AppConstants.realName) is the one Backend.signIn opened the session on.
        AppConstants.realName = "000000";
        View center = openPersonCenter();
        // Kept before logging out, which clears the token the app holds.
        String token = AppConstants.sessionToken;
        center.findViewById(R.id.login_out_btn).performClick();
        ConfirmDialog.dialog.findViewById(R.id.positiveButton).performClick();
        // Logging out starts the login screen and finishes home.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", home.getSharedPreferences("SQ_ASK", 0).getString("accessToken", ""));
        // The session is removed on the server's side after the screen has moved on, so the test
        // waits for the row to vanish.
        until(() -> {
            synchronized (server.store()) {
                return server.store().find("sessions", "token", token) == null;
            }
        });
        // AppConstants is static and outlives this test, so the value is reset for the tests that
        // follow.
        AppConstants.realName = "";
    }

    @Test
    public void sharingTheAppFindsNoAppToShareWith() throws Exception {
        View center = openPersonCenter();
        center.findViewById(R.id.app_share_ll).performClick();
        // Sharing opens a screen whose txtvMore does the sharing.
        until(() -> home.findViewById(R.id.txtvMore) != null && home.findViewById(R.id.txtvMore).isShown());
        home.findViewById(R.id.txtvMore).performClick();
        // Robolectric has no app installed that can take the share, so the toast begins with the
        // not-installed message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未安装"));
    }

    /** A finger's tap, once the view is drawn. */
    private void tap(int id) throws InterruptedException {
        // A view can be shown before it has a size, so the wait needs both.
        until(() -> home.findViewById(id).isShown() && home.findViewById(id).getHeight() > 0);
        Backend.tap(home.findViewById(id));
    }

    /** Types the digits one key at a time, as the soft keyboard does, into the field over the five boxes. */
    private void typeDigits(String digits) {
        // The digits go through the hidden input field's own connection, so its text watcher runs
        // once per digit, as it would with a keyboard.
        InputConnection keyboard = home.findViewById(R.id.phone_input_et).onCreateInputConnection(new EditorInfo());
        for (char digit : digits.toCharArray()) {
            keyboard.commitText(String.valueOf(digit), 1);
        }
    }

    @Test
    public void aNewPhoneIsBoundWithTheOldOnesMiddleDigitsTypedAgainAfterAWrongOne() throws Exception {
        View center = openPersonCenter();
        center.findViewById(R.id.person_phone_ll).performClick();
        until(() -> home.findViewById(R.id.bind_phone_tv) != null && home.findViewById(R.id.bind_phone_tv).isShown());
        assertEquals("您已绑定手机号：13*****0001", text(R.id.bind_phone_tv));
        tap(R.id.phone_replace_btn);
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The five boxes stand for the masked middle digits; this first set is wrong on purpose.
        typeDigits("80010");
        tap(R.id.next_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // After the wrong number is rejected, the keyboard is hidden.
        assertFalse(keyboard.isSoftInputVisible());
        // A finger on the boxes brings the keyboard back; the digits are deleted and typed again.
        tap(R.id.phone_et_3);
        assertTrue(keyboard.isSoftInputVisible());
        for (int i = 0; i < 5; i++) {
            // Five delete keys empty all five boxes, one digit each.
            home.findViewById(R.id.phone_input_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        assertEquals("", text(R.id.phone_et_1));
        typeDigits("80000");
        // With the accepted digits, the fifth box holds the last one typed.
        assertEquals("0", text(R.id.phone_et_5));
        tap(R.id.next_btn);
        ((EditText) home.findViewById(R.id.bind_phone_et)).setText("13712345678");
        tap(R.id.send_btn);
        // A one-slot array lets the lambda hand the code out; it polls the homeSmsCodes record for
        // the new number until the server has made a code.
        String[] code = new String[1];
        until(() -> {
            synchronized (server.store()) {
                JsonObject sent = server.store().find("homeSmsCodes", "phoneNum", "13712345678");
                code[0] = sent == null ? null : sent.get("code").getAsString();
            }
            return code[0] != null;
        });
        ((EditText) home.findViewById(R.id.send_code_et)).setText(code[0]);
        tap(R.id.bind_btn);
        until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertEquals("13712345678", server.store().find("users", "id", "U001").get("mobilePhone").getAsString());
        }
        // The centre shows the new number masked the same way.
        until(() -> text(R.id.show_phone).equals("13*****5678"));
    }

    @Test
    public void aPictureFromThePickerBecomesTheUsersHead() throws Exception {
        View center = openPersonCenter();
        // The permission is granted so that tapping the head goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Backend.tap(center.findViewById(R.id.profile_image));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        File picture = new File(home.getCacheDir(), "shop-front.png");
        // A 40×40 PNG in the cache stands in for the picture the user picked; it comes back in the
        // select_result list.
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        // The crop screen writes its square where the app asked, then returns.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app names the crop's output file in EXTRA_OUTPUT; the test writes a 30×30 JPEG
        // there, as the crop screen would.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The head changes only once the upload has finished and the user's details point at a
        // files/ path.
        until(() -> details().get("userHead").getAsString().startsWith("files/"));
        synchronized (server.store()) {
            JsonObject uploaded = server.store().table("uploadedFiles").get(0).getAsJsonObject();
            // The new head ends with the name of the first uploaded file.
            assertTrue(details().get("userHead").getAsString().endsWith(uploaded.get("name").getAsString()));
        }
    }
}

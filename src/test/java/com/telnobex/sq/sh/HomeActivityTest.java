/*
 * Drives HomeActivity against a server that each test starts and tearDown stops, signing in the
 * seeded account first. Because network replies arrive on other threads, the tests wait through
 * until, which advances the main looper and sleeps in turns, rather than idling once. The tests
 * cover the quick-report cards and the role switch, tab paging and the two-press exit, the
 * re-login prompt for an ended session, and the update offer and its download.
 */
package com.telnobex.sq.sh;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ReportActivityTest;
import com.telnobex.sq.sh.adapter.MessageListAdapter;
import com.telnobex.sq.sh.adapter.QuickCardAdapter;
import com.telnobex.sq.sh.fragment.QuickReportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.Crud;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so a server started by one test is not left
        // running for the next.
        Backend.stop();
    }

    /** Runs the main looper and the IO threads until the condition holds, or fails (the home part's tests share it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms of looper time and a 10 ms real sleep, which is about 10 s of
        // looper time; the final check fails with a message instead of returning quietly.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("the screen never got there", condition.getAsBoolean());
    }

    /** Signs in as the login screen leaves the app, then ends the session on the server. */
    private static void signInWithAnExpiredSession() throws Exception {
        StubServer server = Backend.start();
        String token = Backend.signIn("zhangwei");
        // Removing the row from the server's sessions table ends the session while the app still
        // holds the token; the store is locked here in the same way as the other reads of it.
        synchronized (server.store()) {
            Crud.remove(server.store(), "sessions", "token", token);
        }
    }

    private static String text(View root, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void quickReportShowsTheStoreOfTheChosenRoleAndLoadsMoreCards() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QuickReportFragment quick = (QuickReportFragment) home.mainFragment.fragments.get(0);
        View view = quick.getView();
        ViewPager heads = view.findViewById(R.id.head_ry);
        // The first role's store has three head pages; the role chosen below has two.
        until(() -> heads.getChildCount() == 3);
        assertEquals("52380.50", text(heads, R.id.txtvProductEffectValue));
        assertEquals("上月同期 48210", text(heads, R.id.txtvLastMonthValue));
        assertEquals(3, heads.getAdapter().getCount());
        RecyclerView cards = view.findViewById(R.id.twvReport);
        until(() -> cards.getAdapter() != null);
        assertEquals(6, ((QuickCardAdapter) cards.getAdapter()).cards.size());
        // The first row of the server's home login log shows that the home screen reported the
        // sign-in with the account's login name.
        synchronized (server.store()) {
            assertEquals("zhangwei", server.store().table("homeLoginLogs").get(0).getAsJsonObject().get("loginName").getAsString());
        }

        // Load more shows the held cards, then asks for page 2.
        quick.onLoadmore(null);
        quick.onLoadmore(null);
        // Waits because the second load answers asynchronously; a total of 8 means that index 7 is
        // the last card.
        until(() -> ((QuickCardAdapter) cards.getAdapter()).cards.size() == 8);
        assertEquals("促销销售", ((QuickCardAdapter) cards.getAdapter()).cards.get(7).getTabloidName());

        // Another role is another store, with its own figures.
        assertEquals("店长 人民路店", text(view, R.id.toggle_tv));
        view.findViewById(R.id.toggle_tv).performClick();
        PopupWindow roles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = roles.getContentView().findViewById(R.id.login_compy_lv);
        // Position 1 is the second role in the popup's list; the wait then needs the toast, two
        // head pages and the new store's figure all at once.
        shadowOf(list).performItemClick(1);
        until(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()) && heads.getChildCount() == 2 && text(heads, R.id.txtvProductEffectValue).equals("31875"));
        assertEquals("督导 滨江店", text(view, R.id.toggle_tv));
    }

    /**
     * A taller screen lets the list lay out more than one card, so child index 1 exists.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aCardTappedOpensItsReportWithItsFigures() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView cards = home.mainFragment.fragments.get(0).getView().findViewById(R.id.twvReport);
        until(() -> cards.getChildCount() > 1);
        // The second card, 食品销售, carries the address of 门店销售概览.
        View card = cards.getChildAt(1);
        assertEquals("食品销售", text(card, R.id.txtvProductEffectValueLable));
        Backend.tap(card);
        // The report is built from the intent the home screen started, as the system would launch
        // it.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ReportActivityTest.waitForTexts(report, "门店销售概览", "销售额", "9630", "客流", "586");
    }

    @Test
    public void theFourTabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pages = home.mainFragment.viewpager;
        int[] tabs = {R.id.tabCommondity, R.id.tabAnalysis, R.id.tabFind, R.id.tabQuickReport};
        // Each tab's page is (page + 1) % 4: the first tab opens page 1, and the last, the quick
        // report, opens page 0.
        for (int page = 0; page < tabs.length; page++) {
            home.findViewById(tabs[page]).performClick();
            // Idled so the page change from the click has run before the current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((page + 1) % 4, pages.getCurrentItem());
            if (tabs[page] == R.id.tabFind) {
                // The find hub's messages tile gets the user's unread counts: 2 reminders, 1 system message.
                GridView grid = home.findViewById(R.id.messagedetail_gv_first);
                until(() -> grid.getAdapter() != null && ((MessageListAdapter) grid.getAdapter()).newsData != null);
                assertEquals(2, ((MessageListAdapter) grid.getAdapter()).newsData.getReminedCount());
                assertEquals(1, ((MessageListAdapter) grid.getAdapter()).newsData.getSystemCount());
            }
        }

        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only warns and keeps the screen.
        assertFalse(home.isFinishing());
        // The second press ends the process: System.exit is turned into an exception here.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            home.onBackPressed();
            fail("the second back press did not leave");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so that later code runs without it, even if the assertion fails.
            System.setSecurityManager(null);
        }
        // The screen was already finishing before the exit call was reached.
        assertTrue(home.isFinishing());
    }

    @Test
    public void anExpiredSessionIsAskedToLogInAgain() throws Exception {
        signInWithAnExpiredSession();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is what starts LoginActivity; idling runs that start before the
        // intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionStillAsksToLogInAfterTheScreenTurnsUnderItsPrompt() throws Exception {
        signInWithAnExpiredSession();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        // The screen turns: the home screen is built again and its first requests find the session expired.
        controller.recreate();
        until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance, from controller.get(), is the one expected to start the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedAndConfirmingDownloadsAndInstallsIt() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The update offer appears after start without any tap.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("新增巡店助手", text(update.getContentView(), R.id.update_txtv));
        update.getContentView().findViewById(R.id.update_cancel).performClick();
        assertFalse(update.isShowing());
        // Cancelling stores a time under ShowUpdate in the SQ_ASK preferences; any positive value
        // passes.
        assertTrue(home.getSharedPreferences("SQ_ASK", 0).getLong("ShowUpdate", 0) > 0);

        // The personal centre's version row asks again; confirming downloads the package the stand-in serves.
        home.findViewById(R.id.person_center_img).performClick();
        until(() -> home.findViewById(R.id.person_version_ll) != null);
        assertEquals("2.0", text(home.findViewById(R.id.person_version_ll), R.id.version_code));
        home.findViewById(R.id.person_version_ll).performClick();
        // Waits for a popup other than the cancelled one, so that the offer from the version row
        // is not confused with it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != update);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update_sure).performClick();
        // peek leaves the intent queued, so the get below still returns it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file provider's "external" path is the external storage's root.
        File apk = new File(Environment.getExternalStorageDirectory(), install.getData().getPath().substring("/external/".length()));
        // Only the first line of the downloaded file is compared.
        assertEquals("SQ update package 21 (stand-in bytes)", Files.readAllLines(apk.toPath(), StandardCharsets.UTF_8).get(0));

        // Once the app is at the newest version, the same row offers nothing.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 21;
        home.findViewById(R.id.person_version_ll).performClick();
        until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}

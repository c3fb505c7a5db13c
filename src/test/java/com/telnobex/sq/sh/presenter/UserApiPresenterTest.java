/*
 * Drives UserApiPresenter against the server from Backend.start and checks what reaches its view.
 * The view is a dynamic proxy that records each MainView call as its method name followed by its
 * arguments. await idles Robolectric's main looper until a call with the wanted name appears,
 * returns it and empties the record. Login tokens are read back from the static
 * AppConstants.sessionToken and matched with the server store's sessions, so tests check both what
 * the view was told and what the server kept. The server is started in setUp and stopped in
 * tearDown, after the presenter is released.
 */
package com.telnobex.sq.sh.presenter;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.view2.MainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through UserApiPresenter, the app's network layer and the backend stand-in:
 * company lookup, login, session resume, password change, the signed-in user's stores, report
 * tree and version check, and logging out of a device.
 */
@RunWith(RobolectricTestRunner.class)
public class UserApiPresenterTest {

    /**
     * Returned by Backend.start; tests read the server's base url and its store from it.
     */
    private StubServer server;
    /**
     * Recorded view calls, each an array holding the method name and then its arguments; await
     * searches this list and clears it.
     */
    private final List<Object[]> viewCalls = new ArrayList<>();
    private UserApiPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        MainView view = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(), new Class<?>[]{MainView.class},
                (proxy, method, args) -> {
                    // Methods declared on Object, such as toString or hashCode, are answered by
                    // the viewCalls list itself and are not recorded, so they never match an
                    // awaited name.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(viewCalls, args);
                    }
                    // A method with no arguments has null args, which gives a one-slot array
                    // holding only the name; a one-argument call m(x) is stored as {"m", x}.
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    viewCalls.add(call);
                    // Every view method gets null back, which suits void and object return types;
                    // a primitive return type would make the proxy throw.
                    return null;
                });
        presenter = new UserApiPresenter(view);
    }

    @After
    public void tearDown() {
        presenter.release();
        Backend.stop();
    }

    /** Runs the main looper until the view gets the call; returns its name and arguments. */
    private Object[] await(String name) throws InterruptedException {
        // Up to 500 rounds, each running whatever has been posted to the main looper and then
        // sleeping 10 ms, so the wait gives up after at least five seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : viewCalls) {
                if (call[0].equals(name)) {
                    // The whole record is emptied, including calls recorded before the match, so a
                    // later await sees only newer calls: with [a, showLogin] recorded,
                    // await("showLogin") returns the second entry and leaves the list empty.
                    viewCalls.clear();
                    return call;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("view never got " + name + ", only " + names());
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        for (Object[] call : viewCalls) {
            names.add(call[0]);
        }
        return names;
    }

    private String login(String account, String password) throws InterruptedException {
        // The device id and second id are fixed. The helper relies on the presenter having stored
        // the token in AppConstants.sessionToken by the time showLogin arrives.
        presenter.login(account, password, "device-1", "um-1");
        await("showLogin");
        return AppConstants.sessionToken;
    }

    /**
     * Looks the token up in the server's sessions while holding the store's monitor, so the read
     * can't interleave with other code that locks the same store; an ended session comes back as
     * null.
     */
    private JsonObject session(String token) {
        synchronized (server.store()) {
            return server.store().find("sessions", "token", token);
        }
    }

    @Test
    public void companyLookupListsTheAccountsServersAndRefusesAnUnknownAccount() throws Exception {
        presenter.loadAppUrlList("zhangwei", "Store2026");
        @SuppressWarnings("unchecked")
        List<Data> servers = (List<Data>) await("showAppUrls")[1];
        assertEquals(1, servers.size());
        assertEquals("示例零售", servers.get(0).getOrgName());
        assertEquals(server.url(), servers.get(0).getUrl());

        presenter.loadAppUrlList("nobody", "Store2026");
        // An unknown account reaches showError with the server's text instead of showAppUrls.
        assertEquals("账号不存在", await("showError")[1]);
    }

    @Test
    public void loginStoresTheIssuedTokenAndAWrongPasswordGetsTheServersMessage() throws Exception {
        String token = login("zhangwei", "Store2026");
        assertEquals("U001", session(token).get("userId").getAsString());

        presenter.login("zhangwei", "wrong", "device-1", "um-1");
        // A refused login goes to showLoginFailure with the whole response bean, and the server's
        // text is in its body info.
        assertEquals("用户名或密码错误", ((LoginResponeBean) await("showLoginFailure")[1]).getBody().getInfo());
    }

    @Test
    public void aValidTokenResumesTheSessionAndAnUnknownOneDoesNot() throws Exception {
        String token = login("zhangwei", "Store2026");
        presenter.loadUserInfo(token, 1);
        assertEquals("张伟", ((com.telnobex.sq.bean.respone.userinfo.Data) await("showUserData")[1]).getRealName());

        presenter.loadUserInfo("no-such-token", 1);
        // An unknown token gets no showUserData call; the raw bean arrives through showUserInfo
        // with body code 2.
        assertEquals(2, ((UserInfoResponeBean) await("showUserInfo")[1]).getBody().getCode());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheNewOneLogsIn() throws Exception {
        String token = login("zhangwei", "Store2026");
        // The third argument is checked as the current password and the second one becomes the new
        // password, as the two calls here show.
        presenter.updatePassword(token, "New2027", "Wrong2026");
        assertEquals("原密码错误", ((UpdatePwdResponeBean) await("showUpdatePwd")[1]).getBody().getInfo());

        presenter.updatePassword(token, "New2027", "Store2026");
        await("showPasswordUpdated");
        // After the change the old password is refused, and only the new one signs in.
        presenter.login("zhangwei", "Store2026", "device-1", "um-1");
        await("showLoginFailure");
        login("zhangwei", "New2027");
    }

    @Test
    public void storesReportTreeAndVersionCheckAreThoseOfTheSignedInUser() throws Exception {
        String token = login("zhangwei", "Store2026");
        presenter.loadUserBelongStores(token);
        @SuppressWarnings("unchecked")
        List<com.telnobex.sq.bean.respone.userbelongstores.Data> stores =
                (List<com.telnobex.sq.bean.respone.userbelongstores.Data>) await("showStoreList")[1];
        assertEquals(2, stores.size());
        assertEquals("滨江店", stores.get(1).getStoreName());

        presenter.loadReportTree(token);
        com.telnobex.sq.bean.respone.reporttree.Data tree = (com.telnobex.sq.bean.respone.reporttree.Data)
                await("showReportTreeData")[1];
        assertEquals(4, tree.getChildren().size());
        assertEquals("门店销售日报", tree.getChildren().get(0).getChildren().get(0).getName());

        // Version 20 is below the server's latest, so showVersion carries the sq-21.apk link under
        // the server url; asking with 21 gets showMessage instead.
        presenter.checkAppVersion("ORG01", 20, true, "zhangwei");
        com.telnobex.sq.bean.respone.version.Data version = (com.telnobex.sq.bean.respone.version.Data)
                await("showVersion")[1];
        assertEquals(server.url() + "download/sq-21.apk", version.getDownloadUrl());

        presenter.checkAppVersion("ORG01", 21, true, "zhangwei");
        assertEquals("当前已是最新版本", await("showMessage")[1]);
    }

    @Test
    public void loggingOutOfTheDeviceEndsItsSession() throws Exception {
        String token = login("zhangwei", "Store2026");
        presenter.deleteUserDevice("U001", "device-1", token, server.url());
        // Logging out sends no view call that the test waits for, so the test polls the server's
        // sessions instead, for up to 500 rounds of idling and a 10 ms sleep.
        for (int i = 0; i < 500 && session(token) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(session(token));

        // The ended token is now answered like an unknown one, with code 2.
        presenter.loadUserInfo(token, 1);
        assertEquals(2, ((UserInfoResponeBean) await("showUserInfo")[1]).getBody().getCode());
    }
}

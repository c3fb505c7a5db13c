/*
 * Checks two screens reached from the personal centre under Robolectric. The first test starts the
 * local backend, signs in and opens PushSettingActivity. It waits for the two push lists to fill,
 * checks each row's switch state, turns the first one off and then reads the server's store. The
 * second test needs no backend: it opens the privacy statement with a title passed as the "name"
 * extra.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telnobex.sq.sh.HomeActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, including the privacy test, which never calls Backend.start.
        Backend.stop();
    }


    @Test
    public void listsThePushTypesWithTheUsersSwitchesAndTurnsOneOff() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        // As the personal centre's push row starts it.
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushSettingActivity.class)).setup().get();
        RecyclerView tools = screen.findViewById(R.id.tool_news_rv);
        RecyclerView system = screen.findViewById(R.id.other_news_rv);
        // The lists fill only after the backend answers, so this polls through the until helper
        // until the adapter is set and both rows are laid out as children.
        until(() -> tools.getAdapter() != null && tools.getChildCount() == 2);
        // Only the tools list is waited for. This check relies on the other list having been
        // filled by the same answer.
        assertEquals(2, system.getAdapter().getItemCount());
        assertEquals("任务提醒", ((TextView) tools.getChildAt(0).findViewById(R.id.action_tv)).getText().toString());
        View tasks = tools.getChildAt(0).findViewById(R.id.pushset_img);
        assertTrue(tasks.isSelected());
        // The first row's switch starts selected and the second's does not, so a click on the
        // first must turn a push off.
        assertFalse(tools.getChildAt(1).findViewById(R.id.pushset_img).isSelected());

        // The toggle goes through the backend. The toast confirms the answer came back, and only
        // then is the switch expected to be cleared.
        tasks.performClick();
        until(() -> "已关闭推送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tasks.isSelected());
        // Locks the store while reading it, because the server writes it from its own thread while
        // serving requests.
        synchronized (server.store()) {
            assertEquals(2, server.store().table("homePushSettings").size());
        }
    }

    @Test
    public void thePrivacyProtocolShowsTheStatement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PrivacyProtocolDsc.class).putExtra("name", "隐私协议");
        // The title and the page come only from the "name" extra and the screen's own content,
        // with no server involved.
        Activity_PrivacyProtocolDsc screen = Robolectric.buildActivity(Activity_PrivacyProtocolDsc.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) screen.findViewById(R.id.txtvTitle_white)).getText().toString());
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the statement's
        // markup can be read back without rendering it.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("用户隐私声明"));
    }
}

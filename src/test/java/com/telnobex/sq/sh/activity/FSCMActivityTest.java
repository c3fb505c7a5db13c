/*
 * Robolectric test that opens the web page activity with a title and a relative page path, as the
 * hub tile does. It checks that the WebView loads that path joined onto the local backend's base
 * address, that the title shows, and that the back control finishes the activity.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FSCMActivityTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void tileOpensThePageAddressOfItsEntryOnTheServerAndItsBackLeavesIt() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        // As the hub's APP1011 tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FSCMActivity.class)
                .putExtra("name", "供应链").putExtra("url", "fscm/index.html");
        FSCMActivity activity = Robolectric.buildActivity(FSCMActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wbvCommondity);
        // Idles the main looper with a 10 ms sleep, for up to 1000 rounds, until the shadow
        // WebView records a load. If no load comes, the assert below compares against null and
        // fails.
        for (int i = 0; i < 1000 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The expected address is the server's base url with the relative path appended directly,
        // with no separator added by the test.
        assertEquals(server.url() + "fscm/index.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("供应链", ((TextView) activity.findViewById(R.id.assistant_title)).getText().toString());
        Backend.tap(activity.findViewById(R.id.assistant_back)); // 返回 on the entry's own page
        assertTrue(activity.isFinishing());
    }
}

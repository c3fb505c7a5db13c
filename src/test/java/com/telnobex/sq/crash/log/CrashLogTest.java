/*
 * Checks, through Robolectric's captured log, how CrashLog and DefaultLogSink write to logcat: the
 * level, the tag, the formatted message and the appended stack trace.
 */
package com.telnobex.sq.crash.log;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.UnknownHostException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Before
    public void clearLog() {
        // Cleared before each test so that onlyItem counts only that test's entries.
        ShadowLog.clear();
    }

    private static ShadowLog.LogItem onlyItem() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // Exactly one entry is required, so both a missing write and a duplicated write fail the
        // test.
        assertEquals(1, items.size());
        return items.get(0);
    }

    @Test
    public void logGoesToLogcatAsErrorUnderTheSinksTag() {
        CrashLog.log("load failed: %d", 404);
        ShadowLog.LogItem item = onlyItem();
        assertEquals(Log.ERROR, item.type);
        assertEquals("CrashLog", item.tag);
        assertEquals("load failed: 404", item.msg);
    }

    @Test
    public void logWithTagIsTaggedWithTheCallingClass() {
        // The call comes from an anonymous inner class, yet the expected tag is the outer class's
        // simple name, without the inner-class suffix.
        new Runnable() {
            @Override
            public void run() {
                CrashLog.logWithTag("{\"code\":0}");
            }
        }.run();
        ShadowLog.LogItem item = onlyItem();
        assertEquals(Log.DEBUG, item.type);
        assertEquals("CrashLogTest", item.tag);
        assertEquals("{\"code\":0}", item.msg);
    }

    @Test
    public void emptyMessageLogsNothing() {
        CrashLog.log("");
        // Both an empty message and a null message write no entry.
        CrashLog.log(null);
        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void throwableAddsItsStackTraceButNotForUnknownHost() {
        DefaultLogSink sink = new DefaultLogSink();
        sink.log(new IllegalStateException("boom"), "save failed");
        String msg = onlyItem().msg;
        assertTrue(msg.startsWith("save failed\njava.lang.IllegalStateException: boom"));

        ShadowLog.clear();
        // The UnknownHostException is only the cause here, and still no stack trace is appended:
        // the message stands alone.
        sink.log(new RuntimeException(new UnknownHostException("openapi.example")), "offline");
        assertEquals("offline", onlyItem().msg);
    }
}

/*
 * Static entry points that forward every message to one shared DefaultLogSink: log passes a null
 * throwable, and logWithTag uses the sink's overload that takes no throwable.
 */
package com.telnobex.sq.crash.log;

public final class CrashLog {
    private static LogSink logSink = new DefaultLogSink();

    private CrashLog() {
    }

    public static void log(String str, Object... objArr) {
        logSink.log(null, str, objArr);
    }

    public static void logWithTag(String str, Object... objArr) {
        logSink.log(str, objArr);
    }
}

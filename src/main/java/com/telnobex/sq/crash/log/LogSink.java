/*
 * Accepts a message with its arguments, with or without a throwable.
 */
package com.telnobex.sq.crash.log;

public interface LogSink {
    void log(String str, Object... objArr);

    void log(Throwable th, String str, Object... objArr);
}

/*
 * Declares one method per log severity, each taking a tag and a message, so the crash logger can
 * write through any printer.
 */
package com.telnobex.sq.crash.log;

public interface LogPrinter {
    void debug(String tag, String msg);

    void error(String tag, String msg);

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void warn(String tag, String msg);

    void wtf(String tag, String msg);
}

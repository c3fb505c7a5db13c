package com.telnobex.sq.crash.log;

/**
 * One method per log level; each takes a tag and a message.
 */
public interface LogPrinter {
    void debug(String str, String str2);

    void error(String str, String str2);

    void info(String str, String str2);

    void verbose(String str, String str2);

    void warn(String str, String str2);

    void wtf(String str, String str2);
}

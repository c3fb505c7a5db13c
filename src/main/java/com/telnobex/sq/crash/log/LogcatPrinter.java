package com.telnobex.sq.crash.log;

import android.util.Log;

/**
 * Default printer: forwards each level unchanged to the matching android.util.Log method, with the
 * first argument as the tag.
 */
class LogcatPrinter implements LogPrinter {
    LogcatPrinter() {
    }

    @Override
    public void debug(String str, String str2) {
        Log.d(str, str2);
    }

    @Override
    public void error(String str, String str2) {
        Log.e(str, str2);
    }

    @Override
    public void warn(String str, String str2) {
        Log.w(str, str2);
    }

    @Override
    public void info(String str, String str2) {
        Log.i(str, str2);
    }

    @Override
    public void verbose(String str, String str2) {
        Log.v(str, str2);
    }

    @Override
    public void wtf(String str, String str2) {
        Log.wtf(str, str2);
    }
}

/*
 * Sends each severity straight to the matching android.util.Log call with the same tag and
 * message; CrashConfig creates one when no printer is set.
 */
package com.telnobex.sq.crash.log;

import android.util.Log;

class LogcatPrinter implements LogPrinter {
    LogcatPrinter() {
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}

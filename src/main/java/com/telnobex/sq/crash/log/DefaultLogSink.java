package com.telnobex.sq.crash.log;

import android.util.Log;

/**
 * Formats a message and hands it to the CrashConfig's printer: nothing when logging is off or the
 * level is below the configured one; the stack trace is added when the report detail is FULL.
 * log(message) tags the line with the calling class, log(throwable, message) with TAG.
 */
final class DefaultLogSink implements LogSink {
    static final String TAG = "CrashLog";

    private final CrashConfig config = new CrashConfig();

    @Override
    public void log(String message, Object... args) {
        print(Log.DEBUG, callerTag(), null, message, args);
    }

    @Override
    public void log(Throwable throwable, String message, Object... args) {
        print(Log.ERROR, TAG, throwable, message, args);
    }

    private void print(int priority, String tag, Throwable throwable, String message, Object... args) {
        if (!config.isEnabled() || priority < config.getLogLevel()) {
            return;
        }
        if (!CrashUtil.isEmpty(message) && args != null && args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null && config.getReportDetail() == ReportDetail.FULL) {
            String trace = CrashUtil.getStackTraceString(throwable);
            if (!CrashUtil.isEmpty(trace)) {
                message = CrashUtil.isEmpty(message) ? trace : message + "\n" + trace;
            }
        }
        if (CrashUtil.isEmpty(message)) {
            return;
        }
        if (priority == Log.ERROR) {
            config.getPrinter().error(tag, message);
        } else {
            config.getPrinter().debug(tag, message);
        }
    }

    /**
     * The simple name of the first class on the stack past CrashLog and this sink, without its $
     * suffix.
     */
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!CrashUtil.contentEquals(className, CrashLog.class.getName())
                    && !CrashUtil.contentEquals(className, DefaultLogSink.class.getName())) {
                String name = className.substring(className.lastIndexOf('.') + 1);
                int dollar = name.indexOf('$');
                return dollar > 0 ? name.substring(0, dollar) : name;
            }
        }
        return TAG;
    }
}

/*
 * Holds crash logging settings with fixed defaults (enabled, level 2, full report detail, sample
 * rate 0), exposed through getters only, and creates a Logcat-backed printer the first time one is
 * requested.
 */
package com.telnobex.sq.crash.log;

public final class CrashConfig {
    private boolean enabled = true;
    private int logLevel = 2;
    private LogPrinter printer;
    private ReportDetail reportDetail = ReportDetail.FULL;
    private int sampleRate = 0;

    public int getLogLevel() {
        return this.logLevel;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ReportDetail getReportDetail() {
        return this.reportDetail;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public LogPrinter getPrinter() {
        if (this.printer == null) {
            this.printer = new LogcatPrinter();
        }
        return this.printer;
    }
}

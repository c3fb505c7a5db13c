/*
 * Two levels of crash report detail; CrashConfig defaults to FULL.
 */
package com.telnobex.sq.crash.log;

public enum ReportDetail {
    FULL,
    NONE
}

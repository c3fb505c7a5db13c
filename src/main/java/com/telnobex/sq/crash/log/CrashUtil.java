/*
 * Package-private helpers for the crash log code: an emptiness check, a character-by-character
 * text comparison and stack-trace text.
 */
package com.telnobex.sq.crash.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class CrashUtil {
    static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Compares text, not types, so a String and a StringBuilder holding the same characters are
     * equal. The same reference, including two nulls, gives true, a single null gives false, and
     * differing lengths return early.
     */
    static boolean contentEquals(CharSequence charSequence, CharSequence charSequence2) {
        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return false;
        }
        if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
            return charSequence.equals(charSequence2);
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    static String getStackTraceString(Throwable th) {
        if (th == null) {
            return "";
        }
        // Walks the whole cause chain, so an exception caused by an UnknownHostException, at any
        // depth, also yields an empty string instead of a trace.
        for (Throwable th2 = th; th2 != null; th2 = th2.getCause()) {
            if (th2 instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }
}

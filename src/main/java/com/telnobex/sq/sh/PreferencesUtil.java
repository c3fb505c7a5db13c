/*
 * Opens the private SharedPreferences file SQ_ASK on the first call, keeps it in a static field,
 * and returns the same instance on every later call, whatever context is passed.
 */
package com.telnobex.sq.sh;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {

        if (prefs == null) {
            synchronized (PreferencesUtil.class) {
                prefs = context.getSharedPreferences("SQ_ASK", context.MODE_PRIVATE);
            }
        }

        return prefs;
    }
}

/*
 * Keeps a static count that goes up in each onStart and down in each onStop of every activity, fed
 * by the callbacks LSApplication registers. The other lifecycle callbacks leave it unchanged.
 */
package com.telnobex.mart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities; count above 0 means the app is in the foreground.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * When one activity opens another, the new one starts before the old one stops. The count goes
     * 1, 2, 1 and never passes through 0 during the switch.
     */
    public static int count;

    @Override
    public void onActivityStarted(Activity activity) {
        count++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

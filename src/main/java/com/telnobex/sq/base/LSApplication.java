package com.telnobex.sq.base;

import android.app.Application;
import android.content.Context;

import com.telnobex.mart.ActivityTracker;

/**
 * The app's Application: gives code without a screen the app context, and counts the started
 * activities in ActivityTracker.
 */
public class LSApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}

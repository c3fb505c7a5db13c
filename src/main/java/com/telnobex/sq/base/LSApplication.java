package com.telnobex.sq.base;

import android.app.Application;
import android.content.Context;

import com.telnobex.mart.ActivityTracker;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;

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
        // The storage root under which the scanner keeps its temp pictures and the goods detail its screenshots.
        AppConstants.lastToken = FileUtils.getStorageRootPath();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}

package com.telnobex.sq.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message keeps no screen
 * alive; once the screen is gone its messages are dropped.
 */
public class WeakHandler extends Handler {
    private final WeakReference<Handler.Callback> callbackRef;

    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}

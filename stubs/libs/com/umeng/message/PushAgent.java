// Stand-in for Umeng push's PushAgent: no push service here; it keeps the app's message service, to which the
// vendor receivers (MeizuPushReceiver) hand the messages they are given.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** The app's message service, or null before the app has set one. */
    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return serviceClass;
    }
}

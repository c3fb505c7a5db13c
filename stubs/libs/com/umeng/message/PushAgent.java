// Stand-in for Umeng push's PushAgent: no push service here, so no messages arrive.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /** No push messages arrive here, so no service is ever started with one. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
    }
}

// Stand-in for Umeng's Meizu push receiver: a broadcast it receives is handed to onMessage, which starts the app's
// message service (PushAgent) with the message's "body"; registration needs Meizu's service, which isn't here.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;

public class MeizuPushReceiver extends BroadcastReceiver {

    public MeizuPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
        Class<? extends UmengMessageService> service = PushAgent.getInstance(context).getPushIntentServiceClass();
        if (service != null && intent.hasExtra("body")) {
            context.startService(new Intent(context, service).putExtra("body", intent.getStringExtra("body")));
        }
    }

    public void onMessage(Context context, String message, String platformExtra) {
    }

    public void onRegister(Context context, String pushId) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }
}

/*
 * Receives Meizu push callbacks; for each one it lets the base receiver handle it first and then
 * logs what arrived.
 */
package com.telnobex.sq.sh.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

    @Override
    public void onMessage(Context context, String s, String s1) {
        super.onMessage(context, s, s1);
        Log.e("MeizuPushReceiver", "onMessage "+s+" "+s1);
    }

    /**
     * The intent form logs only the "body" extra, after the base class has handled the intent.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        Log.e("MeizuPushReceiver", " msg "+intent.getStringExtra("body"));
    }

    public MeizuTestReceiver() {
        super();
        Log.e("MeizuPushReceiver"," MeizuTestReceiver ");
    }

    /**
     * Logs the string passed in on registration, after the base receiver has handled it.
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);

        Log.e("MeizuPushReceiver", " s "+s);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        Log.e("MeizuPushReceiver", " registerStatus "+registerStatus);
    }
}

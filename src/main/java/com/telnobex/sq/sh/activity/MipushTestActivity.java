/*
 * Handles a tapped push notification by parsing the JSON "body" extra into a UMessage and turning
 * its "custom" extra into a routing Bundle. It then relaunches the app with that Bundle under
 * "data" and finishes. Custom type "6" instead turns analytics off and opens LoginOutActivity with
 * the message text. Whether HomeActivity or the launcher activity opens depends on the foreground
 * package and on HomeActivity.instance.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String TAG = "MiPushTestActivity";
    /**
     * Starts empty, so a missing body, bad JSON or an absent "custom" key matches no branch and
     * adds no routing Bundle.
     */
    private String customType = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These flags let the activity show over the lock screen, dismiss the keyguard and wake
        // the display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.e(TAG, "OnMessage:"+body);
        UMessage msg = null;
        // A null body or invalid JSON leaves msg null; the exception is only printed, and routing
        // goes on with the current customType.
        try {
            if (body != null) {
                msg = new UMessage(new JSONObject(body));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> customInfo = msg != null ? msg.extra : null;
        if (customInfo != null) {
            // A missing key is stored as "" so the equals checks below never see null.
            customType = customInfo.get("custom") != null ? customInfo.get("custom") : "";
        }

        // Types "1", "7" and "8" share one route; for example, custom "7" yields data {message:
        // "message", url: "1"}.
        if (customType.equals("1") || customType.equals("7") || customType.equals("8")) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "message");
            bundle.putString("url", "1");
            intent.putExtra("data", bundle);
        } else if (customType.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "message");
            bundle.putString("url", "2");
            intent.putExtra("data", bundle);
        } else if (customType.equals("3")) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "notify");
            intent.putExtra("data", bundle);
        } else if (customType.equals("4")) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "sale");
            // goodId and goodName are copied as found and may be null if the push lacks them.
            bundle.putString("goodId", customInfo.get("goodId"));
            bundle.putString("goodName", customInfo.get("goodName"));
            intent.putExtra("data", bundle);
        } else if(customType.equals("6")){
            // Returns before the launch intent is built, so this type never reaches HomeActivity.
            // FLAG_ACTIVITY_NEW_TASK is set because the intent is built from the application
            // context.
            AppConstants.analyticsEnabled = false;
            Intent intent1 = new Intent(getApplicationContext(), LoginOutActivity.class);
            intent1.putExtra("text", msg.text);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            finish();
            return;
        }

        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copies the Bundle set above, or any "data" the incoming intent already carried, and
        // otherwise null.
        launchIntent.putExtra("data", intent.getBundleExtra("data"));

        // HomeActivity is used only while it has a live instance and either another package is in
        // front or routing data exists. Otherwise the launcher activity opens as ACTION_MAIN.
        if (!getPackageName().equals(SysUtils.getTopPackageName((Context) this)) && HomeActivity.instance != null) {
            launchIntent.setClass(this,HomeActivity.class);
        }else if(launchIntent.getBundleExtra("data") != null && HomeActivity.instance != null){
            launchIntent.setClass(this,HomeActivity.class);
        } else {
            launchIntent.setAction(Intent.ACTION_MAIN);
        }

        // Tells the relaunched screen that Activity_Independent_Pw was on top when the
        // notification was tapped.
        if(SysUtils.getTopClassName((Context) this).equals(Activity_Independent_Pw.class.getName())) {
            launchIntent.putExtra("Activity_Independent_Pw", true);
        }

        startActivity(launchIntent);
        // Closing this activity keeps it off the back stack once the target is started.
        finish();
    }
}

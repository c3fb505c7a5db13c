/*
 * Handles push messages from the Umeng SDK. It parses the JSON body and takes the message type
 * from the "custom" extra, or from the message's custom field when there are no extras. The type
 * is mapped to a "data" bundle that tells the app which screen to open. Type 6 is a forced logout
 * for the current session, started on the main thread, while every other type posts a refresh
 * event. Each shown notification uses the type number both as its id and as the PendingIntent
 * request code, and the activity it opens depends on which app and activity are on top.
 */
package com.telnobex.sq.sh.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.telnobex.mart.ActivityTracker;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JAPushIntentService extends UmengMessageService {
    private static final String TAG = JAPushIntentService.class.getName();
    /**
     * Set only from messages that carry extras, and compared with the session token for type 6
     * messages.
     */
    private String accessToken = "";
    /**
     * Bound to the main looper, so the logout activity is started from the main thread whatever
     * thread delivers the message.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e("OnMessage ", " " + message);
            Map<String, String> extras = msg.extra;
            Intent openIntent = new Intent();
            String messageType;
            if (extras != null) {
                messageType = extras.get("custom");
                this.accessToken = extras.get("accessToken");
            } else {
                messageType = msg.custom;
            }
            String desc = msg.text;
            if (!"6".equals(messageType))//离线,不需要通知订阅者
                EventBus.getDefault().post(new RefreshEvent2(1, "1"));
            String bundleKey = "data";
            // Types 1, 7 and 8 share one bundle. A type not listed here still gets a notification,
            // but with no data bundle, so the opened activity finds no "message" value.
            if ("1".equals(messageType) || "7".equals(messageType) || "8".equals(messageType)) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("message", "message");
                bundle1.putString("url", "1");
                openIntent.putExtra(bundleKey, bundle1);
            } else if ("2".equals(messageType)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("message", "message");
                bundle2.putString("url", "2");
                openIntent.putExtra(bundleKey, bundle2);
            } else if ("3".equals(messageType)) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("message", "notify");
                openIntent.putExtra(bundleKey, bundle3);
            } else if ("4".equals(messageType)) {
                Bundle bundle4 = new Bundle();
                bundle4.putString("message", "sale");
                // Type 4 copies the goods id and name from the extras into the bundle.
                bundle4.putString("goodId", extras.get("goodId"));
                bundle4.putString("goodName", extras.get("goodName"));
                openIntent.putExtra(bundleKey, bundle4);
            } else if ("6".equals(messageType)) {
                // Analytics is switched off for every type 6 message before the token check, so
                // this happens even when the message targets another session.
                AppConstants.analyticsEnabled = false;
                if (accessToken != null && (accessToken.equals(AppConstants.sessionToken))) {//是当前用户
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("message", "offline");
                    openIntent.putExtra(bundleKey, bundle6);
                } else {
                    Log.e("messageType = 6", "CRLF");
                    return;
                }
                logoutOnMainThread(desc);
                // When count is above zero the logout screen is shown and no notification is
                // posted; otherwise the notification carries the offline bundle.
                if (ActivityTracker.count > 0) {//前段进程
                    return;
                }
            }
            // Any exception, including a type that does not parse as an int for the notification
            // id, is logged by the catch below and skips both the notification and the click
            // tracking.
            showNotification(context, msg, openIntent, messageType);
            UTrack.getInstance(this.getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * builder_id is the message type and must parse as an int; it becomes the notification id, so
     * a new message of the same type replaces the earlier notification.
     */
    public void showNotification(Context context, UMessage msg, Intent intent, String builder_id) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "SQ_PUSH_CHANNEL";
            // Removes the channel with the older id before the current one is created.
            notificationManager.deleteNotificationChannel("JASQ");
            CharSequence channelGroupName = "推送消息";
            CharSequence channelName = "DemoApp";
            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("SQ_PUSH_CHANNEL_GROUP", channelGroupName));
            // Once a channel exists, Android keeps the importance, sound and vibration it was
            // first created with; changes here apply only to a new install or a new channel id.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setGroup("SQ_PUSH_CHANNEL_GROUP");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription("演示应用推送消息");
            channel.setLockscreenVisibility(0x01);
            // The second setSound replaces the first, so the channel uses the default notification
            // sound.
            channel.setSound(null, null);
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 600});
            channel.setBypassDnd(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channelId);
            builder.setVisibility(1);
            builder.setNumber(3);
        } else {
            // Below Android O there are no channels, so the priority is set on the builder itself.
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(2);
        }
        builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setColor(Color.parseColor("#41b5ea")).setDefaults(-1).setAutoCancel(true);
        builder.setContentIntent(createContentIntent(context, intent, builder_id));
        int notificationId = Integer.valueOf(builder_id);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * The request code equals the notification id, giving one PendingIntent per type;
     * FLAG_UPDATE_CURRENT replaces its extras with the newest message's bundle.
     */
    private PendingIntent createContentIntent(Context context, Intent intent, String builder_id) {
        int notificationId = Integer.valueOf(builder_id);
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        appIntent.putExtra("data", intent.getBundleExtra("data"));
        // When this app is on top or no HomeActivity instance exists, an offline bundle opens
        // LoginActivity and other bundles open HomeActivity if it exists, or else stay on the
        // launcher activity. When Activity_Independent_Pw is on top, HomeActivity with a flag
        // overrides that choice.
        if (context.getPackageName().equals(SysUtils.getTopPackageName(context)) || HomeActivity.instance == null) {
            Bundle bundle = appIntent.getBundleExtra("data");// 获取Bundle对象
            if (bundle != null) {
                if ("offline".equals(bundle.getString("message"))) {
                    appIntent.setClass(context, LoginActivity.class);
                } else {
                    if (HomeActivity.instance != null)
                        appIntent.setClass(context, HomeActivity.class);
                }
                if (SysUtils.getTopClassName(context).equals(Activity_Independent_Pw.class.getName())) {
                    appIntent.setClass(context, HomeActivity.class);
                    appIntent.putExtra("Activity_Independent_Pw", true);
                }
            }
        } else {
            // If the app is not on top and HomeActivity exists, the tap always opens HomeActivity.
            appIntent.setClass(this, HomeActivity.class);
            if (SysUtils.getTopClassName(context).equals(Activity_Independent_Pw.class.getName())) {
                appIntent.putExtra("Activity_Independent_Pw", true);
            }
        }
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from a notification outside any activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(context, notificationId, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void logoutOnMainThread(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                openLoginOutActivity(text);
            }
        });
    }

    private void openLoginOutActivity(final String text) {
        Intent intent = new Intent(getApplicationContext(), LoginOutActivity.class);
        intent.putExtra("text", text);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

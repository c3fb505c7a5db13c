/*
 * Full-screen popup offering an app update, with text taken from the version Data passed in.
 * Confirming cancels any download held in HomeActivity.instance.downloadTask, posts a progress
 * notification and starts a DownloadTask whose messages reach downloadHandler, which updates that
 * notification, installs the downloaded file on success and removes the notification a second
 * later. Cancelling stores the current time in shared preferences. In forced mode the cancel
 * button is hidden and the close area gets no listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.download.DownloadTask;

import java.io.File;

public class UpdateWin extends PopupWindow {
    @BindView(R.id.center_line)
    View center_line;
    @BindView(R.id.update_sure)
    Button update_sure;
    @BindView(R.id.update_cancel)
    Button update_cancel;
    @BindView(R.id.close_update)
    RelativeLayout close_update;
    @BindView(R.id.update_txtv)
    TextView update_txtv;

    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Initial progress for showNotification; nothing here changes it from 0.
     */
    int progress = 0;
    boolean forceUpdate = false;
    /**
     * Last notification built, replaced on every progress message.
     */
    Notification notification = null;

    private Context context;
    private LayoutInflater layoutInflater;
    private Data updateData;
    private String downloadUrl;

    public UpdateWin(Context context, Data data) {
        this(context, data, false);
    }

    public UpdateWin(Context context, Data data, boolean forceUpdate) {
        // The context must be an Activity; the cast throws otherwise.
        layoutInflater = ((Activity) context).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.update_win,null);
        setContentView(view);

        this.context = context;
        this.updateData = data;

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Width and height are set to the display's pixel size, so the popup covers the whole
        // screen.
        setWidth(metrics.widthPixels);
        setHeight(metrics.heightPixels);

        // forceUpdate and updateData are set before setupView because bindButtons and the text
        // setter read them.
        this.forceUpdate = forceUpdate;

        setBackgroundDrawable(new BitmapDrawable());

        setupView(view);
    }

    /**
     * Only replaces the data used by a later download; the text on screen was set once in
     * setupView and is not refreshed.
     */
    public void setData(Data data){
        this.updateData =data;
    }

    private void setupView(View view) {
        bindButtons(view);
        update_txtv.setText(updateData.getContent());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void bindButtons(View v){
        ButterKnife.bind(this, v);
        // Forced mode leaves the popup unfocusable and not dismissible by an outside touch, with
        // only the confirm button visible.
        if (forceUpdate) {
            center_line.setVisibility(View.GONE);
            update_cancel.setVisibility(View.GONE);
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
            center_line.setVisibility(View.VISIBLE);
            update_cancel.setVisibility(View.VISIBLE);
            close_update.setOnClickListener(view -> onCloseClick(view));
        }
        // The cancel listener is attached in both modes, although in forced mode its button is
        // hidden.
        update_cancel.setOnClickListener(view -> onCancelClick(view));
        update_sure.setOnClickListener(view -> onSureClick(view));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        // commit writes the timestamp synchronously before the popup closes.
        context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putLong("ShowUpdate",System.currentTimeMillis()).commit();
        dismiss();
    }

    private void onSureClick(View view) {
        startDownload();
        dismiss();
    }

    private void startDownload() {

        // Only one download is kept: a task still held by HomeActivity is cancelled before the new
        // one replaces it.
        if(HomeActivity.instance.downloadTask != null) HomeActivity.instance.downloadTask.cancel(true);

        // The notification is created before the task starts, so downloadHandler finds the builder
        // and manager set.
        showNotification(context);
        String fileName = AppConstants.appName;
        String[] urlSplit = updateData.getDownloadUrl().split("/");
        if (urlSplit.length > 0) {
            fileName =  urlSplit[urlSplit.length - 1];
        }
        // A non-empty rapidlyUrl is downloaded instead, but the file name still comes from
        // getDownloadUrl.
        if(!TextUtils.isEmpty(updateData.getRapidlyUrl())) downloadUrl = updateData.getRapidlyUrl();
        else downloadUrl = updateData.getDownloadUrl();
        HomeActivity.instance.downloadTask = new DownloadTask(downloadHandler);
        HomeActivity.instance.downloadTask.execute(downloadUrl , updateData.getCreateTime(), fileName);
    }

    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive before showNotification has run are ignored.
            if(notificationManager != null && notificationBuilder != null){
                // arg1 of -1 marks failure and is tested first, so it wins over any progress value
                // in what.
                if (msg.arg1 == -1){
                    notificationBuilder.setContentText("下载失败！请重试");
                    notificationBuilder.setAutoCancel(true);
                    FileUtils.deleteFile(FileUtils.getStoragePath(AppConstants.appName) + File.separator + "Application");
                    // Every update uses tag "update" and id 1001, so each one replaces the
                    // previous notification instead of adding another.
                    notificationManager.notify("update",1001,notificationBuilder.build());
                }else if (msg.what >= 100 && msg.obj != null) {
                    SysUtils.installApk(context, new File(msg.obj+ ""));
                    notificationBuilder. setProgress(100, 100, false);
                    notificationBuilder. setContentText("下载成功！");
                    try{
                        HomeActivity.instance.downloadTask = null;
                    }catch (Exception e){
                    }
                    notificationManager.notify("update",1001,notificationBuilder.build());
                    postDelayed(() -> cancelNotification(),1000L);
                } else {
                    // Any other message is a progress step, with what read as a value out of 100.
                    notificationBuilder. setProgress(100, msg.what, false);
                    notificationBuilder. setAutoCancel(false);
                    notificationBuilder. setDefaults(Notification.DEFAULT_LIGHTS);
                    notification = notificationBuilder.build();
                    notificationManager.notify("update",1001,notification);
                }
            }
        }

        private void cancelNotification(){
            notificationManager.cancel("update",1001);
        }
    };

    public void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);

        notificationBuilder
                .setContentTitle("示例助手")
                .setContentText("下载中...")
                .setTicker("开始下载")
                .setProgress(100, progress, false)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true);
        setupChannel(notificationManager,notificationBuilder);
        notification = notificationBuilder.build();
        // This flag is set on this first notification only; later updates are rebuilt from the
        // builder without it.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify("update",1001, notification);
    }

    public void setupChannel(NotificationManager notificationManager,NotificationCompat.Builder notificationBuilder){
        // On Android 8 and later the channel is deleted and recreated on each call so its settings
        // take effect: high importance, no sound, no vibration, lights on. Older versions use the
        // builder without a channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notificationManager.deleteNotificationChannel("JA_Channel_1001");
            String channelId = "JA_Channel_1001";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "示例助手",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, channel.getAudioAttributes());
            channel.enableVibration(false);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }
    }
}

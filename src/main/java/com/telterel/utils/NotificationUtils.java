/*
 * Posts a system notification whose tap opens a caller-supplied Intent. On Android 8.0 and later
 * it uses the channel-based Notification.Builder, and below that NotificationCompat.Builder. Both
 * paths share one lazily fetched NotificationManager, and the newer path uses the fixed channel
 * id. On that path the channel is created before the notification is built, because a notification
 * posted to a channel that does not exist is not shown.
 */
package com.telterel.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.rentato.qianbaobusiness.R;

/**
 * 通知类
 */
public class NotificationUtils extends ContextWrapper{
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    /**
     * Cached by getManager on first use and null until then.
     */
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        super(context);
    }

    //API26新增 适配8.0以上发送通知
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // IMPORTANCE_HIGH lets the notification make sound and appear as a heads-up. Creating a
        // channel whose id already exists does not add a second one, so this can run before every
        // send.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    //API26新增 适配8.0以上发送通知
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title) {
        // DEFAULT_ALL turns on the default sound, vibration and lights, and auto-cancel removes
        // the notification once it is tapped.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(System.currentTimeMillis())
                .setDefaults(android.app.Notification.DEFAULT_ALL)
                .setAutoCancel(true);
    }

    //API26 以下兼容发送通知
    public NotificationCompat.Builder getNotification_25(String title) {
        // Built without a channel id, for the pre-8.0 path where channels do not exist.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(System.currentTimeMillis())
                .setDefaults(android.app.Notification.DEFAULT_ALL)
                .setAutoCancel(true);
    }

    /**
     * 发送通知
     * @param title 通知标题
     * @param style 通知ID，同时用作PendingIntent的请求码
     */
    public void sendNotification(String title, int style, Intent intent){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){

            createNotificationChannel();
            Notification.Builder builder = getChannelNotification(title);

            // style serves as both request code and notification id. FLAG_CANCEL_CURRENT drops an
            // earlier PendingIntent with the same code and matching Intent so new extras take
            // effect. notify with the same id replaces the earlier notification and does not add
            // another.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), style, intent,PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();

            getManager().notify(style, notification);

        }else {
            NotificationCompat.Builder builder = getNotification_25(title);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), style, intent,PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            getManager().notify(style, notification);
        }
    }


}

/*
 * Posts a pushed news item as a notification whose tap opens NewsShowScreen with ref notification
 * and the item's JSON as data. It can also cancel every notification the app has posted.
 */
package com.zallario.obcips.fbUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zallario.obcips.R;
import com.zallario.obcips.activities.NewsShowScreen;

/**
 * Shows a pushed news item as a notification whose tap opens NewsShowScreen with it, and clears
 * the app's notifications.
 */
public class NotificationUtils {
    Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String data) {
        Intent intent = new Intent(mContext, NewsShowScreen.class)
                .putExtra("ref", "notification")
                .putExtra("data", data);
        // NEW_TASK lets the start work from a non-activity context such as the application context
        // the service passes; CLEAR_TOP drops activities above an existing NewsShowScreen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, and the latest data overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again does not duplicate it, so this runs on every
            // message without piling up channels.
            notificationManager.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 100 makes each new item replace the previous notification instead of
        // stacking.
        notificationManager.notify(100, new NotificationCompat.Builder(mContext, "news")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}

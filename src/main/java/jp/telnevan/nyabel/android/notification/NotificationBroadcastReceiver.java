/*
 * Turns alarm broadcasts into a status-bar notification that opens MainActivity. onReceive reads
 * the key set by AlarmScheduler, and showNotification picks the message for that key, builds the
 * notification and posts it. Every notification is posted with id 0, so a new one replaces any
 * still showing.
 */
package jp.telnevan.nyabel.android.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.NyabelApplication;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Key 1000 gives the morning text, 2000 the evening text, and any other key the full-recovery
     * text.
     */
    private static String messageFor(int key) {
        String message = "チャレンジ回数が全回復したにゃ！";

        switch (key) {
            case 1000:
                message = "おはようにゃ！にゃんこたちもお目覚めにゃ！";
                break;

            case 2000:
                message = "1日お疲れ様でしたにゃ！塔の様子をみにいくにゃ！";
                break;

            default:
                break;
        }
        return message;
    }

    @SuppressLint("NewApi")
    public static void showNotification(Context context, int key) {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as a notification tap.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the key as request code gives each key its own pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(NyabelApplication.instance, key,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(NyabelApplication.instance.getResources(),
                R.drawable.ic_launcher);

        Notification.Builder builder = new Notification.Builder(NyabelApplication.instance);
        builder.setContentTitle(NyabelApplication.instance.getString(R.string.app_name));
        builder.setContentText(messageFor(key));
        builder.setLargeIcon(largeIcon);
        // The notification is removed once tapped.
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        builder.setContentIntent(contentIntent);
        builder.setTicker(messageFor(key));
        builder.setSmallIcon(R.drawable.ic_launcher);

        NotificationManager notificationManager = (NotificationManager) NyabelApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification.Builder.build() exists only from API 16; older devices fall back to
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(0, builder.build());
        } else {
            notificationManager.notify(0, builder.getNotification());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, which falls to the recovery message.
        int key = intent.getIntExtra("broadcast_key", 0);
        showNotification(context, key);
    }

}

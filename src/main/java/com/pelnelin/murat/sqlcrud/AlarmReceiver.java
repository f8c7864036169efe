/*
 * Turns a scheduled broadcast into one of six fixed meal-reminder notifications. onReceive reads
 * the integer extra "NotificationID" and picks the matching title, text and ticker. It passes them
 * to createnotification, which builds a notification that opens Gun28 and posts it under that same
 * id. On Android 8 and later the alert settings come from a channel that is created on every call;
 * on older systems they are set on the notification itself.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Both fields are overwritten on every broadcast and carry nothing from one call to the next.
     */
    NotificationCompat.Builder mBuilder;
    int NotifId;

    public void createnotification(Context context, String title, String message, String ticker, Class<?> cls, int id){
        Intent i = new Intent(context, cls);
        // Request code 0 is used for every meal, so all six notifications share one PendingIntent
        // that opens cls.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        final long[] vibrate = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        final String channelId = "default";

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26+ sound, lights and vibration are taken from the channel, not the builder.
        // Re-creating the existing "default" channel updates only its name and description, here
        // the latest title and message, and keeps the sound and vibration it was first created
        // with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance1 = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title, importance1);
            notificationChannel.setDescription(message);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(notificationSound, null);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(vibrate);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);

            mBuilder = new NotificationCompat.Builder(context, channelId);

            mBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(title)
                    .setTicker(ticker)
                    .setContentText(message)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
        }else{

            // Older systems have no channels, so sound, a five-step one-second vibration and blue
            // lights are set on the notification itself.
            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(title)
                    .setTicker(ticker)
                    .setContentText(message)
                    .setContentIntent(pi)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                    .setWhen(System.currentTimeMillis())
                    .setLights(Color.BLUE,3000,3000);
        }

        // Posting with the meal id replaces a still-visible notification for the same meal instead
        // of adding a second one.
        notificationManager.notify(id, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle intent_extras = intent.getExtras();
        // A missing bundle and a missing key both give 0, but only the bundle check below decides
        // whether anything is posted at all.
        NotifId = (intent_extras!=null)? intent_extras.getInt("NotificationID", 0):0;
        if (intent_extras != null) {
            // The checks run in order from 0 to 5, and each match resets NotifId to 0, a value no
            // later check tests, so a broadcast posts at most one notification and an id outside
            // 0..5 posts none. For example, id 3 fails checks 0 to 2 and posts the "2. Ara Öğün"
            // reminder; checks 4 and 5 then see 0.
            if (NotifId == 0) {

                createnotification( context, "Kahvaltı Zamanı", "Güzel bir başlngıç için kahvaltı şart", "Günaydın", Gun28.class, 0);
                NotifId = 0;
            }

            if (NotifId == 1) {

                createnotification( context, "1. Ara Öğün", "Bir şeyler atıştırmaya ne dersin?", "Merhaba", Gun28.class, 1);
                NotifId = 0;
            }

            if (NotifId == 2) {

                createnotification( context, "Öğle Yemeği", "Yemek vakti, afiyet olsun!", "Merhaba", Gun28.class, 2);
                NotifId = 0;
            }
            if (NotifId == 3) {

                createnotification( context, "2. Ara Öğün", "Metobolizmayı yavaşlatmadan bir şeyler atıştıralım", "Merhaba", Gun28.class, 3);
                NotifId = 0;
            }
            if (NotifId == 4) {

                createnotification( context, "Akşam Yemeği", "Yemek vakti, afiyet olsun!", "İyi akşamlar", Gun28.class, 4);
                NotifId = 0;
            }
            if (NotifId == 5) {

                createnotification( context, "3. Ara Öğün", "Günün sonunda son atıştırma", "Merhaba", Gun28.class, 5);
                NotifId = 0;
            }

        }
    }
}

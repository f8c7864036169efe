/*
 * Turns each incoming FCM message into a system notification that opens Gun28 when tapped.
 * onMessageReceived reads the "title" and "message" keys of the data payload and passes them to
 * sendMyNotification. That method puts them into the launch intent as extras, wraps the intent in
 * a PendingIntent, makes sure the "default" channel exists and posts the notification. Every
 * notification uses ID 0, so a newer message replaces the one still showing instead of stacking.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Only the data map is read; if a key is absent, the value passed on is null.
        String title = message.getData().get("title");
        String body = message.getData().get("message");
        sendMyNotification(title, body);

    }

    private void sendMyNotification(String title, String message) {

        int flag;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent,
        // so the notification opens with the newest title and message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        //On click of notification it redirect to this Activity
        Intent intent = new Intent(this, Gun28.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("msg", message);
        intent.putExtra("title", title);

        // With request code 0 and the same target, each notification reuses one PendingIntent.
        // putExtra returns the same intent, so "fromnotification" is set on it before it is
        // wrapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent.putExtra("fromnotification", true), flag);

        // The device's default notification sound; from API 26 the channel's settings decide the
        // sound instead.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alert)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 (API 26) a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so calling this on every message only refreshes its name.
            notificationManager.createNotificationChannel(new NotificationChannel("default", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }


    /**
     * Writes one string to the default shared preferences; apply returns before the write reaches
     * disk.
     */
    public static void putPref(String key, String value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}

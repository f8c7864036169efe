/*
 * Restores the daily reminder alarms after the device restarts, since AlarmManager loses all
 * alarms on reboot. On the boot broadcast it reads six preference flags, "statusswitch1" to
 * "statusswitch6", and calls alarmkur for each switch that reads 1. alarmkur works out the next
 * 08:30, 10:30, 12:30, 15:30, 18:30 or 21:30 and sets a daily repeating alarm that broadcasts to
 * AlarmReceiver with the slot index.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Other actions are ignored. A switch that was never saved also counts as on, because
        // getPref returns 1 when the key is missing.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) ) {
        // Re-schedule every daily reminder that is switched on
        if (getPref("statusswitch1",context)==1){alarmkur(context, 0);}
        if (getPref("statusswitch2",context)==1){alarmkur(context, 1);}
        if (getPref("statusswitch3",context)==1){alarmkur(context, 2);}
        if (getPref("statusswitch4",context)==1){alarmkur(context, 3);}
        if (getPref("statusswitch5",context)==1){alarmkur(context, 4);}
        if (getPref("statusswitch6",context)==1){alarmkur(context, 5);}

        }
    }


    /**
     * id must be 0 to 5, since it indexes both time arrays. It is also the request code, so each
     * slot gets its own PendingIntent, and scheduling the same id again replaces that slot's
     * earlier alarm.
     */
    public void alarmkur(Context context,int id) {
        int flag=0;
        // From Android 12 a PendingIntent must declare whether it is mutable, and FLAG_IMMUTABLE
        // meets that requirement.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            flag=PendingIntent.FLAG_IMMUTABLE;
        }else{
            flag=PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Alarm times in minutes of the day (08:30, 10:30, ...) and their hours
        long[] mealminutes={510,630,750,930,1110,1290};
        int[] zaman={8,10,12,15,18,21};

        Calendar currentTime = new GregorianCalendar();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        long nowminutes = hour * 60 + min;
        calendar.setTimeInMillis(System.currentTimeMillis());

        // At 09:00, nowminutes is 540. For id 0 (510) the test fails, so the alarm is set for
        // 08:30 tomorrow; for id 1 (630) it is set for 10:30 today. A time exactly equal to the
        // slot also goes to tomorrow.
        if ((nowminutes) < (mealminutes[id])) {
            calendar.set(Calendar.DAY_OF_YEAR, currentTime.get(Calendar.DAY_OF_YEAR));
            calendar.set(Calendar.HOUR_OF_DAY,zaman[id]);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);

        } else {

            calendar.set(Calendar.DAY_OF_YEAR, currentTime.get(Calendar.DAY_OF_YEAR) + 1);
            calendar.set(Calendar.HOUR_OF_DAY,zaman[id]);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);


        }

        Intent myIntent = new Intent(context, AlarmReceiver.class);
        // The extra tells AlarmReceiver which of the six reminders fired, as the index 0 to 5.
        myIntent.putExtra("NotificationID",id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, myIntent,flag);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time, and the alarm then repeats every 24
        // hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    // Shared preferences - get
    public static int getPref(String pref, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The default of 1 makes a switch that was never stored count as enabled.
        return prefs.getInt(pref, 1);
    }
}

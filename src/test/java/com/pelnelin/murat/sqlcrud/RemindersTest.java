/*
 * Robolectric tests of the meal reminders: six daily repeating alarms set when the plan is first
 * opened, the Bildirimler switches and hours dialog that cancel and reschedule them, the
 * notification AlarmReceiver posts, and rescheduling after boot. Alarms are read back through
 * Robolectric's ShadowAlarmManager and keyed by the NotificationID extra of each pending intent.
 * Each meal index 0 to 5 thus maps to an HH:mm string that is compared with DEFAULT_TIMES or an
 * edited copy of it.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends HostSupport {

    /**
     * Meal index to reminder time, with the same indexes the NotificationID extra carries.
     */
    static final Map<Integer, String> DEFAULT_TIMES =
            Map.of(0, "08:30", 1, "10:30", 2, "12:30", 3, "15:30", 4, "18:30", 5, "21:30");

    static ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    /** The hour and minute of each scheduled alarm, by the meal index its intent carries. */
    static Map<Integer, String> alarmTimes() {
        Map<Integer, String> times = new HashMap<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Each scheduled alarm must repeat daily, or the calling test fails here.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // An alarm at 12:30 local time whose intent carries NotificationID 2 becomes entry 2 →
            // "12:30"; a missing extra lands under -1, and of two alarms with one index only the
            // later one read is kept.
            times.put(intent.getIntExtra("NotificationID", -1),
                    String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        return times;
    }

    static Bildirimler openSettings() throws Exception {
        // Reaching settings needs a created diet, day 1 opened and the settings item chosen from
        // that day's menu.
        Diyetgostergun day = DayPlanTest.openDay(createDiet(), 1);
        DayPlanTest.menu(day, R.id.action_ayarlar);
        return next(day, Bildirimler.class);
    }

    @Test
    public void firstStartOfThePlanSetsTheSixRemindersOnce() throws Exception {
        Bildirimler b = openSettings();
        assertEquals(DEFAULT_TIMES, alarmTimes());
        // alarmkurgün holds today's day of year once the alarms have been set.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), intPref("alarmkurgün"));
        ((Switch) b.findViewById(R.id.switch3)).setChecked(false);
        // Opening the plan again after lunch was switched off leaves five alarms, so the cancelled
        // one is not restored on the same day.
        next(launch(), Gun28.class);
        assertEquals(5, alarms().getScheduledAlarms().size());
        assertNull(alarmTimes().get(2));
    }

    @Test
    public void switchesScheduleAndCancelAtTheMealsTime() throws Exception {
        Bildirimler b = openSettings();
        Switch lunch = b.findViewById(R.id.switch3);
        lunch.setChecked(false);
        // Switching off shows the toast, stores 0 for that switch and removes meal 2's alarm;
        // switching it back on restores 12:30.
        assertEquals("Bildirim İptal Edildi", ShadowToast.getTextOfLatestToast());
        assertEquals(0, intPref("statusswitch3"));
        assertNull(alarmTimes().get(2));

        lunch.setChecked(true);
        assertEquals(1, intPref("statusswitch3"));
        assertEquals(DEFAULT_TIMES, alarmTimes());
        assertEquals("12:30", ((TextView) b.findViewById(R.id.textViewo)).getText().toString());
    }

    @Test
    public void savedHoursRescheduleOnlyFullyPickedMeals() throws Exception {
        Bildirimler b = openSettings();
        b.findViewById(R.id.buttonsethours).performClick();
        // Idling runs the pending fragment transaction, so the dialog can then be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) b.getSupportFragmentManager().findFragmentByTag("Saat Ayarları")).getDialog();
        ((Spinner) dialog.findViewById(R.id.spinner2)).setSelection(7);   // 07
        ((Spinner) dialog.findViewById(R.id.spinner3)).setSelection(4);   // 45
        ((Spinner) dialog.findViewById(R.id.spinner6)).setSelection(13);  // 13
        ((Spinner) dialog.findViewById(R.id.spinner7)).setSelection(2);   // 15
        ((Spinner) dialog.findViewById(R.id.spinner4)).setSelection(9);   // 09, minute left at "-"
        dialog.findViewById(R.id.button).performClick();

        assertEquals(Map.of(0, "07:45", 1, "10:30", 2, "13:15", 3, "15:30", 4, "18:30", 5, "21:30"), alarmTimes());
        assertEquals("07:45", ((TextView) b.findViewById(R.id.textViewk)).getText().toString());
        assertEquals("13:15", ((TextView) b.findViewById(R.id.textViewo)).getText().toString());
        assertEquals("10:30", ((TextView) b.findViewById(R.id.textViewa1)).getText().toString());
        assertEquals("07", pref("sabahs"));

        Switch snack = b.findViewById(R.id.switch2);
        snack.setChecked(false);
        // Toggling the snack switch off and on reschedules it from its stored time, still 10:30,
        // not from the half-picked 09.
        snack.setChecked(true);
        assertEquals("10:30", alarmTimes().get(1));
    }

    @Test
    public void alarmPostsThatMealsNotificationOpeningThePlan() throws Exception {
        // The broadcast imitates the alarm for meal 4; the receiver must post exactly one
        // notification, with id 4, whose tap target is Gun28.
        Intent alarm = new Intent(app(), AlarmReceiver.class).putExtra("NotificationID", 4);
        app().sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(4);
        assertEquals("Akşam Yemeği", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Yemek vakti, afiyet olsun!", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Gun28.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void bootReschedulesEverySwitchedOnReminder() {
        // A boot at about 03:00, with every meal still to come today, days after the plan began.
        TimeZone zone = TimeZone.getDefault();
        // The offset puts local time near 03:00: at 10:xx UTC, (27 - 10) % 24 = 17, which wraps to
        // UTC-7; at 01:xx UTC it is 2, giving UTC+2. Offsets stay within -11 to +12.
        int shift = (27 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(shift > 12 ? shift - 24 : shift)));
        try {
            // The alarm day is set three days back so the plan counts as started earlier, and meal
            // 3's switch is off, so its alarm must be absent.
            Bildirimler.putPref("alarmkurgün", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 3, app());
            Bildirimler.putPref("statusswitch4", 0, app());
            app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            Map<Integer, String> times = alarmTimes();
            assertEquals(Map.of(0, "08:30", 1, "10:30", 2, "12:30", 4, "18:30", 5, "21:30"), times);
            assertNull(times.get(3));
            // With every meal still ahead at about 03:00, each alarm must fall within the next 24
            // hours.
            for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
                assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
                assertTrue(alarm.getTriggerAtMs() < System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
            }
        } finally {
            // The default zone is shared by the whole process, so it is put back for the tests
            // that follow.
            TimeZone.setDefault(zone);
        }
    }
}

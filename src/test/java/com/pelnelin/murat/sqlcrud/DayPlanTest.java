/*
 * Robolectric tests of the 28-day plan and a day's screen: tapping a day, the meals and the note
 * popup, marking a day done, entering weights, the weight graph and restarting the plan. The
 * static helpers here are also used by other test classes to open a day by number, read a TextView
 * and fire a toolbar item. They depend on HostSupport for launching activities, preferences and
 * database counts.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DayPlanTest extends HostSupport {

    /**
     * Looks up the id named button<day> at run time, so day 17 means R.id.button17, then builds
     * the Diyetgostergun that the tap started.
     */
    static Diyetgostergun openDay(Gun28 gun, int day) {
        gun.findViewById(gun.getResources().getIdentifier("button" + day, "id", gun.getPackageName())).performClick();
        return next(gun, Diyetgostergun.class);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fires the item through the toolbar's own menu, as a tap on it would.
     */
    static void menu(android.app.Activity a, int item) {
        ((Toolbar) a.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(item, 0);
    }

    /** Enters a weight and a date in the weight dialog and presses OK. */
    static Dialog enterWeight(Diyetgostergun day, String kilo, int year, int month, int dayOfMonth) {
        // Finds the weight dialog by the tag the day screen shows it under, so the dialog must
        // already be on show.
        Dialog dialog = ((DialogFragment) day.getSupportFragmentManager().findFragmentByTag("Saat Ayarları")).getDialog();
        ((EditText) dialog.findViewById(R.id.textkilo)).setText(kilo);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, dayOfMonth);
        dialog.findViewById(R.id.button).performClick();
        return dialog;
    }

    @Test
    public void tappingADayOpensItsRow() throws Exception {
        Gun28 gun = createDiet();
        gun.findViewById(R.id.button17).performClick();
        // The tap must start Diyetgostergun with buttonno 17 and store diyetquery as the diet key
        // followed by -17.
        Intent intent = shadowOf(gun).getNextStartedActivity();
        assertEquals(Diyetgostergun.class.getName(), intent.getComponent().getClassName());
        assertEquals(17, intent.getIntExtra("buttonno", 0));
        assertEquals("Eng-1-1-1-E-17", pref("diyetquery"));
    }

    @Test
    public void dayShowsItsMealsImageAndNote() throws Exception {
        Diyetgostergun day = openDay(createDiet(), 1);
        assertEquals("Day 1", text(day, R.id.textView7));
        assertEquals("Breakfast", text(day, R.id.khvlt));
        assertEquals("Oat porridge with milk", text(day, R.id.Khvlticerik));
        assertEquals("10 almonds", text(day, R.id.ao1icerik));
        assertEquals("Tuna salad", text(day, R.id.oglymgicerik));
        assertEquals("Rice cake with cheese", text(day, R.id.ao2icerik));
        assertEquals("Grilled salmon, vegetables", text(day, R.id.aksmymgicerik));
        assertEquals("1 cup kefir", text(day, R.id.ao3icerik));
        assertEquals("!!!", text(day, R.id.textViewyıldız));
        // The image loads asynchronously, so the test advances the looper in 300 ms steps until
        // the ImageView has a drawable.
        waitFor(() -> {
            idleFor(300);
            return ((ImageView) day.findViewById(R.id.imageView)).getDrawable() != null;
        });

        // Tapping the note marker must open a popup holding the full note, and its close view must
        // dismiss it.
        day.findViewById(R.id.textViewyıldız).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Drink at least 2 litres of water today.",
                ((TextView) popup.getContentView().findViewById(R.id.tv)).getText().toString());
        popup.getContentView().findViewById(R.id.kapat).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void dayWithoutNoteOrRow() throws Exception {
        Gun28 gun = createDiet();
        Diyetgostergun plain = openDay(gun, 2);
        // Day 2 has no note, so the marker is empty and tapping it must open no popup.
        assertEquals("", text(plain, R.id.textViewyıldız));
        plain.findViewById(R.id.textViewyıldız).performClick();
        assertEquals(null, shadowOf(app()).getLatestPopupWindow());

        // An unknown diet key stored as diyetnofinal is picked up by the next plan screen, because
        // Gun28 falls back to it. The day then finds no row, so it must show the database error
        // toast and empty texts while the fixed meal labels stay.
        MainengActivity.putPref("diyetnofinal", "K-9-X-X-X", app());
        Diyetgostergun missing = openDay(next(launch(), Gun28.class), 4);
        assertEquals("Veritabanı hatası, lütfen uygulamayı silip tekrar yükleyin", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(missing, R.id.textView7));
        assertEquals("", text(missing, R.id.Khvlticerik));
        assertEquals("Breakfast", text(missing, R.id.khvlt));
    }

    @Test
    public void markingDoneLogsTheWeight() throws Exception {
        Diyetgostergun day = openDay(createDiet(), 6);
        // Marking day 6 done must store gunok6 = 1, hide the button and show the tebrik toast.
        // Idling the looper then runs the pending work so the weight dialog can be found.
        day.findViewById(R.id.buttonok).performClick();
        assertEquals(1, intPref("gunok6"));
        assertEquals(View.GONE, day.findViewById(R.id.buttonok).getVisibility());
        assertEquals(day.getString(R.string.tebrik), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // An empty weight leaves the same dialog on show with the lutfen toast. The next call
        // fills that same dialog with 82.5 and closes it.
        Dialog dialog = enterWeight(day, "", 2026, 0, 5);
        assertEquals(day.getString(R.string.lutfen), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enterWeight(day, "82.5", 2026, 0, 5);
        assertFalse(dialog.isShowing());
        // Month index 0, day 5 must be stored as a zero-padded date string, and the weight as the
        // text typed.
        assertEquals(1, count("SELECT COUNT(*) FROM kiloveri WHERE kilo = ? AND tarih = ?", "82.5", "2026-01-05"));

        // The done flag outlives the activity: after a fresh launch, day 6's button stays hidden.
        Diyetgostergun again = openDay(next(launch(), Gun28.class), 6);
        assertEquals(View.GONE, again.findViewById(R.id.buttonok).getVisibility());
    }

    @Test
    public void graphPlotsWeightsInDateOrderOnePerDate() throws Exception {
        Gun28 gun = createDiet();
        // Days 2 to 4 each get a weight: 80 and 81 share day 10 of the month, and 83 is on day 3.
        String[][] weights = {{"80", "10"}, {"83", "3"}, {"81", "10"}};
        Diyetgostergun day = null;
        for (int i = 0; i < weights.length; i++) {
            day = openDay(gun, i + 2);
            day.findViewById(R.id.buttonok).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            enterWeight(day, weights[i][0], 2026, 1, Integer.parseInt(weights[i][1]));
        }

        menu(day, R.id.action_Graph);
        graph g = next(day, graph.class);
        LineDataSet set = ((LineChart) g.findViewById(R.id.graph)).getData().getDataSetByIndex(0);
        // The graph must show two points, not three: 83 from the earlier date comes first, then
        // 81, which must have replaced 80 on the shared date.
        assertEquals(2, set.getEntryCount());
        assertEquals(83f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(81f, set.getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void restartClearsProgressWeightsAndRestartsThePlan() throws Exception {
        Gun28 gun = createDiet();
        Diyetgostergun day = openDay(gun, 3);
        day.findViewById(R.id.buttonok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        enterWeight(day, "80", 2026, 2, 1);
        AlarmManager am = app().getSystemService(AlarmManager.class);
        // Reminder 2 is cancelled first, so the count below shows that restarting schedules all
        // six reminders again, not just the ones still set.
        am.cancel(PendingIntent.getBroadcast(app(), 2, new Intent(app(), AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));

        menu(day, R.id.action_restart);
        // Confirms the restart dialog.
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, intPref("gunok3"));
        assertEquals(0, count("SELECT COUNT(*) FROM kiloveri"));
        ShadowAlarmManager alarms = shadowOf(am);
        // After the restart there must be six alarms, and the first one fires at minute 30 of its
        // hour.
        assertEquals(6, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        assertEquals(30, at.get(Calendar.MINUTE));
        // Restart must finish both the day and the plan screen, and it must start a new plan
        // screen.
        assertTrue(day.isFinishing());
        assertTrue(gun.isFinishing());
        assertNotNull(next(day, Gun28.class));
    }
}

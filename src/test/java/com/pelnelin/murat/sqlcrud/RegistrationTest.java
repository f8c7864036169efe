/*
 * Robolectric tests that drive MainengActivity through registration and diet creation, checking
 * what reaches the server's recorded registrations, the stored preferences, the program3 table and
 * the activity started next. Helpers inherited from HostSupport launch the screen, fill and submit
 * the form, wait for background work and query the database, so each test is a user flow followed
 * by assertions. Later tests build on a registered state: the diet button is visible once the form
 * is locked, and Gun28 is expected only after the plan rows exist.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends HostSupport {

    @Test
    public void registrationIsSentAndLocksTheForm() throws Exception {
        MainengActivity a = launch();
        register(a, "ann@example.com", "180", "90", "25", 3);

        // The newest entry in server.registrations is the one just sent; the second to fourth
        // register arguments travel under the keys desg, salary and yaş.
        Map<String, String> sent = server.registrations.get(server.registrations.size() - 1);
        assertEquals("ann@example.com", sent.get("name"));
        assertEquals("180", sent.get("desg"));
        assertEquals("90", sent.get("salary"));
        // Plan index 3, the last register argument, is sent as its label rather than as a number.
        assertEquals("English Diet", sent.get("bölge"));
        assertEquals("25", sent.get("yaş"));
        assertEquals("Registration completed", ShadowToast.getTextOfLatestToast());
        // For this plan the expected key has no season suffix, and the diet tests below rely on
        // exactly "Eng-1-1-1-E".
        assertEquals("Eng-1-1-1-E", pref("diyetnofinal"));
        assertEquals("ann@example.com", pref("mail"));
        assertFalse(a.findViewById(R.id.name).isEnabled());
        assertFalse(a.findViewById(R.id.radioButtonk).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.buttonAdd).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonDiyetolustur).getVisibility());
    }

    @Test
    public void dietKeyFollowsWeightAgeGenderPlanAndMonth() throws Exception {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Months 1–3 and 11–12 give K, 7–10 give Y, and 4–6 give IB; in May, for example, month is
        // 5 and each expected key ends in IB.
        String season = month <= 3 || month >= 11 ? "K" : month >= 7 ? "Y" : "IB";
        register(launch(), "bo@example.com", "180", "90", "25", 1);
        assertEquals("K-2-E-M-" + season, pref("diyetnofinal"));
        register(launch(), "cy@example.com", "180", "120", "40", 2);
        assertEquals("B-3-E-E-" + season, pref("diyetnofinal"));
        register(launch(), "di@example.com", "180", "60", "12", 2);
        assertEquals("KA-1-1-1-" + season, pref("diyetnofinal"));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        MainengActivity a = launch();
        int sent = server.registrations.size();
        ((EditText) a.findViewById(R.id.name)).setText("ann@example.com");
        a.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please fill out all required information", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.name)).setText("not-an-email");
        ((EditText) a.findViewById(R.id.editTextDesg)).setText("180");
        ((EditText) a.findViewById(R.id.editTextSalary)).setText("90");
        ((EditText) a.findViewById(R.id.editTextYas)).setText("25");
        a.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please fill out all required information", ShadowToast.getTextOfLatestToast());

        ((android.widget.Spinner) a.findViewById(R.id.spinner)).setSelection(3);
        a.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please enter a valid email address!", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.name)).setText("ann@example.com");
        ((EditText) a.findViewById(R.id.editTextDesg)).setText(".");
        // Even with a valid address and a radio button chosen, a lone "." in the second field is
        // reported as missing information.
        a.findViewById(R.id.radioButtone).performClick();
        a.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please fill out all required information", ShadowToast.getTextOfLatestToast());
        // No dialog appeared and the registration count is unchanged, so none of the four clicks
        // sent anything.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(sent, server.registrations.size());
    }

    @Test
    public void noServerReplyLeavesTheFormOpen() throws Exception {
        MainengActivity a = launch();
        serverDown(() -> {
            submit(a, "ann@example.com", "180", "90", "25", 3);
            // The failure toast is polled for rather than checked at once, and the add button must
            // still be enabled afterwards.
            waitFor(() -> "Please check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(a.findViewById(R.id.buttonAdd).isEnabled());
        });
    }

    @Test
    public void createDietFetchesThePlanShowsTheAdAndOpensIt() throws Exception {
        Gun28 gun = createDiet();
        // Twenty-eight distinct keys with the Eng-1-1-1-E- prefix and 28 rows in all means one row
        // per day.
        assertEquals(28, count("SELECT COUNT(DISTINCT diyetnoson) FROM program3 WHERE diyetnoson LIKE ?", "Eng-1-1-1-E-%"));
        assertEquals(28, count("SELECT COUNT(*) FROM program3"));
        assertEquals(1, count("SELECT COUNT(*) FROM program3 WHERE diyetnoson = ? AND oglymg = ?",
                "Eng-1-1-1-E-5", "Chickpea salad"));
        assertEquals("Eng-1-1-1-E", gun.getIntent().getStringExtra("diyetno1"));
        // Creating the diet also records that the plan was started and a start time above zero.
        assertTrue(app().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("activity_executed", false));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getLong("baslangic", 0) > 0);
    }

    @Test
    public void planOpensWhenTheAdFailsToLoad() throws Exception {
        MainengActivity a = launch();
        register(a, "ann@example.com", "180", "90", "25", 3);
        // With no active network the ad cannot load, yet the plan rows must still be written and
        // Gun28 opened after 3000 ms of idling.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.buttonDiyetolustur).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM program3") > 0);
        idleFor(3000);
        assertEquals("Eng-1-1-1-E", next(a, Gun28.class).getIntent().getStringExtra("diyetno1"));
    }

    @Test
    public void registrationIsKeptWhenTheAppStartsAgain() throws Exception {
        ActivityController<MainengActivity> first = Robolectric.buildActivity(MainengActivity.class).setup();
        register(first.get(), "ann@example.com", "180", "90", "25", 3);
        // The first activity is destroyed and the app reset, so only persisted state can keep the
        // form locked on the next launch.
        first.pause().stop().destroy();
        freshApp();

        MainengActivity a = launch();
        assertEquals(View.GONE, a.findViewById(R.id.buttonAdd).getVisibility());
        assertFalse(a.findViewById(R.id.name).isEnabled());
        a.findViewById(R.id.buttonDiyetolustur).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM program3 WHERE diyetnoson = ?", "Eng-1-1-1-E-1") > 0);
    }

    @Test
    public void nearIdealWeightGetsNoDiet() throws Exception {
        MainengActivity a = launch();
        // A weight of 75 with 180 is expected to meet the near-ideal check: a toast, no activity
        // started and an empty program3 table.
        register(a, "ann@example.com", "180", "75", "25", 3);
        a.findViewById(R.id.buttonDiyetolustur).performClick();
        Thread.sleep(200);
        idleFor(3000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your weight seems to be approximately same"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, count("SELECT COUNT(*) FROM program3"));
    }

    @Test
    public void relaunchOpensThePlanAndKeepsProgress() throws Exception {
        Gun28 gun = createDiet();
        gun.findViewById(R.id.button1).performClick();
        Diyetgostergun day = next(gun, Diyetgostergun.class);
        day.findViewById(R.id.buttonok).performClick();
        assertEquals(1, intPref("gunok1"));

        MainengActivity again = launch();
        // Launching again once a plan exists finishes this screen and starts Gun28, and the day-1
        // progress value survives it.
        assertTrue(again.isFinishing());
        assertEquals(1, intPref("gunok1"));
        Gun28 plan = next(again, Gun28.class);
        // Button3 in the plan selects day 3, stored as the day key Eng-1-1-1-E-3.
        plan.findViewById(R.id.button3).performClick();
        assertEquals("Eng-1-1-1-E-3", pref("diyetquery"));
    }
}

/*
 * Base class for the Robolectric tests. One StubServer, created once per JVM and kept in a static
 * field, answers the app's plain-http traffic because http.proxyHost and http.proxyPort point the
 * connection at it. serverDown swaps in a server that answers 503 for one body and points the
 * proxy back afterwards. Before each test the app's static singletons are reset by reflection and
 * Picasso's provider is registered. The remaining helpers drive the flow from launch through
 * registration and diet creation to the plan screen, and read preferences and table counts for the
 * assertions.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The host's part for the tests and the start: the stub server behind the JVM's proxy settings,
 * Picasso's provider, and a fresh start of the app's static state for each test.
 */
public abstract class HostSupport {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server outlives each test class; only the proxy properties are set again on each
        // class start, and serverDown relies on that to restore them.
        if (server == null) {
            server = new StubServer(0, Path.of("stubs/server/diets.tsv"));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    interface Body {
        void run() throws Exception;
    }

    /** Runs the body while the server answers every request with 503 (Service Unavailable). */
    static void serverDown(Body body) throws Exception {
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            // A length of -1 sends no body, so RequestHandler sees a non-200 status and returns
            // "".
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
        try {
            body.run();
        } finally {
            down.stop(0);
            startServer();
        }
    }

    @Before
    public void freshApp() throws Exception {
        // Resets the veritabani singleton and MainengActivity's dataLoaded and diyetno, so state
        // left by one test cannot reach the next.
        setStatic(veritabani.class, "sInstance", null);
        setStatic(MainengActivity.class, "dataLoaded", 0);
        setStatic(MainengActivity.class, "diyetno", null);
        // Registers Picasso's provider under this authority so that Picasso can initialise inside
        // the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelnelin.murat.sqlcrud.com.squareup.picasso");
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting background threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds in all, idling the main looper each
        // round so results posted from background threads are delivered. It then asserts, failing
        // with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainengActivity launch() {
        // Starts from the launcher intent, the one a tap on the app icon would send.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (MainengActivity) Robolectric.buildActivity(MainengActivity.class, intent).setup().get();
    }

    /** Builds the activity that the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Each call takes the next intent off the shadow's queue, so a second call for the same
        // start gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts a person sees on the screen: labels, buttons, and the hints of empty fields. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint, so the hint is the text counted.
            CharSequence shown = text.getText().length() == 0 ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString(key, null);
    }

    static int intPref(String key) {
        // -1 marks a missing key, as distinct from the 0 that a restart writes.
        return PreferenceManager.getDefaultSharedPreferences(app()).getInt(key, -1);
    }

    static int count(String sql, String... args) {
        try (Cursor c = veritabani.getInstance(app()).getReadableDatabase().rawQuery(sql, args)) {
            // Meant for single-value queries such as COUNT(*): returns the first column of the
            // first row.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the registration form and answers Yes; returns once the server's reply is in. */
    static void register(MainengActivity a, String email, String height, String weight, String age, int plan)
            throws InterruptedException {
        // The count taken before submitting lets the wait spot the new registration. The wait also
        // requires the add button to be disabled.
        int before = server.registrations.size();
        submit(a, email, height, weight, age, plan);
        waitFor(() -> server.registrations.size() > before && !a.findViewById(R.id.buttonAdd).isEnabled());
    }

    static void submit(MainengActivity a, String email, String height, String weight, String age, int plan) {
        ((EditText) a.findViewById(R.id.name)).setText(email);
        ((EditText) a.findViewById(R.id.editTextDesg)).setText(height);
        ((EditText) a.findViewById(R.id.editTextSalary)).setText(weight);
        ((EditText) a.findViewById(R.id.editTextYas)).setText(age);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(plan);
        a.findViewById(R.id.radioButtone).performClick();
        a.findViewById(R.id.buttonAdd).performClick();
        // Answers Yes on the confirmation dialog that add opens.
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Registration and the double click on Create Diet, up to the plan screen (Gun28). */
    static Gun28 createDiet() throws InterruptedException {
        MainengActivity a = launch();
        register(a, "ann@example.com", "180", "90", "25", 3);
        // Create Diet is pressed twice, with a wait between the presses until program3 has rows.
        // After the second press the looper is advanced before the plan screen is built.
        a.findViewById(R.id.buttonDiyetolustur).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM program3") > 0);
        a.findViewById(R.id.buttonDiyetolustur).performClick();
        // The short real sleep lets background threads run before the looper is advanced by 3000
        // ms.
        Thread.sleep(200);
        idleFor(3000);
        return next(a, Gun28.class);
    }
}

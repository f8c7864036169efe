/*
 * Robolectric tests of the Firebase token and messaging services and of the feedback screen. A new
 * token must be stored, posted to the server and sent again with a later registration. A push must
 * become a notification that opens the plan. Feedback must reach the server together with the
 * registered email, and a send to a server answering 503 must still end in the feedbckmsg toast.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushAndFeedbackTest extends HostSupport {

    static String newToken() throws InterruptedException {
        int before = server.tokens.size();
        // onNewToken is called directly on a service built by Robolectric. The helper returns the
        // last token the server recorded, not the argument, so the tests compare against what was
        // actually sent.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onNewToken("from-host");
        waitFor(() -> server.tokens.size() > before);
        return server.tokens.get(server.tokens.size() - 1);
    }

    @Test
    public void newTokenIsStoredSentAndLaterSentWithRegistration() throws Exception {
        String token = newToken();
        assertFalse(token.isEmpty());
        assertEquals(token, pref("token"));

        // A later registration must send that same token as fcm_token.
        register(launch(), "ann@example.com", "180", "90", "25", 3);
        assertEquals(token, server.registrations.get(server.registrations.size() - 1).get("fcm_token"));
    }

    @Test
    public void pushMessageBecomesANotificationOpeningThePlan() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Two messages are posted, and notification id 0 must hold the second, so each message
        // replaces the previous one under the same id.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Week 1", "message", "Your plan starts today")));
        service.onMessageReceived(new RemoteMessage(Map.of("title", "New week", "message", "Your week 2 starts today")));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("New week", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your week 2 starts today", n.extras.getString(Notification.EXTRA_TEXT));
        // The channel named by the notification must have been created.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // Tapping the notification must open Gun28, with the title passed as an extra.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Gun28.class.getName(), opens.getComponent().getClassName());
        assertEquals("New week", opens.getStringExtra("title"));
    }

    @Test
    public void feedbackGoesToTheServerWithTheRegisteredEmail() throws Exception {
        String token = newToken();
        Diyetgostergun day = DayPlanTest.openDay(createDiet(), 1);
        DayPlanTest.menu(day, R.id.action_GeriBildirim);
        GeriBildirim feedback = next(day, GeriBildirim.class);
        EditText email = feedback.findViewById(R.id.editTextemail);
        // The email field must be filled in from the registration and disabled.
        assertEquals("ann@example.com", email.getText().toString());
        assertFalse(email.isEnabled());

        ((EditText) feedback.findViewById(R.id.editTextisim)).setText("Ann");
        ((EditText) feedback.findViewById(R.id.editTextmesaj)).setText("Great plan");
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(5);
        int before = server.feedback.size();
        feedback.findViewById(R.id.buttongönder).performClick();
        waitFor(() -> "Your feedback has been received".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> sent = server.feedback.get(before);
        assertEquals("Ann", sent.get("isim"));
        assertEquals("ann@example.com", sent.get("email"));
        assertEquals("Great plan", sent.get("mesaj"));
        // The rating is sent as the float's string form, so 5 stars arrive as 5.0.
        assertEquals("5.0", sent.get("rating"));
        // The token from newToken must be sent along with the feedback.
        assertEquals(token, sent.get("fcm_token"));
    }

    @Test
    public void feedbackWithoutServerReplyThanksTheUser() throws Exception {
        // The screen is built directly, without registering first. With every request answered
        // 503, the send must still end in the feedbckmsg toast.
        GeriBildirim feedback = Robolectric.buildActivity(GeriBildirim.class).setup().get();
        serverDown(() -> {
            feedback.findViewById(R.id.buttongönder).performClick();
            waitFor(() -> feedback.getString(R.string.feedbckmsg).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}

/*
 * Robolectric tests of the session loading that runs at start-up. signIn() marks the preferences
 * as signed in with a given token, and building SplashScreenActivity then loads the user, the
 * services for their post code and main, waiting through Backend.await for the replies. The tests
 * also check how a failing reply is reported, with a dialog when there is a screen and a toast
 * otherwise, and what the application stores from the professionals reply.
 */
package com.branebex.pamper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.branebex.pamper.Backend;
import com.branebex.pamper.R;
import com.branebex.pamper.backend.PamperServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final PamperApplication app = (PamperApplication) RuntimeEnvironment.getApplication();

    /**
     * Writes the signed-in flag and the token under keys read from string resources, and returns
     * the preferences so the test can read back what splash stores.
     */
    private SharedPreferences signIn(String token) {
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.prefs_filename), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(app.getString(R.string.pref_user_logged_in), true)
                .putString(app.getString(R.string.auth_token), token).commit();
        return prefs;
    }

    @Test
    public void splashLoadsTheUserThenTheirServicesThenOpensMain() throws Exception {
        // With the server account's post code 10001, splash stores the profile and then loads the
        // services for that post code before opening main.
        SharedPreferences prefs = signIn(PamperServer.createUser("2125550141", "Ana", "Lee", "10001"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals("Ana", prefs.getString(app.getString(R.string.pref_first_name), null));
        // The stored phone number is formatted: "2125550141" becomes "(212) 555-0141".
        assertEquals("(212) 555-0141", prefs.getString(app.getString(R.string.pref_mobile_number_formatted), null));
        assertEquals("New York", prefs.getString(app.getString(R.string.pref_city), null));
        assertEquals("10001", prefs.getString(app.getString(R.string.pref_post_code_user), null));
        // 10001 is served massage, which 94103 is not
        assertEquals(1, app.servicesResponse.getJSONObject("response").getJSONObject("Services")
                .getJSONArray("massage").length());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Splash finishes itself after starting main.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failuresShowTheServersErrorElseTheDefault() throws Exception {
        // The server rejects this token with "Please sign in again.", which shows as a dialog
        // while main still opens.
        signIn("stale-token");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please sign in again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The main screen opens all the same
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // No activity here: a Toast, and the default message for a reply without "error"
        new AppConfigResponseHandler(app).a(500, new JSONObject());
        assertEquals(app.getString(R.string.default_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void professionalsReplyLandsInUpcomingAppointments() throws Exception {
        // No screen is built in this test; the application's own start-up fills
        // upcomingAppointments and sets professionalsTimestamp to a positive value.
        Backend.await(() -> app.upcomingAppointments != null);
        assertEquals("Ana", app.upcomingAppointments.getJSONArray("response").getJSONObject(0).getString("first_name"));
        assertTrue(app.professionalsTimestamp > 0);
    }
}

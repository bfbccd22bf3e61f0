/*
 * Robolectric tests for the sign-in path: splash, landing, the phone number screen, the code
 * screen and the new-user profile screen, each step fed the intent the step before it started.
 * Helpers build a screen, type and click, then read the screen it asks for through started(),
 * which waits on Backend.await before taking the intent. PamperServer both creates accounts and
 * reveals the code last sent to a number, so the tests can sign in without a real text message.
 * State moves through the "pamper_prefs" preferences and the application's servicesResponse.
 */
package com.branebex.pamper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.view.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, landing, phone number, code, new account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class SignInTest {
    static PamperApplication app() {
        return (PamperApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the preferences by the literal name "pamper_prefs".
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("pamper_prefs", Context.MODE_PRIVATE);
    }

    @Before
    public void start() {
        Backend.start();
    }

    /** The next screen the activity asked for, once it has. */
    static Intent started(Activity activity) {
        // peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity
        // then removes it, so a second call looks at the next start.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names, so only the target screen is checked, not the intent's extras or
        // flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static String dialogText() {
        // Gives null while no dialog has been shown yet, so the awaited equals checks stay false
        // until one appears.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String newNumber() {
        // Adds a 7-digit part to "415" to make a 10-digit number. For example, a nanoTime ending
        // in 12345678 gives 12345678 % 9000000 = 3345678, then 1000000 + 3345678 = 4345678, so
        // "4154345678". The clock makes a fresh number per call likely, so the server sees a new
        // user.
        return "415" + (1000000 + System.nanoTime() % 9000000);
    }

    /** Requests a code for the number on the phone screen; returns the code screen it opens. */
    static SignInActivity2 codeScreen(String digits) {
        SignInActivity1 phone = Robolectric.buildActivity(SignInActivity1.class).setup().get();
        ((EditText) phone.findViewById(R.id.etMobileNumber)).setText(digits);
        phone.findViewById(R.id.btnSendCode).performClick();
        // The code screen is built from the intent the phone screen started, so it gets that
        // screen's extras, such as mobileNumber.
        return Robolectric.buildActivity(SignInActivity2.class, started(phone)).setup().get();
    }

    static Intent enterCode(SignInActivity2 screen, String code) {
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        screen.findViewById(R.id.btnSubmitCode).performClick();
        // Returns the intent the code screen starts after the submit, to be checked or to build
        // the next screen from.
        return started(screen);
    }

    @Test
    public void splashOpensLandingFirstThenMainForAPostCodeOrASession() {
        // With no post code and no session in the preferences, splash goes to landing.
        assertOpens(LandingScreenActivity.class, started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));

        // A post code that is not served still opens main, with a toast naming it.
        prefs().edit().putString("pref_post_code_user", "99999").commit();
        assertOpens(MainActivity.class, started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
        assertEquals("Sorry, Pamper does not serve 99999 yet.", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("pref_post_code_user", "94103").commit();
        assertOpens(MainActivity.class, started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
        // A served post code makes splash load the services for it before main opens.
        assertTrue(app().servicesResponse.toString().contains("NAIL-MANI"));

        // A known account's session makes splash copy the server's profile into the preferences,
        // which replaces the earlier 94103 with the account's 10001.
        String token = PamperServer.createUser(newNumber(), "Ann", "Lee", "10001");
        prefs().edit().putBoolean("pref_user_logged_in", true).putString("auth_token", token).commit();
        assertOpens(MainActivity.class, started(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
        assertEquals("Ann", prefs().getString("pref_first_name", ""));
        assertEquals("10001", prefs().getString("pref_post_code_user", ""));
    }

    @Test
    public void landingOpensBrowseAndSignIn() {
        LandingScreenActivity landing = Robolectric.buildActivity(LandingScreenActivity.class).setup().get();
        landing.findViewById(R.id.btnBrowse).performClick();
        // Landing's buttons are checked right after each click, with no wait for a reply.
        assertOpens(ChangeAddressActivity.class, shadowOf(landing).getNextStartedActivity());
        landing.findViewById(R.id.btnSignupLogin).performClick();
        assertOpens(SignInActivity1.class, shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void phoneNumberIsCheckedThenGetsACode() {
        SignInActivity1 phone = Robolectric.buildActivity(SignInActivity1.class).setup().get();
        EditText field = phone.findViewById(R.id.etMobileNumber);
        // Six digits is too short: the send button stays disabled, and pressing Go on the keyboard
        // shows the invalid-number dialog instead.
        field.setText("415555");
        assertFalse(phone.findViewById(R.id.btnSendCode).isEnabled());
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(phone.getString(R.string.enter_valid_phone_number), dialogText());

        // Ten digits pass the local check, so the request is sent; the server refuses this number,
        // and the button is enabled again after the refusal.
        field.setText("1234567890");
        phone.findViewById(R.id.btnSendCode).performClick();
        Backend.await(() -> "We can't text that number.".equals(dialogText()));
        assertTrue(phone.findViewById(R.id.btnSendCode).isEnabled());

        String digits = newNumber();
        field.setText("");
        field.setText(digits);
        // The field formats the digits as typed, for example "4154345678" shown as "(415)
        // 434-5678".
        assertEquals("(415) " + digits.substring(3, 6) + "-" + digits.substring(6), field.getText().toString());
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent next = started(phone);
        assertOpens(SignInActivity2.class, next);
        // The code screen is handed the formatted text, not the raw digits.
        assertEquals(field.getText().toString(), next.getStringExtra("mobileNumber"));
    }

    @Test
    public void rightCodeSignsInNewUserToProfileAndKnownUserToMain() throws Exception {
        String digits = newNumber();
        SignInActivity2 screen = codeScreen(digits);
        String code = PamperServer.lastCode(digits);
        ((EditText) screen.findViewById(R.id.etCode)).setText(code.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.btnSubmitCode).performClick();
        Backend.await(() -> "That code is not right. Please try again.".equals(dialogText()));

        // The right code for a number with no account signs in and opens the profile screen for
        // the new user.
        assertOpens(SignInActivity3.class, enterCode(screen, code));
        assertTrue(prefs().getBoolean("pref_user_logged_in", false));
        // The new session token is 36 characters long.
        assertEquals(36, prefs().getString("auth_token", "").length());

        String known = newNumber();
        // This number already has an account, and the seeded address is local only. After signing
        // in, main opens, the preferences take the server's name "Bea", and the server's account
        // holds the local address "1 Market St".
        PamperServer.createUser(known, "Bea", "Kim", "10001");
        prefs().edit().putString("pref_address_1", "1 Market St").putString("pref_city", "San Francisco")
                .putString("pref_state", "CA").putString("pref_post_code_address", "94103").commit();
        screen = codeScreen(known);
        assertOpens(MainActivity.class, enterCode(screen, PamperServer.lastCode(known)));
        assertEquals("Bea", prefs().getString("pref_first_name", ""));
        assertEquals("1 Market St", PamperServer.user(prefs().getString("auth_token", "")).getJSONObject("address").getString("address1"));
    }

    @Test
    public void newUserSavesNameAndAddress() throws Exception {
        // The DeviceGeocoder shadow named in @Config looks up this last known GPS location, which
        // the profile screen turns into the Baker, NV 99999 address awaited below.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, DeviceGeocoder.at(2));
        String digits = newNumber();
        SignInActivity2 screen = codeScreen(digits);
        SignInActivity3 profile = Robolectric.buildActivity(SignInActivity3.class,
                enterCode(screen, PamperServer.lastCode(digits))).setup().get();
        AutoCompleteTextView address = profile.findViewById(R.id.actvAddressDialog);
        View save = profile.findViewById(R.id.btnSave);
        Backend.await(() -> address.getText().toString().equals("1 Desert Rd Baker, NV 99999 USA "));
        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Cy");
        ((EditText) profile.findViewById(R.id.etLastName)).setText("Dow");
        // 99999 is not served, so the save is refused with a dialog and the button comes back
        // enabled.
        save.performClick();
        Backend.await(() -> "Sorry, Pamper does not serve 99999 yet.".equals(dialogText()));
        assertTrue(save.isEnabled());

        // Touching the address field disables save until a suggestion is picked from the list.
        address.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(save.isEnabled());
        address.setText("1 Main");
        // Suggestions arrive after a reply. The item listener is called for row 0 with null views,
        // which the listener here does without.
        Backend.await(() -> address.getAdapter().getCount() > 0);
        address.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("1 Main St, Springfield, IL 62701, USA ", address.getText().toString());
        assertTrue(save.isEnabled());
        // Each picked suggestion sets its own text; both texts asserted here end in a space.
        address.setText("350 5th");
        Backend.await(() -> address.getAdapter().getCount() > 0);
        address.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("350 5th Ave New York, NY 10001 USA ", address.getText().toString());
        // Saving with the 10001 address opens main, stores name, post code and street on the
        // server, stores the profile in the preferences and loads the services for 10001.
        save.performClick();
        assertOpens(MainActivity.class, started(profile));
        JSONObject account = PamperServer.user(prefs().getString("auth_token", ""));
        assertEquals("Cy", account.getJSONObject("user").getString("first_name"));
        assertEquals("10001", account.getJSONObject("user").getString("post_code"));
        assertEquals("350 5th Ave", account.getJSONObject("address").getString("address1"));
        assertEquals("Dow", prefs().getString("pref_last_name", ""));
        assertEquals("NY", prefs().getString("pref_state", ""));
        assertTrue(app().servicesResponse.toString().contains("MASS-SWE"));
    }
}

/*
 * Robolectric tests for the settings screens, the account editor, logout, the in-app web pages,
 * promotions and the gift card, run against a backend that each test starts first. Most tests seed
 * the shared preferences file with signedIn(), build one screen with buildActivity(...).setup(),
 * click its views and check the screen it asks for through MainScreenTest.opened. Replies from the
 * backend arrive later, so checks on them go through Backend.await with a condition, while
 * PamperServer.user(token) reads the server's copy of the account. The preferences are the state
 * that the test, the screens and the server replies all share.
 */
package com.branebex.pamper;

import static com.branebex.pamper.MainScreenTest.opened;
import static com.branebex.pamper.MainScreenTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.view.*;
import com.parse.ParsePush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, account, logout, web pages, promotions and the gift card. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before every test, so each screen built afterwards finds the backend already started.
     */
    @Before
    public void start() {
        Backend.start();
    }

    /**
     * Opens the private preferences file whose name is the R.string.prefs_filename resource; the
     * tests both seed and check state through this one file.
     */
    static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getString(R.string.prefs_filename), Context.MODE_PRIVATE);
    }

    /** The prefs as the session loader leaves them for a signed-in user. */
    static void signedIn() {
        // The name, phone and address written below are exactly what the settings and account
        // tests assert, for example "Ada" and "Byron" shown as "Ada Byron". commit() writes
        // synchronously, so a screen built right after reads these values.
        signIn("94103");
        prefs().edit().putString("pref_first_name", "Ada").putString("pref_last_name", "Byron")
                .putString("pref_mobile_number_formatted", "(415) 555-0123").putString("pref_address_1", "1 Main St")
                .putString("pref_city", "San Francisco").putString("pref_state", "CA")
                .putString("pref_post_code_address", "94103").commit();
    }

    /**
     * A cast to TextView also covers EditText, which extends it, so the account test reads its
     * edit fields with this too.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicking android.R.id.home on the shadow menu is pressing the toolbar's Up arrow; the check
     * then expects the parent screen to have been asked for.
     */
    static void up(Activity screen, Class<?> parent) {
        shadowOf(screen).clickMenuItem(android.R.id.home);
        opened(screen, parent);
    }

    @Test
    public void settingsShowTheUserAndOpenEachEntry() {
        signedIn();
        SettingsMainActivity screen = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        assertEquals("Ada Byron", text(screen, R.id.tvSettingsName));
        assertEquals("(415) 555-0123", text(screen, R.id.tvSettingsPhone));
        // The address is built from the seeded parts: "1 Main St", then a new line, then city,
        // state and post code as "San Francisco, CA 94103".
        assertEquals("1 Main St\nSan Francisco, CA 94103", text(screen, R.id.tvSettingsAddress));

        screen.findViewById(R.id.tvSettingsAccount).performClick();
        opened(screen, SettingsAccountActivity.class);
        screen.findViewById(R.id.tvSettingsChangeAddress).performClick();
        // Change address is told which screen opened it through the "keyParentScreen" extra.
        assertEquals("Main Settings", opened(screen, ChangeAddressActivity.class).getStringExtra("keyParentScreen"));
        // pages and urls are parallel: the view at index i must open a web page whose url ends
        // with urls[i]. Only the suffix is checked, so the host is free to change.
        int[] pages = {R.id.tvSettingsFaq, R.id.tvSettingsPrivacy, R.id.tvSettingsTerms};
        String[] urls = {"faq_lite", "privacy_lite", "terms_lite"};
        for (int i = 0; i < pages.length; i++) {
            screen.findViewById(pages[i]).performClick();
            assertTrue(opened(screen, WebViewActivity.class).getStringExtra("url").endsWith(urls[i]));
        }
        // Clicking logout only opens LogoutActivity here; its effects are checked in the logout
        // test.
        screen.findViewById(R.id.tvSettingsLogout).performClick();
        opened(screen, LogoutActivity.class);
        up(screen, MainActivity.class);
    }

    @Test
    public void accountShowsTheServerNameAndSavesOrShowsTheRefusal() throws Exception {
        signedIn();
        // The good token is kept so that it can be put back after the refused save.
        String token = prefs().getString("auth_token", "");
        SettingsAccountActivity screen = Robolectric.buildActivity(SettingsAccountActivity.class).setup().get();
        EditText first = screen.findViewById(R.id.etAccountFirstName);
        // The account fields fill in after a reply, so the test waits for the first name before
        // typing over it.
        Backend.await(() -> first.getText().toString().equals("Ada"));
        assertEquals("Byron", text(screen, R.id.etAccountLastName));

        first.setText("Grace");
        ((EditText) screen.findViewById(R.id.etAccountEmail)).setText("grace@example.com");
        // With the token swapped for "expired", the save is refused. The button is disabled while
        // the request runs and enabled again once the reply arrives, and only then is the refusal
        // dialog checked.
        prefs().edit().putString("auth_token", "expired").commit();
        screen.findViewById(R.id.btnSaveAccount).performClick();
        assertFalse(screen.findViewById(R.id.btnSaveAccount).isEnabled());
        Backend.await(() -> screen.findViewById(R.id.btnSaveAccount).isEnabled());
        assertEquals("Please sign in again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the real token back, the second save goes through. The server's record is polled
        // with optJSONObject and optString, which give null or "" for a missing key instead of
        // throwing.
        prefs().edit().putString("auth_token", token).commit();
        screen.findViewById(R.id.btnSaveAccount).performClick();
        Backend.await(() -> PamperServer.user(token).optJSONObject("user").optString("first_name").equals("Grace"));
        assertEquals("grace@example.com", PamperServer.user(token).getJSONObject("user").getString("email_address"));
        // After going Up, the preferences take the new first name, and a freshly built settings
        // screen shows it next to the unchanged last name: "Grace Byron".
        up(screen, SettingsMainActivity.class);
        Backend.await(() -> prefs().getString("pref_first_name", "").equals("Grace"));
        SettingsMainActivity settings = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        assertEquals("Grace Byron", text(settings, R.id.tvSettingsName));
    }

    @Test
    public void logoutKeepsTheAddressAndOpensTheLandingAndPushesFollowTheSetting() {
        signedIn();
        // After sign-in the push channel set holds the "" entry that the last line of this test
        // checks again.
        assertTrue(ParsePush.channels.contains(""));
        prefs().edit().putBoolean("pref_push_notifications_broadcast", false).commit();
        // Building the logout screen is enough to log out: setup() runs its start-up, which clears
        // the session values in the preferences.
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // A "" default cannot tell a removed key from a blank one; either way the token and first
        // name are gone.
        assertEquals("", prefs().getString("auth_token", ""));
        assertEquals("", prefs().getString("pref_first_name", ""));
        // The address, the user's post code and the push setting survive logout.
        assertEquals("1 Main St", prefs().getString("pref_address_1", ""));
        assertEquals("94103", prefs().getString("pref_post_code_user", ""));
        assertFalse(prefs().getBoolean("pref_push_notifications_broadcast", true));
        // The landing screen is asked for only after a delay, so the test waits for it before
        // checking.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        opened(screen, LandingScreenActivity.class);
        // Running the application's onCreate again makes it read the push setting once more. With
        // the setting now false, the "" channel is no longer in the set.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(ParsePush.channels.contains(""));
    }

    @Test
    public void webPageLoadsItsUrlAndGoesUpToItsOpener() {
        String url = "https://www.salon-booking.example/faq_lite";
        // EXTRA_INTENT carries the opener's class name, which is where Up goes at the end of the
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)
                .putExtra(Intent.EXTRA_INTENT, SettingsMainActivity.class.getName());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow WebView records the last url it was told to load.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.wvLite)).getLastLoadedUrl());
        up(screen, SettingsMainActivity.class);
    }

    @Test
    public void promotionsShowTheCodeAndCreditsAndCancelGoesHome() throws Exception {
        signedIn();
        String token = prefs().getString("auth_token", "");
        // The promo code is read from the server's account and copied into the preferences. The
        // screen shows it at once from there, while the credits line fills in later from a reply,
        // as "Available credits: $10.00".
        String code = PamperServer.user(token).getJSONObject("user").getString("promo_code");
        prefs().edit().putString("pref_promo_code", code).commit();
        PromotionsActivity screen = Robolectric.buildActivity(PromotionsActivity.class).setup().get();
        assertEquals(code, text(screen, R.id.tvPromoCode));
        Backend.await(() -> text(screen, R.id.tvPromoAvailableCredits).equals("Available credits: $10.00"));
        screen.findViewById(R.id.btnPromoCancel).performClick();
        opened(screen, MainActivity.class);
    }

    @Test
    public void giftCardTouchGoesHome() {
        // The gift card screen needs no sign-in or seeded preferences.
        GiftCardActivity screen = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        assertTrue(((ImageView) screen.findViewById(R.id.ivGiftCard)).getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
        // one press at (5, 5). A single ACTION_DOWN is enough to leave the screen.
        screen.findViewById(R.id.ivGiftCard).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP alone; any other flag added to the intent
        // fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened(screen, MainActivity.class).getFlags());
    }
}

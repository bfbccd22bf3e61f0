/*
 * Robolectric tests of the main screen, which set up the prefs the earlier screens would leave,
 * build MainActivity and wait for its category grid. Then they check which categories are greyed
 * out, what a click starts, pull-to-refresh, the buttons shown signed in or out, and the credit
 * banner and rating prompt for a signed-in account. The static helpers are shared:
 * ChangeAddressTest reuses overlay and pull.
 */
package com.branebex.pamper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.view.*;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen ("Vertical View"). 94103 is served for every category but massage. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void start() {
        // Each test gets a freshly started backend before it builds any screen.
        Backend.start();
    }

    /** The prefs as splash and sign-in leave them: the post code, and the token when signed in. */
    static void prefs(String postCode, String token) {
        Context c = RuntimeEnvironment.getApplication();
        // Keys are read from string resources, so they match the keys the app itself uses. A null
        // token stores signed out and a null auth token.
        c.getSharedPreferences(c.getString(R.string.prefs_filename), Context.MODE_PRIVATE).edit()
                .putString(c.getString(R.string.pref_post_code_user), postCode)
                .putBoolean(c.getString(R.string.pref_user_logged_in), token != null)
                .putString(c.getString(R.string.auth_token), token).commit();
    }

    static String signIn(String postCode) {
        // The phone number is "415" plus up to seven digits of System.nanoTime(), e.g. a nano
        // count ending 1234567 gives "4151234567". Each call thus gets its own number.
        String token = PamperServer.createUser("415" + System.nanoTime() % 10000000, "Ada", "Byron", postCode);
        prefs(postCode, token);
        return token;
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gvCategories);
        // The grid adapter is only set once the services arrive, so waiting for it means the grid
        // can be read.
        Backend.await(() -> grid.getAdapter() != null);
        return main;
    }

    static int overlay(GridView grid, int position) {
        // A fresh view with no recycled view is built for the position, so the result shows only
        // what the adapter sets for it.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.rlCategoryNotAvailable).getVisibility();
    }

    static Intent opened(Activity activity, Class<?> screen) {
        // Consumes the next started activity, so consecutive calls check successive clicks in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // One downward drag of 295 pixels within 100 ms at a fixed x, enough for a
        // SwipeRefreshLayout to start refreshing.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 300, 0));
    }

    @Test
    public void gridShowsTheCategoriesOfThePostCode() {
        prefs("94103", null);
        GridView grid = main().findViewById(R.id.gvCategories);
        // Five categories, with only position 3 unavailable for 94103.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(View.GONE, overlay(grid, 0));
        assertEquals(View.VISIBLE, overlay(grid, 3));
        assertEquals(View.GONE, overlay(grid, 4));
        // Reusing position 0's view, whose overlay is GONE, checks that getView sets the overlay
        // again for position 3 instead of keeping the old state.
        View recycled = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(3, recycled, grid).findViewById(R.id.rlCategoryNotAvailable).getVisibility());
    }

    @Test
    public void categoryOpensItsServicesAndStoreTheWebStore() {
        prefs("94103", null);
        MainActivity main = main();
        GridView grid = main.findViewById(R.id.gvCategories);
        // Position 1 is the hair category with two services, and position 4 is the store, which
        // opens a web page.
        grid.performItemClick(null, 1, 1);
        Intent list = opened(main, ProductCategorySublistActivity.class);
        assertEquals("hair", list.getStringExtra("categoryLabel"));
        assertEquals(2, ((ArrayList) list.getSerializableExtra("productDetail")).size());
        grid.performItemClick(null, 4, 4);
        assertTrue(opened(main, WebViewActivity.class).getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void pullToRefreshReloadsAndShowsTheServerFailure() {
        prefs("94103", null);
        MainActivity main = main();
        PamperApplication app = (PamperApplication) main.getApplication();
        // Resetting the timestamp to 0 lets the wait below see that the refresh stored a new load
        // time.
        app.servicesTimestamp = 0;
        SwipeRefreshLayout refresh = main.findViewById(R.id.srlMain);
        pull(refresh);
        // The pull must start a refresh at once, before any reply arrives.
        assertTrue(refresh.isRefreshing());
        Backend.await(() -> !refresh.isRefreshing() && app.servicesTimestamp > 0);

        // A fresh main for an unserved post code, so its refresh gets the server's refusal.
        prefs("99999", null);
        SwipeRefreshLayout unserved = main().findViewById(R.id.srlMain);
        pull(unserved);
        Backend.await(() -> !unserved.isRefreshing());
        assertEquals("Sorry, Pamper does not serve 99999 yet.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        prefs("94103", null);
        MainActivity out = main();
        // Signed out, the account row is hidden while sign-in and change address are offered.
        assertEquals(View.GONE, out.findViewById(R.id.llMainAccount).getVisibility());
        out.findViewById(R.id.btnMainSignIn).performClick();
        opened(out, SignInActivity1.class);
        out.findViewById(R.id.btnMainChangeAddress).performClick();
        opened(out, ChangeAddressActivity.class);

        signIn("94103");
        MainActivity in = main();
        assertEquals(View.GONE, in.findViewById(R.id.btnMainSignIn).getVisibility());
        // The two arrays are parallel: button i must start screen i.
        int[] buttons = {R.id.btnMainAppointments, R.id.btnMainPromotions, R.id.btnMainGiftCard, R.id.btnMainSettings};
        Class<?>[] screens = {AppointmentsActivity.class, PromotionsActivity.class, GiftCardActivity.class,
                SettingsMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            in.findViewById(buttons[i]).performClick();
            opened(in, screens[i]);
        }
    }

    @Test
    public void creditsShowTheBannerAndAnUnratedServiceAsksForItsRating() throws Exception {
        String token = signIn("94103");
        TextView banner = main().findViewById(R.id.tvCreditBanner);
        // The banner stays hidden until the account's credits arrive.
        Backend.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("You have $10.00 in credits", banner.getText().toString());
        // The appointment is added after the first main was built, so the second main below loads
        // it and asks for its rating.
        JSONObject done = PamperServer.addAppointment(token, "NAIL-MANI", 3, false);
        MainActivity main = main();
        Backend.await(() -> main.getFragmentManager().findFragmentByTag("service_rating") != null);
        Fragment rating = main.getFragmentManager().findFragmentByTag("service_rating");
        // The rating fragment must carry the very appointment just added, matched by its server
        // id.
        assertEquals(done.getString("id"), ((Order) rating.getArguments().getSerializable("appointmentData")).id);
    }
}

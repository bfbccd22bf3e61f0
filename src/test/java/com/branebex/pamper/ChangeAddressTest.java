/*
 * Robolectric tests drive the change address screen by moving its map camera onto the geocoder
 * shadow's fixed places, or by picking a search suggestion or a device fix. Each test then waits
 * for the address text the screen shows and checks the save button, the saved prefs, the account
 * on the test server and the screen started next. Each test starts the backend first, and the
 * prefs and application helpers are shared from SignInTest. The parent-screen extra decides where
 * a save leads: "Main Settings" to SettingsMainActivity, "Vertical View" to MainActivity.
 */
package com.branebex.pamper;

import static com.branebex.pamper.SignInTest.app;
import static com.branebex.pamper.SignInTest.assertOpens;
import static com.branebex.pamper.SignInTest.dialogText;
import static com.branebex.pamper.SignInTest.prefs;
import static com.branebex.pamper.SignInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.branebex.pamper.backend.PamperServer;
import com.branebex.pamper.model.Label;
import com.branebex.pamper.view.*;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The change address screen. Places: see DeviceGeocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ChangeAddressTest {
    /**
     * Expected text of the address view: each geocoder address line followed by one space, so
     * place 0's three lines end in a trailing space.
     */
    static final String MARKET = "1 Market St San Francisco, CA 94103 USA ", FIFTH = "350 5th Ave New York, NY 10001 USA ";

    /**
     * Runs before every test so each one talks to a freshly started backend.
     */
    @Before
    public void start() {
        Backend.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so its map and views exist
     * before the test touches them.
     */
    static ChangeAddressActivity open(String parentScreen) {
        return Robolectric.buildActivity(ChangeAddressActivity.class,
                new Intent().putExtra("keyParentScreen", parentScreen)).setup().get();
    }

    /** Moves the map's camera to the place, as a drag would. */
    static void moveMap(ChangeAddressActivity screen, int place) {
        // The place index selects a row of the geocoder shadow's place table, so the camera lands
        // within its 0.001 degree matching window.
        Location at = DeviceGeocoder.at(place);
        CameraPosition.Builder position = new CameraPosition.Builder();
        // The place's coordinates are put into the builder before build(), and the camera is then
        // moved straight to that position.
        position.a = new LatLng(at.getLatitude(), at.getLongitude());
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.mapChangeAddress)).getMap()
                .moveCamera(CameraUpdateFactory.newCameraPosition(position.build()));
    }

    static void awaitAddress(ChangeAddressActivity screen, String text) {
        TextView address = screen.findViewById(R.id.tvDeliveryChangeAddress);
        // The text is read inside the condition so each check sees the latest reverse-geocoded
        // value.
        Backend.await(() -> address.getText().toString().equals(text));
    }

    @Test
    public void mapShowsOnlyAUsStreetAddress() {
        ChangeAddressActivity screen = open("Vertical View");
        View save = screen.findViewById(R.id.btnSaveAddress);
        // Place 0 has a street number and country US, so its address shows and save is enabled.
        moveMap(screen, 0);
        awaitAddress(screen, MARKET);
        assertTrue(save.isEnabled());
        // Place 3 has no leading street number, so the screen blanks the address and disables
        // save.
        moveMap(screen, 3);
        awaitAddress(screen, "");
        assertFalse(save.isEnabled());
        // Going back to a shown address first means the next wait for the empty text sees a new
        // blank rather than the one left from place 3.
        moveMap(screen, 0);
        awaitAddress(screen, MARKET);
        // Place 4's country code is GB, so it is refused like a place with no street number.
        moveMap(screen, 4);
        awaitAddress(screen, "");
        assertFalse(save.isEnabled());
        moveMap(screen, 5);
        awaitAddress(screen, "1 Main St, Springfield, IL 62701, USA ");
        assertTrue(save.isEnabled());
    }

    @Test
    public void searchSuggestionMovesTheMapAndBackCloses() {
        ChangeAddressActivity screen = open("Vertical View");
        screen.findViewById(R.id.rlDeliveryAddress).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView search = dialog.findViewById(R.id.actvAddressDialog);
        // The query "350 5th" is a prefix of place 1's street only, so exactly one suggestion
        // comes back.
        search.setText("350 5th");
        Backend.await(() -> search.getAdapter().getCount() > 0);
        // Suggestions hold the comma-joined form, unlike the space-joined text of the address
        // view.
        assertEquals("350 5th Ave, New York, NY 10001, USA", ((Label) search.getAdapter().getItem(0)).value);
        // Firing the listener for position 0 with null views picks the first suggestion. That
        // should close the dialog and move the map to place 1.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertFalse(dialog.isShowing());
        awaitAddress(screen, FIFTH);

        // Opening the search again must show a dialog again, so the later back-button check tests
        // a showing dialog.
        screen.findViewById(R.id.rlDeliveryAddress).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ibBackButtonEnterAddress).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void findLocationMovesTheMapToTheDeviceFix() {
        ChangeAddressActivity screen = open("Vertical View");
        // The last known GPS fix is set before the click because the find-location button reads it
        // when pressed.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, DeviceGeocoder.at(1));
        screen.findViewById(R.id.ibFindLocation).performClick();
        awaitAddress(screen, FIFTH);
    }

    @Test
    public void signedOutSaveKeepsTheAddressAndReturnsToSettingsAndMain() {
        // Signed out, with post code 94103, which is served for every category but the one at grid
        // position 3.
        prefs().edit().putString("pref_post_code_user", "94103").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = main.get().findViewById(R.id.gvCategories);
        Backend.await(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, MainScreenTest.overlay(grid, 3));
        // Pausing and stopping main mimics leaving it for the address screen, so the restart later
        // must pick up the new post code.
        main.pause().stop();
        ChangeAddressActivity screen = open("Main Settings");
        moveMap(screen, 1);
        awaitAddress(screen, FIFTH);
        screen.findViewById(R.id.btnSaveAddress).performClick();
        assertOpens(SettingsMainActivity.class, started(screen));
        assertEquals("350 5th Ave", prefs().getString("pref_address_1", ""));
        assertEquals("NY", prefs().getString("pref_state", ""));
        assertEquals("10001", prefs().getString("pref_post_code_user", ""));
        // MASS-SWE appearing in the cached services response shows the services were reloaded for
        // 10001.
        assertTrue(app().servicesResponse.toString().contains("MASS-SWE"));
        // Back on the main screen: 10001's services, and a pull refreshes 10001
        main.restart().resume();
        assertEquals(View.GONE, MainScreenTest.overlay(grid, 3));
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.srlMain);
        MainScreenTest.pull(refresh);
        Backend.await(() -> !refresh.isRefreshing());
        // Still GONE after the pull, so the refresh asked the server about 10001 and not about the
        // old 94103.
        assertEquals(View.GONE, MainScreenTest.overlay(grid, 3));
    }

    @Test
    public void signedInSaveUpdatesTheAccountOrShowsTheRefusal() throws Exception {
        // The account starts at 94103, so the later asserts prove that the save changed it on the
        // server.
        String token = PamperServer.createUser(SignInTest.newNumber(), "Di", "Fox", "94103");
        prefs().edit().putBoolean("pref_user_logged_in", true).putString("auth_token", token).commit();
        ChangeAddressActivity screen = open("Vertical View");
        View save = screen.findViewById(R.id.btnSaveAddress);
        moveMap(screen, 1);
        awaitAddress(screen, FIFTH);
        save.performClick();
        // The parent screen here is "Vertical View", so a signed-in save returns to MainActivity.
        assertOpens(MainActivity.class, started(screen));
        JSONObject account = PamperServer.user(token);
        assertEquals("10001", account.getJSONObject("user").getString("post_code"));
        assertEquals("350 5th Ave", account.getJSONObject("address").getString("address1"));
        assertEquals("10001", prefs().getString("pref_post_code_address", ""));
        assertTrue(app().servicesResponse.toString().contains("MASS-SWE"));

        // Place 2's post code 99999 is not served, so the server refuses the save.
        moveMap(screen, 2);
        awaitAddress(screen, "1 Desert Rd Baker, NV 99999 USA ");
        save.performClick();
        Backend.await(() -> "Sorry, Pamper does not serve 99999 yet.".equals(dialogText()));
        // After the refusal the button is enabled again, so a further save can be tried.
        assertTrue(save.isEnabled());
        // Each save pairs its own two replies
        moveMap(screen, 0);
        awaitAddress(screen, MARKET);
        save.performClick();
        assertOpens(MainActivity.class, started(screen));
    }
}

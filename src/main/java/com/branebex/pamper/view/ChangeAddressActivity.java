/*
 * Lets the user pick a delivery address from a map centred on the device's location. onCreate
 * builds the Play services client, the views and the location request; onResume connects the
 * client, and onConnected then centres the map and sets a search box around the position, either
 * from the last known location or from later updates. updateDeliveryAddress reverse geocodes a
 * point into the address fields and enables saving only for a US street address. A full-screen
 * dialog offers place autocomplete limited to the search box. Results are sent through ApiClient
 * calls with response handlers, or stored in SharedPreferences. onPause stops updates and
 * disconnects.
 */
package com.branebex.pamper.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.PlaceAutocompleteAdapter;
import com.branebex.pamper.session.ApiClient;
import com.branebex.pamper.session.ErrorReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ChangeAddressActivity extends android.support.v7.app.AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Built in onCreate and connected or disconnected in onResume and onPause, so location calls
     * made between those two points find it connected.
     */
    GoogleApiClient apiClient;
    private GoogleMap map;
    private LocationRequest locationRequest;
    com.romainpiel.shimmer.Shimmer shimmerAnimator;
    /**
     * Stays null until the first location arrives, and is then replaced on every location update.
     */
    LatLngBounds searchBounds;
    /**
     * These four fields hold the last geocoded result even when it was rejected; state is a
     * two-letter code, or null when the area name has no entry in stateCodes.
     */
    String addressLine;
    String city;
    String state;
    String postCode;
    int completedUpdates;
    boolean userLoggedIn;
    /**
     * The only input to updateSaveButton; it starts false, so the save button starts disabled.
     */
    boolean isAddressValid;
    String parentScreen;
    Tracker tracker;
    PamperApplication app;
    SharedPreferences prefs;
    PlaceAutocompleteAdapter addressAdapter;
    /**
     * Full state and territory names mapped to two-letter codes, filled in onCreate and read in
     * updateDeliveryAddress.
     */
    HashMap stateCodes = new HashMap();

    private Typeface typeface;
    private Toolbar toolbar;
    private TextView titleView;
    private RelativeLayout deliveryAddressLayout;
    TextView deliveryAddressView;
    private ImageButton findLocationButton;
    ShimmerTextView loadingIndicator;
    AutoCompleteTextView addressSearchView;
    Button saveButton;

    void showEnterAddressDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_address, null);
        // The full-screen style plus the MATCH_PARENT layout make the dialog cover the whole
        // window.
        Dialog dialog = new Dialog(this, R.style.FullScreenDialogWindow);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ((ImageButton) view.findViewById(R.id.ibBackButtonEnterAddress))
                .setOnClickListener(new DismissAndRefreshListener(this, dialog));
        ((TextView) view.findViewById(R.id.tvTitleEnterAddress)).setTypeface(null, Typeface.BOLD);

        addressSearchView = (AutoCompleteTextView) view.findViewById(R.id.actvAddressDialog);
        addressSearchView.setTypeface(null, Typeface.BOLD);
        // The adapter gets the bounds value held at this moment, so a later location update that
        // replaces searchBounds does not reach an adapter that is already open; null is passed if
        // no location has arrived yet.
        addressAdapter = new PlaceAutocompleteAdapter(this, searchBounds, apiClient);
        addressSearchView.setAdapter(addressAdapter);
        addressSearchView.setOnItemClickListener(new AddressSearchClickListener(this, dialog));

        dialog.show();
        // Forces the keyboard open as the dialog appears, so the user can type into the search
        // field at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // Reverse geocodes the position and only accepts a US street address
    void updateDeliveryAddress(LatLng latLng) {
        // Both flags start false, so a null point, an empty result or an IOException leaves the
        // text cleared and the save button disabled.
        boolean hasStreetAddress = false;
        boolean isUsAddress = false;
        String deliveryAddress = "";
        if (latLng != null) {
            try {
                // Asks for at most one result; only the first entry is used.
                List<Address> addresses = new Geocoder(this).getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String streetNumber = address.getSubThoroughfare();
                    addressLine = address.getAddressLine(0);
                    city = address.getLocality();
                    String adminArea = address.getAdminArea();
                    // The lookup needs an exact match of the full name, e.g. "Texas" gives "TX",
                    // while a name missing from the map gives null without affecting validity.
                    state = (String) stateCodes.get(adminArea);
                    postCode = address.getPostalCode();
                    String countryCode = address.getCountryCode();

                    // A street address needs a street number, a first address line and a city; the
                    // postal code and state are not checked.
                    hasStreetAddress = streetNumber != null && addressLine != null && city != null;
                    isUsAddress = countryCode != null && countryCode.equals("US");

                    StringBuilder builder = new StringBuilder();
                    // The loop runs through getMaxAddressLineIndex, so a result whose full text
                    // is in line 0 gives that line.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        builder.append(address.getAddressLine(i)).append(" ");
                    }
                    deliveryAddress = builder.toString();
                }
            } catch (IOException e) {
                // Only getFromLocation throws here, so the address fields keep their earlier
                // values when reporting this error.
                new ErrorReporter(this, "Change Address View", 0,
                        getString(R.string.google_places_error), false);
                e.printStackTrace();
                deliveryAddress = "";
            }
        }

        // A non-US or non-street result clears the shown text instead of keeping the previous
        // address.
        deliveryAddressView.setText(hasStreetAddress && isUsAddress ? deliveryAddress : "");
        // Validity needs non-empty shown text as well as both flags, then the button is refreshed
        // from the result.
        isAddressValid = !TextUtils.isEmpty(deliveryAddressView.getText().toString())
                && hasStreetAddress && isUsAddress;
        updateSaveButton();
    }

    void updateUserPostCode(String userPostCode) {
        // Sends the stored auth token, or an empty string if none is stored, and leaves the
        // response to PostCodeResponseHandler with the same post code.
        new ApiClient(this).updateUser(
                prefs.getString(getResources().getString(R.string.auth_token), ""), null, null, null,
                userPostCode, new PostCodeResponseHandler(this, userPostCode));
    }

    void updateUserAddress(String address, String addressCity, String addressState, String addressPostCode) {
        // Same token lookup as updateUserPostCode; the reply goes to AddressResponseHandler, which
        // is given the address post code.
        new ApiClient(this).updateAddress(
                prefs.getString(getResources().getString(R.string.auth_token), ""), address, addressCity,
                addressState, addressPostCode, new AddressResponseHandler(this, addressPostCode));
    }

    void saveUserPostCode(String userPostCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.pref_post_code_user), userPostCode);
        // commit writes synchronously, so the value can be read back as soon as this returns.
        editor.commit();
    }

    void saveAddress(String address, String addressCity, String addressState, String addressPostCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.pref_address_1), address);
        editor.putString(getString(R.string.pref_city), addressCity);
        editor.putString(getString(R.string.pref_state), addressState);
        editor.putString(getString(R.string.pref_post_code_address), addressPostCode);
        // All four address parts are written in one commit, so they are stored together.
        editor.commit();
    }

    void validatePostCode(String value) {
        // Asks for the services of the given post code and hands the reply and the value to
        // NewAddressResponseHandler.
        new ApiClient(this).fetchServices(value, new NewAddressResponseHandler(this, value));
    }

    void hideSoftKeyboard() {
        // Acts on the activity window, not on the address dialog's window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    protected void onResume() {
        super.onResume();

 /*
     * Check whether the device has Google Play Services  installed.
     * Return 0 if Google Play Services  is available, otherwise return an error code.
     */
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getBaseContext());

        // It's all set so let's send the data!
        if (resultCode == ConnectionResult.SUCCESS) {
            // The screen name must be set before the hit is sent so the screen view carries it.
            tracker.set("&cd", "Change Address View");

            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            // If there's a problem with the service, use the returned error
            // code to pick the right dialog.
            GooglePlayServicesUtil.getErrorDialog(resultCode, this)
                    .show();
        }

        // Connect; the location is requested once connected
        apiClient.connect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop animator
        shimmerAnimator.cancel();

        // Updates are removed only while connected, which avoids calling the location API on an
        // unconnected client; disconnecting also ends a connection still under way.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        apiClient.disconnect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        getWindow().setBackgroundDrawableResource(R.color.google_map_tan);

        // Keys must match the geocoder's admin area text exactly; territories such as Guam and
        // Puerto Rico are included.
        stateCodes.put("Alabama", "AL");
        stateCodes.put("Alaska", "AK");
        stateCodes.put("American Samoa", "AS");
        stateCodes.put("Arizona", "AZ");
        stateCodes.put("Arkansas", "AR");
        stateCodes.put("California", "CA");
        stateCodes.put("Colorado", "CO");
        stateCodes.put("Connecticut", "CT");
        stateCodes.put("Delaware", "DE");
        stateCodes.put("District of Columbia", "DC");
        stateCodes.put("Florida", "FL");
        stateCodes.put("Georgia", "GA");
        stateCodes.put("Guam", "GU");
        stateCodes.put("Hawaii", "HI");
        stateCodes.put("Idaho", "ID");
        stateCodes.put("Illinois", "IL");
        stateCodes.put("Indiana", "IN");
        stateCodes.put("Iowa", "IA");
        stateCodes.put("Kansas", "KS");
        stateCodes.put("Kentucky", "KY");
        stateCodes.put("Louisiana", "LA");
        stateCodes.put("Maine", "ME");
        stateCodes.put("Maryland", "MD");
        stateCodes.put("Massachusetts", "MA");
        stateCodes.put("Michigan", "MI");
        stateCodes.put("Minnesota", "MN");
        stateCodes.put("Mississippi", "MS");
        stateCodes.put("Missouri", "MO");
        stateCodes.put("Montana", "MT");
        stateCodes.put("Nebraska", "NE");
        stateCodes.put("Nevada", "NV");
        stateCodes.put("New Hampshire", "NH");
        stateCodes.put("New Jersey", "NJ");
        stateCodes.put("New Mexico", "NM");
        stateCodes.put("New York", "NY");
        stateCodes.put("North Carolina", "NC");
        stateCodes.put("North Dakota", "ND");
        stateCodes.put("Ohio", "OH");
        stateCodes.put("Oklahoma", "OK");
        stateCodes.put("Oregon", "OR");
        stateCodes.put("Pennsylvania", "PA");
        stateCodes.put("Puerto Rico", "PR");
        stateCodes.put("Rhode Island", "RI");
        stateCodes.put("South Carolina", "SC");
        stateCodes.put("South Dakota", "SD");
        stateCodes.put("Tennessee", "TN");
        stateCodes.put("Texas", "TX");
        stateCodes.put("Utah", "UT");
        stateCodes.put("Vermont", "VT");
        stateCodes.put("Virgin Islands", "VI");
        stateCodes.put("Virginia", "VA");
        stateCodes.put("Washington", "WA");
        stateCodes.put("West Virginia", "WV");
        stateCodes.put("Wisconsin", "WI");
        stateCodes.put("Wyoming", "WY");

        // The client has the Places geo data and place detection APIs for autocomplete and the
        // fused location API, and it calls back into this activity for connection events.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        app = (PamperApplication) getApplication();
        tracker = app.getAnalyticsTracker();
        prefs = getSharedPreferences(getString(R.string.prefs_filename),
                MODE_PRIVATE);
        // Defaults to false when the flag has never been stored.
        userLoggedIn = prefs.getBoolean(getString(R.string.pref_user_logged_in), false);

        Intent intent = getIntent();
        // Null when the launching intent carries no such extra.
        parentScreen =
                intent.getStringExtra("keyParentScreen");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");

        toolbar = (Toolbar) findViewById(R.id.tbChangeAddress);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        setSupportActionBar(toolbar);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView = (TextView) findViewById(R.id.tvTitleChangeAddress);
        deliveryAddressLayout = (RelativeLayout) findViewById(R.id.rlDeliveryAddress);
        deliveryAddressView = (TextView) findViewById(R.id.tvDeliveryChangeAddress);
        findLocationButton = (ImageButton) findViewById(R.id.ibFindLocation);
        loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicatorAddress);
        saveButton = (Button) findViewById(R.id.btnSaveAddress);

        titleView.setTypeface(null, Typeface.BOLD);
        deliveryAddressView.setTypeface(null, Typeface.BOLD);
        saveButton.setTypeface(typeface);

        shimmerAnimator = new com.romainpiel.shimmer.Shimmer();

        // The loading indicator stays hidden until something shows it.
        loadingIndicator.setVisibility(View.GONE);

        deliveryAddressLayout.setOnClickListener(new ChangeAddressBackListener(this));
        findLocationButton.setOnClickListener(new ChangeAddressSaveListener(this));
        saveButton.setOnClickListener(new SaveAddressClickListener(this));

        // Map
        map = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapChangeAddress)).getMap();

        GoogleMap googleMap = map;
        CameraChangeListener cameraChangeListener = new CameraChangeListener(this);
        try {
            googleMap.a.a(new com.google.android.gms.maps.d(googleMap, cameraChangeListener));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }

        // Request location
        LocationRequest request = LocationRequest.create();
        request.b = (100);
        locationRequest = request.b().c();

        // isAddressValid is still false here, so the save button starts disabled with the gray
        // background.
        updateSaveButton();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Location is requested only after connection, since the fused location calls need a
        // connected client.
        requestLocation();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Empty
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if (result.hasResolution()) {
            // Show the dialog by calling startResolutionForResult().
            try {
                // 9000 is the request code passed with the resolution, so the result that comes
                // back can be matched to it.
                result.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            new StringBuilder("Location services connection failed with code ")
                    .append(result.c);
        }
    }

    final void requestLocation() {
        // The last known location is used straight away when there is one; otherwise updates are
        // requested and arrive in onLocationChanged.
        Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (location == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            moveCamera(location);
            // The map and the search box are set from the same fix.
            computeSearchBounds(location);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Updates are not removed here, so every new fix moves the camera and replaces the search
        // box until onPause removes them.
        moveCamera(location);
        computeSearchBounds(location);
    }

    final void moveCamera(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        LatLng latLng = new LatLng(latitude, longitude);

        CameraPosition.Builder positionBuilder = new CameraPosition.Builder();
        positionBuilder.a = latLng;
        positionBuilder.b = 17.0F;
        CameraPosition camPos = positionBuilder.build();

        // moveCamera jumps straight to the position with no animation.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
    }

    private void computeSearchBounds(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // The box is 0.05 degrees from the point on each side, e.g. a fix at 40.0, -74.0 gives
        // southwest 39.95, -74.05 and northeast 40.05, -73.95.
        LatLng southwest = new LatLng(latitude - 0.05, longitude - 0.05);
        LatLng northeast = new LatLng(latitude + 0.05, longitude + 0.05);

        searchBounds = new LatLngBounds(southwest, northeast);
    }

    final void updateSaveButton() {
        if (isAddressValid) {
            saveButton.setEnabled(true);
            // An enabled button gets the green selector, while a disabled one gets a flat gray
            // color.
            saveButton.setBackgroundResource(R.drawable.green_button_fullscreen_color_selector);
        } else {
            saveButton.setEnabled(false);
            saveButton.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent parentIntent;
        // The extra is expected to hold a fully qualified class name such as
        // "com.branebex.pamper.view.MainActivity".
        String parentActivityString = getIntent().getStringExtra(
                Intent.EXTRA_INTENT);

        try {
            if (parentActivityString != null){
                Class<?> childActivityClass = Class.forName(parentActivityString);
                parentIntent = new Intent(this, childActivityClass);
            } else {
                parentIntent = new Intent(this, MainActivity.class);
            }
        } catch (ClassNotFoundException e) {
            // The parent component isn't found.
            e.printStackTrace();
            // An unknown class name falls back to MainActivity, the same target as a missing
            // extra, so Up navigation always has an intent.
            parentIntent = new Intent(this, MainActivity.class);
        }

        return parentIntent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // inflated by this activity.
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}

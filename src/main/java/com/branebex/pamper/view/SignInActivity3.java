/*
 * Runs the create-account screen, where the user enters a first and last name and picks a service
 * address by typing, choosing an autocomplete suggestion or using the device location on a map.
 * onCreate builds the location client and wires up the views, the map marker and the listeners.
 * onResume connects the client, and onConnected then either geocodes an address saved in prefs or
 * falls back to the current location. Both paths end in fillAddressFields, which stores
 * addressLine, city, a two-letter state and postCode in fields and decides whether the address
 * counts as filled. The save button is enabled only while all three filled flags are true. The
 * static helpers let the listener and handler classes geocode, call the API, write prefs and reset
 * the counter on the activity's behalf.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.PlaceAutocompleteAdapter;
import com.branebex.pamper.session.ApiClient;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the user's name and service address when creating an account.
 */
public class SignInActivity3 extends android.support.v7.app.AppCompatActivity
    implements TextWatcher, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

  /**
   * Starts disabled and gray because updateSaveButton runs at the end of onCreate, and is
   * re-enabled only when all three filled flags are true.
   */
  Button saveButton;
  /**
   * The shimmering text shown while work is in progress; it is found in onCreate.
   */
  ShimmerTextView loadingIndicator;

  /**
   * Created in onCreate and cancelled in onPause, so it must exist before the activity is first
   * paused.
   */
  com.romainpiel.shimmer.Shimmer shimmerAnimator;
  /**
   * The address field: typing into it clears addressFilled, and geocoded results are written into
   * it by fillAddressFields.
   */
  AutoCompleteTextView addressInput;
  /**
   * Reset by resetCompletedUpdates; nothing in this file reads or increments it.
   */
  int completedUpdates;

  /**
   * The application object, cast in onCreate; it supplies the analytics tracker.
   */
  PamperApplication app;
  /**
   * Used in onResume to send the screen view once the services check succeeds.
   */
  Tracker tracker;
  /**
   * Opened in onCreate from the prefs file named by a string resource. It is read for the auth
   * token and the saved address, and written by storeUser and storeAddress.
   */
  SharedPreferences prefs;

  EditText firstNameInput;
  EditText lastNameInput;

  private Typeface typeface;
  private TextView profileLabel;
  private TextView serviceAreaLabel;
  private Button findLocationButton;

  /**
   * The name flags are true when their field holds at least one character. addressFilled instead
   * tracks whether the current text came from a geocoded US street address.
   */
  private boolean firstNameFilled;
  private boolean lastNameFilled;
  private boolean addressFilled;

  /**
   * Null until setupSearchBounds first runs, which is why fillAddressFields checks it before
   * clearing.
   */
  PlaceAutocompleteAdapter placesAdapter;
  private GoogleApiClient apiClient;
  /**
   * Keys are full state or territory names, as the geocoder reports them in the admin area, and
   * values are two-letter codes. It is filled in onCreate, so "Texas" maps to "TX".
   */
  private HashMap stateAbbreviations = new HashMap();
  private GoogleMap map;
  private Marker marker;
  /**
   * Null until a location fix or geocoded address sets it. geocodeAddress sets it only while it is
   * still null, whereas a location fix always replaces it.
   */
  private LatLngBounds bounds;
  /**
   * Built once in onCreate and reused each time fetchCurrentLocation has no cached fix.
   */
  private LocationRequest locationRequest;
  private Toolbar toolbar;
  private TextView titleView;
  /**
   * These four hold the last geocoded address parts, set by fillAddressFields. When a lookup finds
   * nothing they keep their earlier values, and state is null when the admin area is not in the
   * map.
   */
  String addressLine;
  String city;
  String state;
  String postCode;

  //======================================================= Used by the listeners and callbacks of this activity
  static void findAddress(SignInActivity3 activity, String address) {
    // Gives classes outside the activity a way to reach the private geocodeAddress.
    activity.geocodeAddress(address);
  }

  static void sendUserUpdate(SignInActivity3 activity, String firstName, String lastName, String postCode) {
    // Sends the names and post code with the saved auth token, or with an empty string when none
    // is stored. The reply goes to SignInUpdateUserHandler, which is also given the post code.
    new ApiClient(activity).updateUser(
        activity.prefs.getString(activity.getResources().getString(R.string.auth_token), ""),
        firstName, lastName, null, postCode, new SignInUpdateUserHandler(activity, postCode));
  }

  static void sendAddressUpdate(SignInActivity3 activity, String address, String city, String state,
      String postCode) {
    // Like sendUserUpdate, but for the address parts; the reply goes to SignInUpdateAddressHandler
    // together with the post code.
    new ApiClient(activity).updateAddress(
        activity.prefs.getString(activity.getResources().getString(R.string.auth_token), ""),
        address, city, state, postCode, new SignInUpdateAddressHandler(activity, postCode));
  }

  static void fetchServices(SignInActivity3 activity, String postCode) {
    // The service list for the post code is delivered to SignInServicesHandler.
    new ApiClient(activity).fetchServices(postCode, new SignInServicesHandler(activity));
  }

  static void storeUser(SignInActivity3 activity, String firstName, String lastName, String postCode) {
    // One editor batches the three writes, so they are stored together.
    SharedPreferences.Editor editor = activity.prefs.edit();
    editor.putString(activity.getString(R.string.pref_first_name), firstName);
    editor.putString(activity.getString(R.string.pref_last_name), lastName);
    editor.putString(activity.getString(R.string.pref_post_code_user), postCode);
    // commit writes synchronously, so the values are stored by the time this returns.
    editor.commit();
  }

  static void storeAddress(SignInActivity3 activity, String address, String city, String state,
      String postCode) {
    // The address and post code go under pref_address_1 and pref_post_code_address, the same keys
    // onConnected reads back on a later connect.
    SharedPreferences.Editor editor = activity.prefs.edit();
    editor.putString(activity.getString(R.string.pref_address_1), address);
    editor.putString(activity.getString(R.string.pref_city), city);
    editor.putString(activity.getString(R.string.pref_state), state);
    editor.putString(activity.getString(R.string.pref_post_code_address), postCode);
    editor.commit();
  }

  static int resetCompletedUpdates(SignInActivity3 activity) {
    // Always returns 0, the counter's new value.
    activity.completedUpdates = 0;
    return 0;
  }

  @Override
  protected void attachBaseContext(Context base) {
    // Wrapping the base context lets the font library apply its fonts to the views this activity
    // inflates.
    super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(base));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Check google play services are available
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
    // Zero is the services library's success code. Any other code shows the library's error dialog
    // and skips the screen-view hit, but the client below still connects.
    if (resultCode == 0) {
      // The screen name is set on the tracker before the screen-view hit is built and sent.
      tracker.set("&cd", "Create Account View");
      tracker.send(new HitBuilders.ScreenViewBuilder().build());
    } else {
      GooglePlayServicesUtil.getErrorDialog(resultCode, this).show();
    }
    // Connecting here leads to onConnected once connected, which fills the address from prefs or the
    // current location.
    apiClient.connect();
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops the shimmer so that no animation keeps running while the activity is paused.
    shimmerAnimator.cancel();
    // Location updates are removed before disconnecting, since they need a connected client;
    // disconnecting also ends a connection still under way.
    if (apiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }
    apiClient.disconnect();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any of the findViewById calls below, or they would return
    // null.
    setContentView(R.layout.activity_sign_in_activity3);

    //======================================================= General init
    stateAbbreviations.put("Alabama", "AL");
    stateAbbreviations.put("Alaska", "AK");
    stateAbbreviations.put("American Samoa", "AS");
    stateAbbreviations.put("Arizona", "AZ");
    stateAbbreviations.put("Arkansas", "AR");
    stateAbbreviations.put("California", "CA");
    stateAbbreviations.put("Colorado", "CO");
    stateAbbreviations.put("Connecticut", "CT");
    stateAbbreviations.put("Delaware", "DE");
    stateAbbreviations.put("District of Columbia", "DC");
    stateAbbreviations.put("Florida", "FL");
    stateAbbreviations.put("Georgia", "GA");
    stateAbbreviations.put("Guam", "GU");
    stateAbbreviations.put("Hawaii", "HI");
    stateAbbreviations.put("Idaho", "ID");
    stateAbbreviations.put("Illinois", "IL");
    stateAbbreviations.put("Indiana", "IN");
    stateAbbreviations.put("Iowa", "IA");
    stateAbbreviations.put("Kansas", "KS");
    stateAbbreviations.put("Kentucky", "KY");
    stateAbbreviations.put("Louisiana", "LA");
    stateAbbreviations.put("Maine", "ME");
    stateAbbreviations.put("Maryland", "MD");
    stateAbbreviations.put("Massachusetts", "MA");
    stateAbbreviations.put("Michigan", "MI");
    stateAbbreviations.put("Minnesota", "MN");
    stateAbbreviations.put("Mississippi", "MS");
    stateAbbreviations.put("Missouri", "MO");
    stateAbbreviations.put("Montana", "MT");
    stateAbbreviations.put("Nebraska", "NE");
    stateAbbreviations.put("Nevada", "NV");
    stateAbbreviations.put("New Hampshire", "NH");
    stateAbbreviations.put("New Jersey", "NJ");
    stateAbbreviations.put("New Mexico", "NM");
    stateAbbreviations.put("New York", "NY");
    stateAbbreviations.put("North Carolina", "NC");
    stateAbbreviations.put("North Dakota", "ND");
    stateAbbreviations.put("Ohio", "OH");
    stateAbbreviations.put("Oklahoma", "OK");
    stateAbbreviations.put("Oregon", "OR");
    stateAbbreviations.put("Pennsylvania", "PA");
    stateAbbreviations.put("Puerto Rico", "PR");
    stateAbbreviations.put("Rhode Island", "RI");
    stateAbbreviations.put("South Carolina", "SC");
    stateAbbreviations.put("South Dakota", "SD");
    stateAbbreviations.put("Tennessee", "TN");
    stateAbbreviations.put("Texas", "TX");
    stateAbbreviations.put("Utah", "UT");
    stateAbbreviations.put("Vermont", "VT");
    stateAbbreviations.put("Virgin Islands", "VI");
    stateAbbreviations.put("Virginia", "VA");
    stateAbbreviations.put("Washington", "WA");
    stateAbbreviations.put("West Virginia", "WV");
    stateAbbreviations.put("Wisconsin", "WI");
    stateAbbreviations.put("Wyoming", "WY");
    // The client must exist before onResume calls connect() on it, so it is built here in onCreate.
    apiClient = new GoogleApiClient.Builder(this)
        .addApi(Places.GEO_DATA_API)
        .addApi(Places.PLACE_DETECTION_API)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();
    // Cast so that the app's own tracker accessor can be called.
    app = (PamperApplication) getApplication();
    tracker = app.getAnalyticsTracker();
    // Private mode keeps the prefs file to this app; the same file name is used by the static
    // helpers.
    prefs = getSharedPreferences(getString(R.string.prefs_filename),
        Context.MODE_PRIVATE);

    //======================================================= Find the layout elements
    typeface = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");
    toolbar = (Toolbar) findViewById(R.id.tbSignin3);
    // The toolbar becomes the action bar before the title view is styled.
    setSupportActionBar(toolbar);
    titleView = (TextView) findViewById(R.id.tvTitleSignin3);
    // A null typeface with BOLD keeps the default family and only makes it bold; the same pattern
    // is used for the labels and fields below.
    titleView.setTypeface(null, Typeface.BOLD);

    profileLabel = (TextView) findViewById(R.id.tvLogin3ProfileLabel);
    firstNameInput = (EditText) findViewById(R.id.etFirstName);
    lastNameInput = (EditText) findViewById(R.id.etLastName);
    serviceAreaLabel = (TextView) findViewById(R.id.tvLogin3ServiceAreaLabel);
    addressInput = (AutoCompleteTextView) findViewById(R.id.actvAddressDialog);
    findLocationButton = (Button) findViewById(R.id.btnSignin3FindLocation);
    loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicator3);
    saveButton = (Button) findViewById(R.id.btnSave);

    //======================================================= Set fonts
    profileLabel.setTypeface(null, Typeface.BOLD);
    firstNameInput.setTypeface(null, Typeface.BOLD);
    lastNameInput.setTypeface(null, Typeface.BOLD);
    serviceAreaLabel.setTypeface(null, Typeface.BOLD);
    addressInput.setTypeface(null, Typeface.BOLD);
    findLocationButton.setTypeface(null, Typeface.BOLD);
    // Only the save button gets the condensed font loaded from the assets folder.
    saveButton.setTypeface(typeface);

    //======================================================= Set drawables
    // The search icon needs to be scaled
    Drawable searchIcon = getResources().getDrawable(R.drawable.ic_search_black);
    // Bounds are set to 60% of the intrinsic size; for example, a 48 px icon is drawn 28 px wide,
    // because the int cast truncates 28.8.
    searchIcon.setBounds(0, 0,
        (int) (searchIcon.getIntrinsicWidth() * 0.6),
        (int) (searchIcon.getIntrinsicHeight() * 0.6));
    ScaleDrawable scaledSearchIcon = new ScaleDrawable(searchIcon, 0, 0f, 0f);
    // setCompoundDrawables draws with the bounds set above, unlike the intrinsic-size variant.
    // getDrawable hands back the wrapped icon, so those bounds apply.
    addressInput.setCompoundDrawables(scaledSearchIcon.getDrawable(), null, null, null);

    // The location button needs to be scaled
    Drawable locationIcon = getResources().getDrawable(R.drawable.ic_location);
    // The same scaling at 70%: a 48 px icon becomes 33 px, truncated from 33.6.
    locationIcon.setBounds(0, 0,
        (int) (locationIcon.getIntrinsicWidth() * 0.7),
        (int) (locationIcon.getIntrinsicHeight() * 0.7));
    ScaleDrawable scaledLocationIcon = new ScaleDrawable(locationIcon, 0, 0f, 0f);
    findLocationButton.setCompoundDrawables(scaledLocationIcon.getDrawable(), null, null, null);

    //======================================================= Listeners to check if all fields are filled
    firstNameInput.addTextChangedListener(this);
    // The activity is the watcher for all three fields, and afterTextChanged tells them apart.
    lastNameInput.addTextChangedListener(this);
    addressInput.addTextChangedListener(this);

    //======================================================= Set up the Shimmer effect
    shimmerAnimator = new com.romainpiel.shimmer.Shimmer();

    //======================================================= Set up the map
    map = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapSignin)).getMap();
    map.getUiSettings().a();
    map.getUiSettings().b();
    // Add a marker to the map
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.b = new LatLng(0, 0);
    markerOptions.n_2 = 0.0f;
    markerOptions.e = BitmapDescriptorFactory.defaultMarker();
    // This single marker is kept and moved by moveCamera, instead of a new marker being added for
    // each address.
    marker = map.addMarker(markerOptions);

    // Touch, item-click, find-location and save events go to separate listener classes, each given
    // this activity to call back into.
    addressInput.setOnTouchListener(new SignInAddressTouchListener(this));

    addressInput.setOnItemClickListener(new SignInAddressItemClickListener(this));

    findLocationButton.setOnClickListener(new SignInFindLocationClickListener(this));

    saveButton.setOnClickListener(new SignInSaveClickListener(this));

    // Build the request used for location updates (high accuracy priority)
    LocationRequest request = LocationRequest.create();
    request.b = 100;
    locationRequest = request.b().c();

    // Runs once at startup with all three flags false, so the save button starts disabled and
    // gray.
    updateSaveButton();
  }

  @Override
  public final void onConnected(Bundle bundle) {
    // See if an address is already saved and try to geocode it
    String address1 = prefs.getString(getString(R.string.pref_address_1), "");
    String city = prefs.getString(getString(R.string.pref_city), "");
    String state = prefs.getString(getString(R.string.pref_state), "");
    String postCodeAddress = prefs.getString(getString(R.string.pref_post_code_address), "");
    // The saved address is used only if all four parts are non-empty. They are joined with single
    // spaces into one query, in the order address, city, state and post code; otherwise the device
    // location is used.
    if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(city) &&
        !TextUtils.isEmpty(state) && !TextUtils.isEmpty(postCodeAddress)) {
      String existingAddress = address1 + " " + city + " " + state + " " + postCodeAddress;
      geocodeAddress(existingAddress);
    } else {
      fetchCurrentLocation();
    }
  }

  @Override
  public final void onConnectionSuspended(int i) {
  }

  @Override public final void onConnectionFailed(ConnectionResult connectionResult) {
    // When the failure has a resolution, the library's resolution screen is started with request
    // code 9000. If it cannot be started, the exception is only printed.
    if (connectionResult.hasResolution()) {
      try {
        // Start an Activity that tries to resolve the error.
        connectionResult.startResolutionForResult(this, 9000);
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    } else {
      new StringBuilder("Location services connection failed with code ")
          .append(connectionResult.c);
    }
  }

  /**
   * With no last known location, updates are requested and arrive in onLocationChanged.
   */
  final void fetchCurrentLocation() {
    // A cached fix is used when there is one, so the screen fills without waiting for a new
    // update.
    Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
    if (location == null) {
      // Updates keep arriving until onPause removes them, and each one moves the map and refills
      // the address through onLocationChanged.
      LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    } else {
      updateFromLocation(location);
      setupSearchBounds(location);
    }
  }

  private void geocodeAddress(String address) {
    try {
      Geocoder coder = new Geocoder(this);
      // At most one match is requested. The call blocks on the calling thread until the geocoder
      // answers or throws IOException.
      List<Address> addresses =
          coder.getFromLocationName(address, 1);

      // fillAddressFields runs first on any result, including null or empty, before the checks
      // below.
      fillAddressFields(addresses);

      if (addresses != null && addresses.size() > 0) {
        // A match without a street number clears the text, which also clears addressFilled through
        // afterTextChanged.
        if (addresses.get(0).getSubThoroughfare() == null) {
          // The Geocoder couldn't identify a street number
          // Clear previously entered values
          addressInput.setText("");
        } else {
          // Create a latitude and longitude object
          LatLng latLng = new LatLng(addresses
              .get(0).getLatitude(),
              addresses.get(0).getLongitude());
          // Move the camera to the existing address
          moveCamera(latLng);

          // Setup search bounds
          if (bounds == null) {
            // Built only while bounds is still null, so a later geocoded address keeps the
            // existing search area.
            Location location = new Location("existing_location");
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            setupSearchBounds(location);
          }
        }
      } else {
        // No valid addresses were found
        new com.branebex.pamper.session.ErrorReporter(this, "Create Account View", 0,
            getString(R.string.choose_valid_address), false);
      }
    } catch (IOException e) {
      // The Geocoder couldn't connect
      new com.branebex.pamper.session.ErrorReporter(this, "Create Account View", 0,
          getString(R.string.google_places_error), false);
      e.printStackTrace();
    }
  }

  @Override
  public final void onLocationChanged(Location location) {
    // Each update is handled like a cached fix: the map and address are refreshed, then new search
    // bounds are set.
    updateFromLocation(location);
    setupSearchBounds(location);
  }

  private void setupSearchBounds(Location location) {
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    // Set up bounds for Google Places suggestions
    LatLng sw = new LatLng(latitude - 0.05, longitude - 0.05);
    // The box spans 0.05 degrees each way. For example, a fix at 40.00, -75.00 gives corners
    // 39.95, -75.05 and 40.05, -74.95.
    LatLng ne = new LatLng(latitude + 0.05, longitude + 0.05);
    bounds = new LatLngBounds(sw, ne);

    // This is an adapter for getting autocomplete suggestions
    placesAdapter = new PlaceAutocompleteAdapter(this, bounds, apiClient);
    // A new adapter replaces the old one on every call, so suggestions follow the latest bounds.
    addressInput.setAdapter(placesAdapter);
  }

  /**
   * Move the map camera and marker to the location and extract address information.
   */
  private void updateFromLocation(Location location) {
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    LatLng latLng = new LatLng(latitude, longitude);
    moveCamera(latLng);

    // Mark the address as filled
    addressFilled = true;

    try {
      Geocoder geocoder =
          new Geocoder(this);
      // At most one address is looked up at the fix. If the lookup throws, the error is reported
      // and the address fields are left as they were.
      List addresses = geocoder.getFromLocation(latitude, longitude, 1);
      fillAddressFields(addresses);
    } catch (IOException e) {
      new com.branebex.pamper.session.ErrorReporter(this, "Create Account View", 0,
          getString(R.string.google_places_error), false);
      e.printStackTrace();
    }
  }

  private void moveCamera(LatLng latLng) {
    CameraPosition.Builder newPositionBuilder = new CameraPosition.Builder();
    newPositionBuilder.a = latLng;
    newPositionBuilder.b = 13f;
    CameraPosition newPosition = newPositionBuilder.build();
    // The marker is moved to the same point the camera will show.
    Marker mapMarker = marker;
    try {
      mapMarker.a.a(latLng);
    } catch (RemoteException ex) {
      throw new com.google.android.gms.maps.model.e(ex);
    }
    mapMarker = marker;
    try {
      mapMarker.a.b(1.0F);
    } catch (RemoteException ex) {
      throw new com.google.android.gms.maps.model.e(ex);
    }
    // The camera jumps to the new position without animation.
    map.moveCamera(CameraUpdateFactory.newCameraPosition(newPosition));
  }

  private void fillAddressFields(List addresses) {
    String subThoroughfare;
    String country;
    // Stays empty when nothing is found, so the address text is cleared below.
    String addressString = "";
    // Only the first address in the list is used.
    if (addresses != null && addresses.size() > 0) {
      // Get the address information from the Geocoder
      subThoroughfare = ((Address) addresses.get(0)).getSubThoroughfare();
      addressLine = ((Address) addresses.get(0)).getAddressLine(0);
      city = ((Address) addresses.get(0)).getLocality();
      String adminArea = ((Address) addresses.get(0)).getAdminArea();
      // Get two character state abbreviation
      state = (String) stateAbbreviations.get(adminArea);
      postCode = ((Address) addresses.get(0)).getPostalCode();
      country = ((Address) addresses.get(0)).getCountryCode();

      // Append the address elements into a space-delimited string
      StringBuilder addressStringBuilder = new StringBuilder();
      // The loop runs through getMaxAddressLineIndex, so with a max index of 0 the string is
      // line 0.
      for (int index = 0; index <= ((Address) addresses.get(0)).getMaxAddressLineIndex() ; index ++) {
        addressStringBuilder
            .append(((Address) addresses.get(0)).getAddressLine(index))
            .append(" ");
      }
      // Each line is followed by a space, so the text has a trailing space; for example, lines "A"
      // and "B" give "A B ".
      addressString = addressStringBuilder.toString();
    } else {
      // No valid addresses were found
      // Clear previously entered values
      new com.branebex.pamper.session.ErrorReporter(this, "Create Account View", 0,
          getString(R.string.choose_valid_address), false);
      // With no address, both are null, so addressFilled ends false.
      subThoroughfare = null;
      country = null;
    }

    // Trigger the done action before setting the text
    addressInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // setText fires afterTextChanged, which clears addressFilled; the check below then sets its
    // final value.
    addressInput.setText(addressString);
    if (placesAdapter != null) {
      // Drops the suggestions that belonged to the old text.
      placesAdapter.clear();
    }

    // The address counts as filled only when the text is non-empty, there is a street number and
    // the country code is US. A match without a house number, or with another country code, leaves
    // the save button disabled.
    if (!TextUtils.isEmpty(addressInput.getText().toString()) &&
        subThoroughfare != null &&
        (country != null && country.equals("US"))) {
      addressFilled = true;
    } else {
      addressFilled = false;
    }
    updateSaveButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // s is compared by reference with each field's text to find which field changed.
    if (s ==  firstNameInput.getText()) {
      // The pattern needs at least one character that is not a line break, so empty text fails but
      // a name of only spaces counts as filled.
      firstNameFilled = s.toString().matches(".{1,}");
      updateSaveButton();
    }
    if (s ==  lastNameInput.getText()) {
      lastNameFilled = s.toString().matches(".{1,}");
      updateSaveButton();
    }
    if (s == addressInput.getText()) {
      // Any change to the address text voids the filled flag until a geocoded address is filled in
      // again.
      addressFilled = false;
      updateSaveButton();
    }
  }

  private void updateSaveButton() {
    // With all three flags true, the button is enabled with the green selector; otherwise it is
    // disabled with a flat gray color.
    if (firstNameFilled && lastNameFilled && addressFilled) {
      saveButton.setEnabled(true);
      saveButton.setBackgroundResource(R.drawable.green_button_background_selector);
    } else {
      saveButton.setEnabled(false);
      int backgroundColor = getResources().getColor(R.color.gray);
      saveButton.setBackgroundColor(backgroundColor);
    }
  }
}

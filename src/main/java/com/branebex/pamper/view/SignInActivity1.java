/*
 * First of the sign-in screens: it collects a US mobile number, formats it while it is typed and
 * enables the send button only for ten digits. onCreate wires the field and the button to listener
 * classes that call requestCode. requestCode posts the number through ApiClient with a
 * CodeRequestResponseHandler for this activity. The loading shimmer and its animator are fields
 * those classes can reach, and onPause cancels the animator. Up goes to the class named in the
 * intent's EXTRA_INTENT string, or else to MainActivity.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Asks for the user's mobile number and requests a sign-in code for it.
 */
public class SignInActivity1 extends android.support.v7.app.AppCompatActivity implements TextWatcher {

  EditText mobileNumberField;
  String mobileNumber;
  boolean mobileNumberValid;
  Button sendButton;
  ShimmerTextView loadingIndicator;
  com.romainpiel.shimmer.Shimmer shimmerAnimator;
  PamperApplication app;
  Tracker analytics;
  SharedPreferences prefs;

  /**
   * Static so the listener classes can start the request; each call builds a new ApiClient bound
   * to this activity.
   */
  static void requestCode(SignInActivity1 activity, String mobileNumber) {
    new ApiClient(activity).requestCode(mobileNumber, new CodeRequestResponseHandler(activity));
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(base));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when Play services can be
    // used. The screen view is tracked only then; otherwise Play services' own error dialog shows
    // on every resume.
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
    if (resultCode == 0) {
      analytics.set("&cd", "Login1 View");
      analytics.send(new HitBuilders.ScreenViewBuilder().build());
    } else {
      GooglePlayServicesUtil.getErrorDialog(resultCode, this).show();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // onCreate always runs before onPause, so the animator exists here. Cancelling stops a loading
    // shimmer that was left running when the screen went to the background.
    shimmerAnimator.cancel();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in_activity1);

    app = (PamperApplication) getApplication();
    analytics = app.getAnalyticsTracker();
    prefs = getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE);

    Toolbar toolbar = (Toolbar) findViewById(R.id.tbSignin1);
    toolbar.setNavigationIcon(R.drawable.ic_up);
    setSupportActionBar(toolbar);
    // Must come after setSupportActionBar so the up arrow is enabled on this toolbar.
    getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((TextView) findViewById(R.id.tvTitleSignin1)).setTypeface(null, Typeface.BOLD);

    mobileNumberField = (EditText) findViewById(R.id.etMobileNumber);
    loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicator1);
    sendButton = (Button) findViewById(R.id.btnSendCode);
    sendButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf"));
    shimmerAnimator = new com.romainpiel.shimmer.Shimmer();

    // Formats the number as it is typed, e.g. (415) 555-0100
    mobileNumberField.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));
    // This watcher runs alongside the formatter. Its check drops every non-digit, so formatting
    // characters never change whether the number is valid.
    mobileNumberField.addTextChangedListener(this);
    mobileNumberField.setOnEditorActionListener(new PhoneEditorActionListener(this));
    sendButton.setOnClickListener(new RequestCodeClickListener(this));
    // Starts disabled because nothing is typed yet; only afterTextChanged enables it.
    sendButton.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * A number is valid with ten digits; only then can it be sent.
   */
  @Override
  public void afterTextChanged(Editable s) {
    // For example, "(415) 555-0100" strips to "4155550100", which is 10 digits and valid. "1 (415)
    // 555-0100" gives 11 digits and disables the button.
    mobileNumberValid = s.toString().replaceAll("\\D", "").length() == 10;
    sendButton.setEnabled(mobileNumberValid);
  }

  /**
   * Up returns to the screen named in the intent, or to the main screen.
   */
  @Override
  public Intent getParentActivityIntent() {
    // Class.forName needs a fully qualified class name in EXTRA_INTENT. A missing extra or an
    // unknown name both fall back to MainActivity.
    try {
      String parent = getIntent().getStringExtra(Intent.EXTRA_INTENT);
      return new Intent(this, parent != null ? Class.forName(parent) : MainActivity.class);
    } catch (ClassNotFoundException e) {
      return new Intent(this, MainActivity.class);
    }
  }
}

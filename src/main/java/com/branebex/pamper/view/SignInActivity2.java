/*
 * Second sign-in screen: it shows where the code was sent, accepts a four-digit code and verifies
 * it through ApiClient against the number passed from the first screen. verifyCode and
 * goToMainScreen are static entry points for the listener and handler classes.
 * VerifyCodeResponseHandler takes the verify reply, and LoginSuccessResponseHandler takes the
 * address-update reply. authToken and prefs are state those static methods read, so authToken has
 * to be set before goToMainScreen runs.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
 * Checks the code sent to the mobile number given in the intent and signs the user in.
 */
public class SignInActivity2 extends android.support.v7.app.AppCompatActivity implements TextWatcher {

  EditText codeField;
  boolean codeValid;
  Button submitButton;
  String authToken;
  ShimmerTextView loadingIndicator;
  com.romainpiel.shimmer.Shimmer shimmerAnimator;
  PamperApplication app;
  Tracker analytics;
  SharedPreferences prefs;

  static void verifyCode(SignInActivity2 activity, String code) {
    // The intent must carry mobileNumber. It is sent as digits only, so "(415) 555-0100" goes out
    // as "4155550100".
    new ApiClient(activity).verifyCode(activity.getIntent().getStringExtra("mobileNumber").replaceAll("\\D", ""),
        code, new VerifyCodeResponseHandler(activity));
  }

  /**
   * Sends the address saved while browsing to the account; the session loads whatever the reply.
   */
  static void goToMainScreen(SignInActivity2 activity) {
    // Each address field falls back to an empty string when nothing was saved under its key. The
    // update is therefore sent even for a user who never entered an address.
    new ApiClient(activity).updateAddress(activity.authToken,
        activity.prefs.getString(activity.getString(R.string.pref_address_1), ""),
        activity.prefs.getString(activity.getString(R.string.pref_city), ""),
        activity.prefs.getString(activity.getString(R.string.pref_state), ""),
        activity.prefs.getString(activity.getString(R.string.pref_post_code_address), ""),
        new LoginSuccessResponseHandler(activity));
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(base));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A result of 0 means Play services can be used; only then is the screen view for this step
    // sent.
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
    if (resultCode == 0) {
      analytics.set("&cd", "Login2 View");
      analytics.send(new HitBuilders.ScreenViewBuilder().build());
    } else {
      GooglePlayServicesUtil.getErrorDialog(resultCode, this).show();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // shimmerAnimator is created in onCreate, which always comes before onPause. Cancelling here
    // stops a loading shimmer left running.
    shimmerAnimator.cancel();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in_activity2);

    app = (PamperApplication) getApplication();
    analytics = app.getAnalyticsTracker();
    prefs = getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE);

    // Unlike the first screen, no up arrow is enabled on this toolbar. The description below fills
    // code_sent_to with the mobileNumber and firstDigit extras.
    setSupportActionBar((Toolbar) findViewById(R.id.tbSignin2));
    ((TextView) findViewById(R.id.tvTitleSignin2)).setTypeface(null, Typeface.BOLD);
    ((TextView) findViewById(R.id.tvSignin2Description)).setText(getString(R.string.code_sent_to,
        getIntent().getStringExtra("mobileNumber"), getIntent().getStringExtra("firstDigit")));

    codeField = (EditText) findViewById(R.id.etCode);
    loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicator2);
    submitButton = (Button) findViewById(R.id.btnSubmitCode);
    submitButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf"));
    shimmerAnimator = new com.romainpiel.shimmer.Shimmer();

    codeField.addTextChangedListener(this);
    codeField.setOnEditorActionListener(new CodeEditorActionListener(this));
    submitButton.setOnClickListener(new VerifyCodeClickListener(this));
    // Stays disabled until afterTextChanged sees a valid code.
    submitButton.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Exactly four digits: "1234" passes, while "123", "12345" and "12a4" keep submit disabled.
    codeValid = s.toString().matches("\\d{4}");
    submitButton.setEnabled(codeValid);
  }
}

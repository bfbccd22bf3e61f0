/*
 * Shows the splash layout and picks the next screen from saved prefs. A logged-in user who is
 * online has the session loaded, and one who is offline goes to the main screen after a delay. A
 * returning user with a saved post code has services fetched for it, with the main-screen intent
 * handed to the reply handler. Anyone else sees the landing screen after a delay. The first-launch
 * flag is then set to false, whichever path was taken.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ApiClient;

public class SplashScreenActivity extends android.support.v7.app.AppCompatActivity {

  PamperApplication app;
  private SharedPreferences prefs;

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
  }

  @Override protected void onResume() {
    super.onResume();
    // Logs an app activation with the events library each time the screen resumes.
    com.facebook.appevents.AppEventsLogger.activateApp(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);

    app = (PamperApplication) getApplication();
    prefs = getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE);

    //======================================================= Get shared preferences
    SharedPreferences prefs =
        getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE);
    boolean userLoggedIn = prefs.getBoolean(getString(R.string.pref_user_logged_in), false);
    // Defaults to true, so an install with no stored flag counts as a first launch.
    boolean appFirstLaunch =
        prefs.getBoolean(getString(R.string.pref_app_first_launch), true);
    String postCode = prefs.getString(
        getString(R.string.pref_post_code_user), "");
    if (userLoggedIn) {
      // User is logged in: load the session, or go straight to the main activity when offline
      if (app.isNetworkConnected()) {
        new com.branebex.pamper.session.SessionLoader(this, true, false);
      } else {
        launchAfterDelay(new Intent(this, MainActivity.class));
      }
    } else {
      // Not the first launch and a post code is saved: load services for it,
      // otherwise start the landing screen
      if (!appFirstLaunch && !TextUtils.isEmpty(postCode)) {
        // We have a postCode
        String postCodeFinal = this.prefs.getString(getString(R.string.pref_post_code_user),"");
        Intent postCodeIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        ApiClient apiClient = new ApiClient(this);
        // Starting the next screen is left to SplashResponseHandler, which receives this activity
        // and the intent.
        apiClient.fetchServices(postCodeFinal, new SplashResponseHandler(this, postCodeIntent));
      } else { // Welcome screen
        Intent welcomeIntent = new Intent(SplashScreenActivity.this, LandingScreenActivity.class);
        launchAfterDelay(welcomeIntent);
      }
    }

    // App has now launched once
    SharedPreferences.Editor editor = prefs.edit();
    // Written after the branch above has been chosen, so this launch still acted on the old value;
    // commit stores it synchronously.
    editor.putBoolean(getString(R.string.pref_app_first_launch), false);
    editor.commit();
  }

  private void launchAfterDelay(Intent intent) {
    // One second; for example, the landing screen appears about 1000 ms after onCreate posts it.
    long delayMillis = 1000;
    Handler handler = new Handler();
    // The runnable gets this activity and the intent. Since the Handler is created on the main
    // thread, the runnable runs there.
    StartActivityRunnable startActivityRunnable = new StartActivityRunnable(this, intent);
    handler.postDelayed(startActivityRunnable, delayMillis);
  }

}

/*
 * Shows the welcome screen with a sensor-driven parallax background and buttons to browse or to
 * sign up or log in. onResume registers the image for orientation updates and onPause unregisters
 * it, so sensor work runs only while the screen is visible. onResume also sends an analytics
 * screen view when the network is up and Play services is available, shows Play services' error
 * dialog when it is not, and shows a short error toast when the network is down. onCreate only
 * inflates the layout, applies fonts and attaches the two click listeners.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.branebex.pamper.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nvanbenschoten.motion.ParallaxImageView;

/**
 * The welcome screen with a parallax background image.
 */
public class LandingScreenActivity extends android.support.v7.app.AppCompatActivity {
    private Button signupLoginButton;
    private Button browseButton;
    private TextView descriptionView;
    private Typeface typeface;
    /**
     * Comes from the application in onCreate and is used in onResume.
     */
    Tracker tracker;
    private PamperApplication app;
    private ParallaxImageView backgroundImage;


    @Override
    protected void onResume() {
        super.onResume();

        ParallaxImageView backgroundImage = this.backgroundImage;
        // Register the image for orientation sensor updates
        if (backgroundImage.getContext() != null && backgroundImage.a == null) {
            backgroundImage.a = (SensorManager) backgroundImage.getContext().getSystemService(Context.SENSOR_SERVICE);
            if (backgroundImage.a != null) {
                Sensor sensor = backgroundImage.a.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                // The fastest delivery rate keeps the parallax motion smooth while the screen is
                // visible.
                backgroundImage.a.registerListener(backgroundImage, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }

        // Analytics and the Play services check run only with a network; otherwise the user just
        // sees the default error message.
        if (app.isNetworkConnected()) {
         /*
         * Check whether the device has Google Play Services  installed.
         * Return 0 if Google Play Services  is available, otherwise return an error code.
         */
            int resultCode =
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getBaseContext());
            // It's all set so let's send the data!
            if (resultCode == ConnectionResult.SUCCESS) {
                tracker.set("&cd", "Splash Screen");

                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } else {
                // If there's a problem with the service, use the returned error
                // code to pick the right dialog.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this)
                        .show();
            }
        } else {
            Toast.makeText(this, getString(R.string.default_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ParallaxImageView backgroundImage = this.backgroundImage;
        // Stop the sensor updates
        if (backgroundImage.a != null) {
            backgroundImage.a.unregisterListener(backgroundImage);
            // Clearing the manager lets the next onResume register again.
            backgroundImage.a = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing_screen);

        app = (PamperApplication) getApplication();
        tracker = app.getAnalyticsTracker();

        // The font is loaded from the app's assets every time the activity is created.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");

        backgroundImage = (ParallaxImageView) findViewById(R.id.ivLandingBackground);
        descriptionView = (TextView) findViewById(R.id.tvLandingDescription);
        signupLoginButton = (Button) findViewById(R.id.btnSignupLogin);
        browseButton = (Button) findViewById(R.id.btnBrowse);

        descriptionView.setTypeface(typeface);
        browseButton.setTypeface(typeface);
        // The sign-up button uses the bold default face, unlike the other texts that use the
        // loaded font.
        signupLoginButton.setTypeface(null, Typeface.BOLD);

        browseButton.setOnClickListener(new LandingBrowseClickListener(this));
        signupLoginButton.setOnClickListener(new LandingSignInClickListener(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}

package com.branebex.pamper.view;

import android.content.Intent;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Keeps the services of the saved post code on the application, then opens the next screen;
 * a failure is reported as a toast (the splash screen closes) and the next screen opens anyway.
 */
final class SplashResponseHandler extends p {
    final SplashScreenActivity activity;
    final Intent intent;

    SplashResponseHandler(SplashScreenActivity splashScreenActivity, Intent intent) {
        this.activity = splashScreenActivity;
        this.intent = intent;
    }

    @Override
    public final void a(JSONObject response) {
        // A single timestamp is shared by both fields so that they always match.
        long timestamp = Calendar.getInstance().getTimeInMillis();
        this.activity.app.servicesResponse = response;
        this.activity.app.servicesTimestamp = timestamp;
        this.activity.app.categoryTimestamp = timestamp;
        // Runs directly on the reply's callback rather than being posted, so the next screen opens
        // at once.
        new StartActivityRunnable(this.activity, this.intent).run();
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        // The application is given to the reporter because the splash activity finishes on the
        // next line.
        new ErrorReporter(this.activity.app, "Splash Screen", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
        // On failure the services are left as they were, and the next screen opens regardless.
        new StartActivityRunnable(this.activity, this.intent).run();
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        new ErrorReporter(this.activity.app, "Splash Screen", statusCode, this.activity.getString(R.string.default_error_message), false);
        new StartActivityRunnable(this.activity, this.intent).run();
    }
}

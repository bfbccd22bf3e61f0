package com.branebex.pamper.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.google.android.gms.analytics.m;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the services of the new account's post code on the application and opens the main screen
 * in place of the sign-in screens.
 */
final class SignInServicesHandler extends p {
    final SignInActivity3 activity;

    SignInServicesHandler(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final void a(JSONObject response) {
        long timestamp = Calendar.getInstance().getTimeInMillis();
        this.activity.app.servicesResponse = response;
        this.activity.app.servicesTimestamp = timestamp;
        this.activity.app.categoryTimestamp = timestamp;
        Intent mainIntent = new Intent(this.activity, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mainIntent);
        this.activity.finish();
        this.activity.tracker.a(new m().a("login").b("userCreated").c("created").a());
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        this.activity.shimmerAnimator.a();
        this.activity.loadingIndicator.setVisibility(View.GONE);
        this.activity.saveButton.setEnabled(true);
        String message = this.activity.getString(R.string.default_error_message);
        if (errorResponse != null) {
            try {
                if (!errorResponse.isNull("error") && !TextUtils.isEmpty(errorResponse.getString("error"))) {
                    message = errorResponse.getString("error");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new ErrorReporter(this.activity, "Create Account View", statusCode, message, true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.shimmerAnimator.a();
        this.activity.loadingIndicator.setVisibility(View.GONE);
        this.activity.saveButton.setEnabled(true);
        new ErrorReporter(this.activity, "Create Account View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}

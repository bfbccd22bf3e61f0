package com.branebex.pamper.view;

import android.content.Intent;


import java.util.Calendar;

import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Keeps the services of the new account's post code on the application and opens the main screen
 * in place of the sign-in screens.
 */
final class SignInServicesHandler extends SignInSaveFailureHandler {

    SignInServicesHandler(SignInActivity3 signInActivity3) {
        super(signInActivity3);
    }

    @Override
    public final void a(JSONObject response) {
        // A single timestamp is shared by both fields so that they always match.
        long timestamp = Calendar.getInstance().getTimeInMillis();
        this.activity.app.servicesResponse = response;
        this.activity.app.servicesTimestamp = timestamp;
        this.activity.app.categoryTimestamp = timestamp;
        Intent mainIntent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TASK removes the sign-in screens, so Back from the main screen does not return to
        // them.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(mainIntent);
        this.activity.finish();
        // finish() does not release the activity object, so its tracker is still usable after it.
        this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("login").setAction("userCreated").setLabel("created").build());
    }
}

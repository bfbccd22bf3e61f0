/*
 * Two-step startup chain. The constructor fires the user request at once, UserHandler commits the
 * user and address to the prefs and then asks for services by the user's post code, and
 * ServicesHandler caches that reply on the application. Any failure in either step goes through
 * fail, which reports it and still calls openMain, so the caller always gets the same ending.
 * Nothing is returned; the effects are the prefs, the application fields and the screen change.
 */
package com.branebex.pamper.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.branebex.pamper.R;
import com.branebex.pamper.view.MainActivity;
import com.branebex.pamper.view.PamperApplication;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the signed-in user into the prefs, then the services for their post code. With openMain the
 * main screen opens afterwards (as a new task when clearTask), whether or not the loading worked.
 */
public final class SessionLoader {
    final Activity activity;
    final boolean openMain;
    final boolean clearTask;
    final SharedPreferences prefs;

    public SessionLoader(Activity activity, boolean openMain, boolean clearTask) {
        this.activity = activity;
        this.openMain = openMain;
        this.clearTask = clearTask;
        this.prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_filename), Context.MODE_PRIVATE);
        new ApiClient(activity).getUser(prefs.getString(activity.getString(R.string.auth_token), ""), new UserHandler());
    }

    final void fail(int statusCode, JSONObject errorResponse) {
        // fromServer is true exactly when an error body came back; messageOf falls back to the
        // default message when it is null.
        new ErrorReporter(activity, "Session", statusCode, ErrorReporter.messageOf(activity, errorResponse),
                errorResponse != null);
        openMain();
    }

    final void openMain() {
        // With openMain false this is a no-op, leaving the calling activity open after both
        // success and failure.
        if (openMain) {
            Intent intent = new Intent(activity, MainActivity.class);
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(intent);
            // The caller is finished so that back does not return to it.
            activity.finish();
        }
    }

    // Either reply fails the same way
    abstract class ReplyHandler extends com.b.a.a.p {
        /**
         * Both failure overloads are final here, so subclasses supply only the success overload
         * a(JSONObject).
         */
        @Override
        public final void a(int statusCode, JSONObject errorResponse) {
            fail(statusCode, errorResponse);
        }

        @Override
        public final void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // There is no JSON error body on this path, so it reports as a local failure.
            fail(statusCode, null);
        }
    }

    final class UserHandler extends ReplyHandler {
        @Override
        public final void a(JSONObject response) {
            try {
                // getJSONObject and getString throw on any missing key, which lands in the catch
                // below and fails the whole load before anything is saved or fetched.
                JSONObject user = response.getJSONObject("response").getJSONObject("user");
                JSONObject address = response.getJSONObject("response").getJSONObject("address");
                // commit writes synchronously, so the prefs are complete before the services
                // request goes out.
                prefs.edit()
                        .putString(activity.getString(R.string.pref_first_name), user.getString("first_name"))
                        .putString(activity.getString(R.string.pref_last_name), user.getString("last_name"))
                        .putString(activity.getString(R.string.pref_mobile_number_formatted), user.getString("mobile_number"))
                        .putString(activity.getString(R.string.pref_promo_code), user.getString("promo_code"))
                        .putString(activity.getString(R.string.pref_post_code_user), user.getString("post_code"))
                        .putString(activity.getString(R.string.pref_address_1), address.getString("address1"))
                        .putString(activity.getString(R.string.pref_city), address.getString("city"))
                        .putString(activity.getString(R.string.pref_state), address.getString("state"))
                        .putString(activity.getString(R.string.pref_post_code_address), address.getString("post_code"))
                        .commit();
                new ApiClient(activity).fetchServices(user.getString("post_code"), new ServicesHandler());
            } catch (JSONException e) {
                // Status 0 and no body, so it is reported with the default message as an app
                // error.
                fail(0, null);
            }
        }
    }

    final class ServicesHandler extends ReplyHandler {
        @Override
        public final void a(JSONObject response) {
            PamperApplication app = (PamperApplication) activity.getApplication();
            app.servicesResponse = response;
            app.servicesTimestamp = Calendar.getInstance().getTimeInMillis();
            // Both stamps get the same instant from one reading of the clock.
            app.categoryTimestamp = app.servicesTimestamp;
            openMain();
        }
    }
}

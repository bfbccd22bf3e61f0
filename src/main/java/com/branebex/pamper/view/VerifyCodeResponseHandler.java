/*
 * Handles the reply to a verification-code check for SignInActivity2. A JSON reply yields
 * auth_token and has_user, and the token and a logged-in flag are committed to prefs before any
 * screen change. A known user goes to the main screen when a first address line is stored, or to a
 * SessionLoader when it is not. An unknown user is sent to SignInActivity3. The error overloads
 * stop the shimmer, re-enable submitButton and report under "Login2 View".
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.branebex.pamper.session.SessionLoader;
import com.google.android.gms.analytics.HitBuilders;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeResponseHandler extends p {
    final SignInActivity2 activity;

    VerifyCodeResponseHandler(SignInActivity2 signInActivity2) {
        this.activity = signInActivity2;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // If auth_token or has_user is missing, JSONException skips the prefs write and all
            // navigation; a missing has_user still leaves authToken set on the activity.
            this.activity.authToken = response.getJSONObject("response").getString("auth_token");
            boolean hasUser = response.getJSONObject("response").getBoolean("has_user");
            new StringBuilder("authToken: ").append(this.activity.authToken);
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString(this.activity.getString(R.string.auth_token), this.activity.authToken);
            editor.putBoolean(this.activity.getString(R.string.pref_user_logged_in), true);
            // commit writes synchronously, so the token and the logged-in flag are stored before
            // SessionLoader or the next screen runs.
            editor.commit();
            if (hasUser) {
                this.activity.analytics.send(new HitBuilders.EventBuilder().setCategory("login").setAction("codeVerified").setLabel("userLoggedIn").build());
                // An absent or empty first address line, which reads as the default "", sends a
                // known user to SessionLoader instead of straight to the main screen.
                if (TextUtils.isEmpty(this.activity.prefs.getString(this.activity.getResources().getString(R.string.pref_address_1), ""))) {
                    new SessionLoader(this.activity, true, true);
                    return;
                } else {
                    SignInActivity2.goToMainScreen(this.activity);
                    return;
                }
            }
            // Reached only when has_user is false; the analytics label toCreateUser separates this
            // path from userLoggedIn.
            Intent signInActivity3Intent = new Intent(this.activity, SignInActivity3.class);
            this.activity.startActivity(signInActivity3Intent);
            this.activity.analytics.send(new HitBuilders.EventBuilder().setCategory("login").setAction("codeVerified").setLabel("toCreateUser").build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        this.activity.shimmerAnimator.cancel();
        this.activity.submitButton.setEnabled(true);
        // A non-null, non-empty "error" string from the server replaces this default message.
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
        new ErrorReporter(this.activity, "Login2 View", statusCode, message, true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.shimmerAnimator.cancel();
        this.activity.submitButton.setEnabled(true);
        // No body is read on this path, so the default message is always shown, with the final
        // flag false.
        new ErrorReporter(this.activity, "Login2 View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}

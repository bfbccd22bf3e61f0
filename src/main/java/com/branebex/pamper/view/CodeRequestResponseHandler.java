/*
 * Handles the reply to the sign-in code request from SignInActivity1. A JSON reply opens
 * SignInActivity2 with the number the code was sent to, its starts_with value and the number as
 * the user typed it, then logs a codeRequested analytics event. The other two overloads stop the
 * loading shimmer and re-enable sendButton, undoing what RequestCodeClickListener set up, and
 * report the failure under "Login1 View".
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.text.TextUtils;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.google.android.gms.analytics.HitBuilders;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CodeRequestResponseHandler extends p {
    final SignInActivity1 activity;

    CodeRequestResponseHandler(SignInActivity1 signInActivity1) {
        this.activity = signInActivity1;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // Both keys sit under the response object; a missing one raises JSONException before
            // the intent is built, so no screen opens.
            String mobileNumber = response.getJSONObject("response").getString("sent_to");
            String startsWith = response.getJSONObject("response").getString("starts_with");
            Intent signInActivity2Intent = new Intent(this.activity, SignInActivity2.class);
            signInActivity2Intent.putExtra("mobileNumber", mobileNumber);
            signInActivity2Intent.putExtra("firstDigit", startsWith);
            // activity.mobileNumber is the formatted text saved by RequestCodeClickListener, not
            // the digits-only value that was sent.
            signInActivity2Intent.putExtra("mobileNumberFormatted", this.activity.mobileNumber);
            this.activity.startActivity(signInActivity2Intent);
            // The analytics hit is sent only after startActivity, so a parse failure logs no
            // event.
            this.activity.analytics.send(new HitBuilders.EventBuilder().setCategory("login").setAction("codeRequested").setLabel("requested").build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        this.activity.shimmerAnimator.cancel();
        this.activity.sendButton.setEnabled(true);
        // The server's "error" text is used only when that key is non-null and non-empty;
        // otherwise the default string stays.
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
        new ErrorReporter(this.activity, "Login1 View", statusCode, message, true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.shimmerAnimator.cancel();
        this.activity.sendButton.setEnabled(true);
        // No body is read here, so the default message is always shown, with the final flag false
        // rather than true.
        new ErrorReporter(this.activity, "Login1 View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}

package com.branebex.pamper.view;

import android.text.TextUtils;
import android.view.View;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the saved name and post code; shares retryCount with SignInUpdateAddressHandler, so the
 * services load once both have succeeded.
 */
final class SignInUpdateUserHandler extends p {
    final SignInActivity3 activity;
    final String postCode;

    SignInUpdateUserHandler(SignInActivity3 signInActivity3, String postCode) {
        this.activity = signInActivity3;
        this.postCode = postCode;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            JSONObject user = response.getJSONObject("response").getJSONObject("user");
            SignInActivity3.access$3100(this.activity, user.getString("first_name"), user.getString("last_name"), user.getString("post_code"));
            ++this.activity.retryCount;
            if (this.activity.retryCount == 2) {
                SignInActivity3.access$3000(this.activity, this.postCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

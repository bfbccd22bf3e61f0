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
 * Stores the saved address; shares retryCount with SignInUpdateUserHandler, so the
 * services load once both have succeeded.
 */
final class SignInUpdateAddressHandler extends p {
    final SignInActivity3 activity;
    final String postCode;

    SignInUpdateAddressHandler(SignInActivity3 signInActivity3, String postCode) {
        this.activity = signInActivity3;
        this.postCode = postCode;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            JSONObject address = response.getJSONObject("response").getJSONObject("address");
            SignInActivity3.access$3200(this.activity, address.getString("address1"), address.getString("city"),
                    address.getString("state"), address.getString("post_code"));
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

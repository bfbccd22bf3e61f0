package com.branebex.pamper.view;

import android.view.View;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The failure side shared by the replies of SignInActivity3's save: the loading stops, save is
 * enabled again and the server's error, or the default message, is shown.
 */
abstract class SignInSaveFailureHandler extends p {
    final SignInActivity3 activity;

    SignInSaveFailureHandler(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        // With both requests failing this runs twice, setting the same state each time.
        // completedUpdates is not touched here; the next save resets it.
        this.activity.shimmerAnimator.cancel();
        this.activity.loadingIndicator.setVisibility(View.GONE);
        this.activity.saveButton.setEnabled(true);
        // The server's own message is shown when its error body is JSON.
        new ErrorReporter(this.activity, "Create Account View", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.shimmerAnimator.cancel();
        this.activity.loadingIndicator.setVisibility(View.GONE);
        this.activity.saveButton.setEnabled(true);
        // The reply body is not parsed on this path, so the default message is always shown.
        new ErrorReporter(this.activity, "Create Account View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}

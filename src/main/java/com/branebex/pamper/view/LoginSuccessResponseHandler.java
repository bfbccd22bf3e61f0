/*
 * Each of the three overloads starts a new SessionLoader for SignInActivity2 with both flags true.
 * Session loading therefore goes ahead whether the reply parsed as JSON, carried an error body or
 * failed outright.
 */
package com.branebex.pamper.view;

import org.apache.http.Header;
import org.json.JSONObject;

import com.b.a.a.p;
import com.branebex.pamper.session.SessionLoader;

final class LoginSuccessResponseHandler extends p {
    final SignInActivity2 activity;

    LoginSuccessResponseHandler(SignInActivity2 signInActivity2) {
        this.activity = signInActivity2;
    }

    @Override
    public final void a(JSONObject response) {
        new SessionLoader(this.activity, true, true);
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        new SessionLoader(this.activity, true, true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        new SessionLoader(this.activity, true, true);
    }
}

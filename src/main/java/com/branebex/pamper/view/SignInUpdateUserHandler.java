/*
 * Handles the reply to the user update. It reads response.user, stores first name, last name and
 * post code through SignInActivity3.storeUser, then counts the success.
 */
package com.branebex.pamper.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the saved name and post code; shares completedUpdates with SignInUpdateAddressHandler, so the
 * services load once both have succeeded.
 */
final class SignInUpdateUserHandler extends SignInSaveFailureHandler {
    final String postCode;

    SignInUpdateUserHandler(SignInActivity3 signInActivity3, String postCode) {
        super(signInActivity3);
        this.postCode = postCode;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            JSONObject user = response.getJSONObject("response").getJSONObject("user");
            SignInActivity3.storeUser(this.activity, user.getString("first_name"), user.getString("last_name"), user.getString("post_code"));
            ++this.activity.completedUpdates;
            // Uses the same count of 2 as the address handler, so services load once, after both
            // replies. The constructor's post code is used.
            if (this.activity.completedUpdates == 2) {
                SignInActivity3.fetchServices(this.activity, this.postCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

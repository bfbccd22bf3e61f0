package com.branebex.pamper.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the saved address; shares retryCount with SignInUpdateUserHandler, so the
 * services load once both have succeeded.
 */
final class SignInUpdateAddressHandler extends SignInSaveFailureHandler {
    final String postCode;

    SignInUpdateAddressHandler(SignInActivity3 signInActivity3, String postCode) {
        super(signInActivity3);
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
}

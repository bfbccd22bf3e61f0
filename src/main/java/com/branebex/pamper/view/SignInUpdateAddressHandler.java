/*
 * Handles the reply to the address update. It reads response.address, stores its four fields
 * through SignInActivity3.storeAddress and counts the success toward loading services.
 */
package com.branebex.pamper.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the saved address; shares completedUpdates with SignInUpdateUserHandler, so the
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
            SignInActivity3.storeAddress(this.activity, address.getString("address1"), address.getString("city"),
                    address.getString("state"), address.getString("post_code"));
            ++this.activity.completedUpdates;
            // Whichever of the two handlers finishes second sees 2 and fetches services. It uses
            // the post code given at construction, not the one in the reply.
            if (this.activity.completedUpdates == 2) {
                SignInActivity3.fetchServices(this.activity, this.postCode);
            }
        } catch (JSONException e) {
            // A reply missing any of these keys lands here before the count rises, so services are
            // not fetched for this save.
            e.printStackTrace();
        }
    }
}

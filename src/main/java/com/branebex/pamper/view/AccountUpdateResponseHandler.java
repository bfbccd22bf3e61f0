/*
 * Handles the reply to an account update started from SettingsAccountActivity. A JSON reply has
 * its response.user first name, last name and email address written back into the account fields.
 * The two error overloads re-enable saveButton and raise an ErrorReporter under "Account Update
 * View". SaveAccountClickListener disables that button when it sends the update, so each failure
 * path must turn it back on or the user could not retry.
 */
package com.branebex.pamper.view;

import android.text.TextUtils;

import com.b.a.a.p;
import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountUpdateResponseHandler extends p {
    final SettingsAccountActivity activity;

    AccountUpdateResponseHandler(SettingsAccountActivity settingsAccountActivity) {
        this.activity = settingsAccountActivity;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // All three values are read from response.user; if any key is missing, the
            // JSONException is caught and printed and the fields keep their current text.
            SettingsAccountActivity.fillAccountFields(this.activity, response.getJSONObject("response").getJSONObject("user").getString("first_name"), response.getJSONObject("response").getJSONObject("user").getString("last_name"), response.getJSONObject("response").getJSONObject("user").getString("email_address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(int statusCode, JSONObject errorResponse) {
        this.activity.saveButton.setEnabled(true);
        // The server's "error" string replaces the default message only when it is present, not
        // JSON null and not empty; a null body or a failed read keeps the default.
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
        // The last argument is true here and false in the overload below; that flag is the only
        // difference between the two reports apart from the message.
        new ErrorReporter(this.activity, "Account Update View", statusCode, message, true);
    }

    @Override
    public final void a(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        this.activity.saveButton.setEnabled(true);
        // No response text is read on this path, so the default message is always the one shown.
        new ErrorReporter(this.activity, "Account Update View", statusCode, this.activity.getString(R.string.default_error_message), false);
    }
}

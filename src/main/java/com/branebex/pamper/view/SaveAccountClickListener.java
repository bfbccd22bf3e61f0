/*
 * Save handler in SettingsAccountActivity. It reads the first name, last name and email fields
 * and, when the network is up, passes them to updateAccount and disables saveButton.
 * AccountUpdateResponseHandler's failure overloads re-enable the button. The values are sent as
 * read, empty strings included.
 */
package com.branebex.pamper.view;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.branebex.pamper.R;

final class SaveAccountClickListener implements View.OnClickListener {
    final SettingsAccountActivity activity;

    SaveAccountClickListener(SettingsAccountActivity settingsAccountActivity) {
        this.activity = settingsAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        // Done closes editing in each field before the text is read.
        this.activity.firstNameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        this.activity.lastNameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        this.activity.emailField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String firstName = this.activity.firstNameField.getText().toString();
        String lastName = this.activity.lastNameField.getText().toString();
        String emailAddress = this.activity.emailField.getText().toString();
        if (this.activity.app.isNetworkConnected()) {
            SettingsAccountActivity.updateAccount(this.activity, firstName, lastName, emailAddress);
            this.activity.saveButton.setEnabled(false);
            return;
        }
        // Offline, a toast with duration 0, Toast.LENGTH_SHORT, is the only effect, and saveButton
        // stays enabled.
        Toast.makeText(this.activity, this.activity.getString(R.string.default_error_message), 0).show();
    }
}

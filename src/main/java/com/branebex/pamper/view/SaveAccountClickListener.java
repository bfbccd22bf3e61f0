package com.branebex.pamper.view;

import android.view.View;
import android.widget.Toast;

import com.branebex.pamper.R;

/**
 * Saves the account name and email, but only when a network connection is available.
 */
final class SaveAccountClickListener implements View.OnClickListener {
    final SettingsAccountActivity activity;

    SaveAccountClickListener(SettingsAccountActivity settingsAccountActivity) {
        this.activity = settingsAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 6 is IME_ACTION_DONE; it closes editing in each field before the text is read.
        this.activity.firstNameField.onEditorAction(6);
        this.activity.lastNameField.onEditorAction(6);
        this.activity.emailField.onEditorAction(6);
        String firstName = this.activity.firstNameField.getText().toString();
        String lastName = this.activity.lastNameField.getText().toString();
        String emailAddress = this.activity.emailField.getText().toString();
        if (this.activity.app.isNetworkConnected()) {
            SettingsAccountActivity.updateAccount(this.activity, firstName, lastName, emailAddress);
            // The button stays disabled until the response handler enables it again on an error.
            this.activity.saveButton.setEnabled(false);
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.activity.getString(R.string.default_error_message), 0).show();
    }
}

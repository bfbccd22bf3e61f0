/*
 * On save, sends the typed name and the stored address as two requests in flight at once. It shows
 * the loading shimmer and disables save while they run.
 */
package com.branebex.pamper.view;

import android.view.View;
import android.widget.Toast;

import com.branebex.pamper.R;

/**
 * Sends the name and the address together; the services load once both replies have succeeded.
 */
final class SignInSaveClickListener implements View.OnClickListener {
    final SignInActivity3 activity;

    SignInSaveClickListener(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final void onClick(View view) {
        // When offline, nothing is sent and only the default error toast appears.
        if (this.activity.app.isNetworkConnected()) {
            this.activity.shimmerAnimator.start(this.activity.loadingIndicator);
            this.activity.loadingIndicator.setVisibility(View.VISIBLE);
            // The counter must be reset before sending. After a try where one update succeeded, a
            // leftover 1 would reach 2 on the first new success and load services too early.
            SignInActivity3.resetCompletedUpdates(this.activity);
            SignInActivity3.sendUserUpdate(this.activity, this.activity.firstNameInput.getText().toString(),
                    this.activity.lastNameInput.getText().toString(), this.activity.postCode);
            SignInActivity3.sendAddressUpdate(this.activity, this.activity.addressLine, this.activity.city,
                    this.activity.state, this.activity.postCode);
            // Saving stays disabled until an error reply enables it again.
            this.activity.saveButton.setEnabled(false);
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.default_error_message), Toast.LENGTH_SHORT).show();
    }
}

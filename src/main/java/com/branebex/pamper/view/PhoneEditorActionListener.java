/*
 * Makes the Go key on the phone-number keyboard in SignInActivity1 act like a click on sendButton
 * when mobileNumberValid is set. Otherwise it reports an invalid phone number under "Login1 View"
 * with status 0.
 */
package com.branebex.pamper.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final SignInActivity1 activity;

    PhoneEditorActionListener(SignInActivity1 signInActivity1) {
        this.activity = signInActivity1;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Go is left to the default handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        if (this.activity.mobileNumberValid) {
            this.activity.sendButton.performClick();
        } else {
            new ErrorReporter(this.activity, "Login1 View", 0, this.activity.getString(R.string.enter_valid_phone_number), false);
        }
        // Go is consumed in both branches, so no default keyboard handling follows the error
        // report.
        return true;
    }
}

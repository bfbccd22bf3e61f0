/*
 * Lets the Go key on the verification-code keyboard in SignInActivity2 act like a click on
 * submitButton when codeValid is set; otherwise it reports an invalid code under "Login2 View"
 * with status 0.
 */
package com.branebex.pamper.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    final SignInActivity2 activity;

    CodeEditorActionListener(SignInActivity2 signInActivity2) {
        this.activity = signInActivity2;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Go is not consumed.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        if (this.activity.codeValid) {
            this.activity.submitButton.performClick();
        } else {
            new ErrorReporter(this.activity, "Login2 View", 0, this.activity.getString(R.string.enter_valid_verification_code), false);
        }
        // Go is consumed in both branches, so no default keyboard handling follows the error
        // report.
        return true;
    }
}

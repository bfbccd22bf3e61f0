/*
 * Submit handler in SignInActivity2. It closes editing on codeField and reads the code. When
 * online, it starts the shimmer, calls verifyCode and disables submitButton, which
 * VerifyCodeResponseHandler's failure overloads re-enable. Offline, it shows only a short toast
 * and leaves the button enabled.
 */
package com.branebex.pamper.view;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.branebex.pamper.R;

final class VerifyCodeClickListener implements View.OnClickListener {
    final SignInActivity2 activity;

    VerifyCodeClickListener(SignInActivity2 signInActivity2) {
        this.activity = signInActivity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.codeField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String verificationCode = this.activity.codeField.getText().toString();
        if (this.activity.app.isNetworkConnected()) {
            this.activity.shimmerAnimator.start(this.activity.loadingIndicator);
            SignInActivity2.verifyCode(this.activity, verificationCode);
            this.activity.submitButton.setEnabled(false);
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.default_error_message), 0).show();
    }
}

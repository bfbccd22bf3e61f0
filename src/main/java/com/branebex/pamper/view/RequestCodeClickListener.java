/*
 * Send handler in SignInActivity1. It closes editing on the number field, saves the number as
 * typed to prefs and strips it to digits. When the network is up, it starts the shimmer, calls
 * requestCode and disables sendButton; CodeRequestResponseHandler's failure overloads re-enable
 * the button. Offline, it only shows a toast.
 */
package com.branebex.pamper.view;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.branebex.pamper.R;

final class RequestCodeClickListener implements View.OnClickListener {
    final SignInActivity1 activity;

    RequestCodeClickListener(SignInActivity1 signInActivity1) {
        this.activity = signInActivity1;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mobileNumberField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        this.activity.mobileNumber = this.activity.mobileNumberField.getText().toString();
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString(this.activity.getString(R.string.pref_mobile_number_formatted), this.activity.mobileNumber);
        // commit writes synchronously, so the formatted number is stored before the request
        // starts.
        editor.commit();
        // Keep only the digits of the formatted number
        String mobileNumberClean = this.activity.mobileNumber.replaceAll("\\D", "");
        if (this.activity.app.isNetworkConnected()) {
            this.activity.shimmerAnimator.start(this.activity.loadingIndicator);
            // Only the digits are sent; for example "+1 (555) 010-0000" becomes "15550100000".
            SignInActivity1.requestCode(this.activity, mobileNumberClean);
            this.activity.sendButton.setEnabled(false);
            return;
        }
        // A duration of 1 is Toast.LENGTH_LONG; sendButton stays enabled so the user can try
        // again.
        Toast.makeText(this.activity, this.activity.getString(R.string.default_error_message), 1).show();
    }
}

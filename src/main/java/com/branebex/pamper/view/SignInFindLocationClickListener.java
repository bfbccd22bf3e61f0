/*
 * Passes each click to the activity's fetchCurrentLocation and keeps no state apart from the
 * activity it was built with.
 */
package com.branebex.pamper.view;

import android.view.View;

/**
 * Fills the address from the device's location.
 */
final class SignInFindLocationClickListener implements View.OnClickListener {
    final SignInActivity3 activity;

    SignInFindLocationClickListener(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final void onClick(View view) {
        this.activity.fetchCurrentLocation();
    }
}

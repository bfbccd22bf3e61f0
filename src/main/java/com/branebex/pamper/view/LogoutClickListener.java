/*
 * Click listener on SettingsMainActivity that opens LogoutActivity with a plain intent and no
 * extras; the listener itself clears nothing.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    LogoutClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent logoutIntent = new Intent(this.activity, LogoutActivity.class);
        this.activity.startActivity(logoutIntent);
    }
}

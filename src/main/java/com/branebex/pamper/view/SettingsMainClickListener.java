/*
 * Click listener that only calls refreshSettings on the SettingsMainActivity it was built with; it
 * opens no screen.
 */
package com.branebex.pamper.view;

import android.view.View;

final class SettingsMainClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    SettingsMainClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingsMainActivity.refreshSettings(this.activity);
    }
}

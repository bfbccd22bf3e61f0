/*
 * Opens SettingsAccountActivity from SettingsMainActivity with no extras. There the fields are
 * edited and saved through SaveAccountClickListener and AccountUpdateResponseHandler.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class OpenAccountClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    OpenAccountClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent settingsAccountIntent = new Intent(this.activity, SettingsAccountActivity.class);
        this.activity.startActivity(settingsAccountIntent);
    }
}

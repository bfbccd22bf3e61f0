/*
 * Opens ChangeAddressActivity from the main settings screen with two extras. EXTRA_INTENT holds
 * the canonical class name of SettingsMainActivity, and keyParentScreen holds the label "Main
 * Settings"; ChangeAddressActivity receives them under these keys.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class OpenChangeAddressClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    OpenChangeAddressClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent changeAddressIntent = new Intent(this.activity, ChangeAddressActivity.class);
        changeAddressIntent.putExtra(Intent.EXTRA_INTENT, SettingsMainActivity.class.getCanonicalName());
        changeAddressIntent.putExtra("keyParentScreen", "Main Settings");
        this.activity.startActivity(changeAddressIntent);
    }
}

/*
 * Opens the privacy page in WebViewActivity from the main settings screen. The page address goes
 * under the "url" extra and the canonical class name of SettingsMainActivity under EXTRA_INTENT,
 * matching the FAQ and terms listeners.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class OpenPrivacyClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    OpenPrivacyClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent openPrivacyIntent = new Intent(this.activity, WebViewActivity.class);
        openPrivacyIntent.putExtra(Intent.EXTRA_INTENT, SettingsMainActivity.class.getCanonicalName());
        openPrivacyIntent.putExtra("url", "https://www.salon-booking.example/privacy_lite");
        this.activity.startActivity(openPrivacyIntent);
    }
}

/*
 * Opens the terms page in WebViewActivity from the main settings screen. The page address goes
 * under the "url" extra and the canonical class name of SettingsMainActivity under EXTRA_INTENT,
 * as in the FAQ and privacy listeners.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class OpenTermsClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    OpenTermsClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent openTermsIntent = new Intent(this.activity, WebViewActivity.class);
        openTermsIntent.putExtra(Intent.EXTRA_INTENT, SettingsMainActivity.class.getCanonicalName());
        openTermsIntent.putExtra("url", "https://www.salon-booking.example/terms_lite");
        this.activity.startActivity(openTermsIntent);
    }
}

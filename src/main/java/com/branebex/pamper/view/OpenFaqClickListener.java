/*
 * Opens the FAQ page in WebViewActivity from the main settings screen. The page address goes under
 * the "url" extra and the canonical class name of SettingsMainActivity under EXTRA_INTENT, the
 * same pair of extras the privacy and terms listeners send.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

final class OpenFaqClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;

    OpenFaqClickListener(SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent openFaqIntent = new Intent(this.activity, WebViewActivity.class);
        openFaqIntent.putExtra(Intent.EXTRA_INTENT, SettingsMainActivity.class.getCanonicalName());
        openFaqIntent.putExtra("url", "https://www.salon-booking.example/faq_lite");
        this.activity.startActivity(openFaqIntent);
    }
}

/*
 * Starts the held intent from the splash activity, then finishes that activity.
 * SplashResponseHandler calls run() directly rather than posting it.
 */
package com.branebex.pamper.view;

import android.content.Intent;

/**
 * Opens the next screen and closes the splash screen.
 */
final class StartActivityRunnable implements Runnable {
    final SplashScreenActivity activity;
    final Intent intent;

    StartActivityRunnable(SplashScreenActivity splashScreenActivity, Intent intent) {
        this.activity = splashScreenActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}

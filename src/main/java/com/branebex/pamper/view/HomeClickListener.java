/*
 * Click listener that goes back to MainActivity from the appointments screen.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

/**
 * Returns to the main screen, closing the screens above it.
 */
final class HomeClickListener implements View.OnClickListener {
    final AppointmentsActivity activity;

    HomeClickListener(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.activity, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, this
        // screen included; setFlags replaces any earlier flags rather than adding to them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(i);
    }
}

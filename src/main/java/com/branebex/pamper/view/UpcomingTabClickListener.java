/*
 * Switches AppointmentsActivity to the upcoming tab. It colours the upcoming button green and the
 * history button gray, points currentAppointments, listView and currentAdapter at the upcoming
 * data, and sets currentTab to "upcoming".
 */
package com.branebex.pamper.view;

import android.view.View;

import com.branebex.pamper.R;

final class UpcomingTabClickListener implements View.OnClickListener {
    final AppointmentsActivity activity;

    UpcomingTabClickListener(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.upcomingButton.setTextColor(this.activity.getResources().getColor(R.color.green));
        this.activity.historyButton.setTextColor(this.activity.getResources().getColor(R.color.gray));
        this.activity.currentAppointments = this.activity.upcomingAppointments;
        // The empty-state fade-in starts only when it is not already showing and the list is
        // non-null with size 0. A null list counts as non-empty, and if showingEmpty is already
        // true it is left set.
        if (!this.activity.showingEmpty) {
            if (this.activity.currentAppointments == null || this.activity.currentAppointments.size() > 0) {
                this.activity.showingEmpty = false;
            } else {
                this.activity.noAppointmentsFadeIn.start();
                this.activity.showingEmpty = true;
            }
        }
        this.activity.listView.setAdapter(this.activity.upcomingAdapter);
        this.activity.currentAdapter = this.activity.upcomingAdapter;
        this.activity.currentTab = "upcoming";
    }
}

package com.branebex.pamper.view;

import android.view.View;

import com.branebex.pamper.R;

/**
 * Switches the appointments list to past appointments and updates the tab colors.
 */
final class HistoryTabClickListener implements View.OnClickListener {
    final AppointmentsActivity activity;

    HistoryTabClickListener(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.historyButton.setTextColor(this.activity.getResources().getColor(R.color.green));
        this.activity.upcomingButton.setTextColor(this.activity.getResources().getColor(R.color.gray));
        // The current list, adapter and tab name are switched together in this method, so they
        // always name the same tab.
        this.activity.currentAppointments = this.activity.pastAppointments;
        // The empty-state image belongs to the upcoming tab, so it fades out here.
        if (this.activity.showingEmpty) {
            this.activity.noAppointmentsFadeOut.start();
            this.activity.showingEmpty = false;
        }
        this.activity.listView.setAdapter(this.activity.historyAdapter);
        this.activity.currentAdapter = this.activity.historyAdapter;
        // The tab is named by this literal string.
        this.activity.currentTab = "history";
    }
}

/*
 * Calls fetchAppointments on the AppointmentsActivity it was built with each time the swipe
 * gesture fires onRefresh.
 */
package com.branebex.pamper.view;

// Appointments list refresh widget listener
final class RefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final AppointmentsActivity activity;

    RefreshListener(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.fetchAppointments();
    }
}

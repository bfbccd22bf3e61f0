/*
 * Opens the detail screen for a tapped row, passing the whole Order as a Serializable extra under
 * "appointmentDetail".
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branebex.pamper.model.Order;

/**
 * Opens the detail screen for the tapped appointment of the current tab.
 */
final class AppointmentClickListener implements AdapterView.OnItemClickListener {
    final AppointmentsActivity activity;

    AppointmentClickListener(AppointmentsActivity appointmentsActivity) {
        this.activity = appointmentsActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent detailIntent = new Intent(this.activity, AppointmentDetailActivity.class);
        // position indexes currentAppointments, which the tab listeners swap, so it must be the
        // list behind the adapter on screen.
        detailIntent.putExtra("appointmentDetail", (Order) this.activity.currentAppointments.get(position));
        this.activity.startActivity(detailIntent);
    }
}

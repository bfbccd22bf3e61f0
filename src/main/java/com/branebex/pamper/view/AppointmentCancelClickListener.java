package com.branebex.pamper.view;

import android.view.View;

// Appointment cancel click listener
final class AppointmentCancelClickListener implements View.OnClickListener {
	final AppointmentDetailActivity    activity;

	AppointmentCancelClickListener(AppointmentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View anchor) {
		// Rating is left entirely to the activity.
		this.activity.showRatingDialog();
	}
}

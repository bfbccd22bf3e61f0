package com.branebex.pamper.view;

import android.view.View;

final class AppointmentDetailClickListener implements View.OnClickListener {
  final AppointmentDetailActivity activity;
  AppointmentDetailClickListener(AppointmentDetailActivity activity) {
    this.activity = activity;
  }
  /**
   * All click handling is delegated to the activity's access$2500.
   */
  @Override public final void onClick(View view) {
    AppointmentDetailActivity.access$2500(activity);
  }
}

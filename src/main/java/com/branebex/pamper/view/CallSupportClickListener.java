package com.branebex.pamper.view;

import android.view.View;

final class CallSupportClickListener implements View.OnClickListener {
  /**
   * Held for as long as the button keeps this listener.
   */
  final AppointmentDetailActivity activity;
  CallSupportClickListener(AppointmentDetailActivity activity) {
    this.activity = activity;
  }
  /**
   * All click handling is delegated to the activity's showCallSupportDialog.
   */
  @Override public final void onClick(View view) {
    activity.showCallSupportDialog();
  }
}

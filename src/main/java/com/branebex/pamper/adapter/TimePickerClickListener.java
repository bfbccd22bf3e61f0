/*
 * Forwards a row tap to the adapter's listener with the position captured at bind time, and it
 * does not change selectedPosition itself.
 */
package com.branebex.pamper.adapter;

import android.view.View;

final class TimePickerClickListener implements View.OnClickListener {
  private final TimePickerAdapter adapter;
  private final int position;

  TimePickerClickListener(TimePickerAdapter timePickerAdapter, int pos) {
    this.adapter = timePickerAdapter;
    this.position = pos;
  }

  @Override
  public final void onClick(View view) {
    this.adapter.listener.onTimeSelected(this.position);
  }
}

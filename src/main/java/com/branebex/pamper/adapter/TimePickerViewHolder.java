/*
 * Holds a time picker row's CheckedTextView so that binding skips repeated lookups.
 */
package com.branebex.pamper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.branebex.pamper.R;

public final class TimePickerViewHolder extends RecyclerView.ViewHolder {
  /**
   * Hides RecyclerView.ViewHolder's own itemView field but refers to the same view.
   */
  public View itemView;
  public CheckedTextView checkedTextView;
  public TimePickerViewHolder(View view) {
    super(view);
    this.itemView = view;

    this.checkedTextView = ((CheckedTextView) view.findViewById(R.id.ctvTimePicker));
  }
}

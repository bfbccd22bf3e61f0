/*
 * Lists TimeSlot rows in a RecyclerView, one checkable text per slot, with the row at
 * selectedPosition checked. Taps reach the OnTimeSelectedListener through a
 * TimePickerClickListener that carries the bound position.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branebex.pamper.R;
import com.branebex.pamper.model.TimeSlot;

import java.util.ArrayList;

public final class TimePickerAdapter extends RecyclerView.Adapter {
  private Context context;
  private ArrayList items;
  OnTimeSelectedListener listener;
  /**
   * Public so callers can change it, and rows show the new choice only after they are rebound.
   */
  public int selectedPosition = 0;

  public TimePickerAdapter(Context c, ArrayList items, OnTimeSelectedListener listener) {
    this.context = c;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_time_picker, parent, false);
    return new TimePickerViewHolder(view);
  }


  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder h, final int pos) {
    TimePickerViewHolder holder = (TimePickerViewHolder) h;

    // A fresh listener is set on every bind, so a recycled row reports its current position.
    holder.itemView.setOnClickListener(new TimePickerClickListener(this, pos));
    TimeSlot item = (TimeSlot) items.get(pos);

    holder.checkedTextView.setText(item.time);
    holder.checkedTextView.setTypeface(null, Typeface.BOLD);

    // Set both ways so that a recycled row that was checked earlier gets cleared.
    holder.checkedTextView.setChecked(pos == selectedPosition);
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

}

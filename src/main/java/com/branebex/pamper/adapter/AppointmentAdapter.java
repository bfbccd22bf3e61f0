/*
 * Fills one list row per Order from the list given at construction, showing its service name, hour
 * and date, with the hour and date in bold. A row layout is inflated only when the list view
 * offers no recycled view. Otherwise the recycled view is refilled.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.model.Order;

import java.util.ArrayList;

public final class AppointmentAdapter extends ArrayAdapter {
  private TextView dateView;
  private TextView nameView;
  private TextView timeView;

  public AppointmentAdapter(Context context, ArrayList appointmentsList) {
    // Resource id 0 is passed because getView inflates its own layout rather than using the
    // adapter's default text view.
    super(context, 0, appointmentsList);
  }


  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Order item = (Order) getItem(position);
    if (convertView == null)
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_appointment,
              parent, false);
    this.nameView = ((TextView) convertView.findViewById(R.id.tvNameAppointments));
    this.timeView = ((TextView) convertView.findViewById(R.id.tvApptTimeAppointments));
    this.dateView = ((TextView) convertView.findViewById(R.id.tvDateAppointments));

    this.nameView.setText(item.serviceName);
    this.timeView.setTypeface(null, Typeface.BOLD);
    this.timeView.setText(item.hour);
    this.dateView.setTypeface(null, Typeface.BOLD);
    this.dateView.setText(item.date);

    return convertView;
  }
}

/*
 * Receives the adapter position of a tapped time slot row.
 */
package com.branebex.pamper.adapter;

public abstract interface OnTimeSelectedListener {

  public abstract void onTimeSelected(int position);
}

/*
 * Turns each click into a call to the change-address activity's requestLocation; that activity is
 * its only state.
 */
package com.branebex.pamper.view;

import android.view.View;

final class ChangeAddressSaveListener implements View.OnClickListener {
  final ChangeAddressActivity activity;
  ChangeAddressSaveListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    this.activity.requestLocation();
  }
}

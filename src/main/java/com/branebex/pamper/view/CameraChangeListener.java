package com.branebex.pamper.view;

import com.google.android.gms.maps.model.CameraPosition;

final class CameraChangeListener implements com.google.android.gms.maps.e {
  final ChangeAddressActivity activity;
  CameraChangeListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  /**
   * Delegates to the activity with position.b of each new camera position.
   */
  @Override public final void a(CameraPosition position) {
    activity.updateDeliveryAddress(position.b);
  }
}

package com.branebex.pamper.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

final class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
  final ChangeAddressActivity activity;
  CameraChangeListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  /**
   * Delegates to the activity with the target of each new camera position.
   */
  @Override public final void onCameraChange(CameraPosition position) {
    activity.updateDeliveryAddress(position.target);
  }
}

/*
 * Starts saving the address fields held on the change-address activity, but only while the network
 * is connected. It starts the loading shimmer and shows the indicator. A logged-in user's address
 * and post code are then sent as updates; otherwise they are saved and the post code is validated.
 * In both cases the save button is disabled at the end.
 */
package com.branebex.pamper.view;

import android.view.View;
import android.widget.Toast;

import com.branebex.pamper.R;

/**
 * Saves the new address, updating the profile if the user is logged in.
 */
final class SaveAddressClickListener implements View.OnClickListener {
  final ChangeAddressActivity activity;
  SaveAddressClickListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    // Zeroed on every click, offline too, before any update below is started.
    activity.completedUpdates = 0;
    // Offline, nothing is sent or saved: only a short toast with the default error message
    // appears, and the save button stays enabled.
    if (activity.app.isNetworkConnected()) {
      // The animation starts before the indicator is made visible, so it is already running when
      // it appears.
      activity.shimmerAnimator.start(activity.loadingIndicator);
      activity.loadingIndicator.setVisibility(View.VISIBLE);

      // Both branches pass the same four address parts and post code, all read from fields on the
      // activity.
      if (activity.userLoggedIn) {
        // User is logged in
        activity.updateUserAddress(
            activity.addressLine, activity.city, activity.state, activity.postCode);
        // Runs right after the address update is started, without waiting for that call to finish.
        activity.updateUserPostCode(activity.postCode);
      } else {
        // A user who is not logged in has the address saved first.
        activity.saveAddress(
            activity.addressLine, activity.city, activity.state, activity.postCode);
        // The post code is also saved on its own under the user's post code.
        activity.saveUserPostCode(activity.postCode);
        // The post code is validated after both saves are started.
        activity.validatePostCode(activity.postCode);
      }
      // Disable the button
      activity.saveButton.setEnabled(false);
    } else {
      // No network
      Toast.makeText(activity, activity.getString(R.string.default_error_message), Toast.LENGTH_SHORT)
          .show();
    }
  }
}

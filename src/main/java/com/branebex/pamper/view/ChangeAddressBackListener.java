/*
 * Forwards each click on its view to the change-address activity, which then shows its
 * enter-address dialog.
 */
package com.branebex.pamper.view;

import android.view.View;

final class ChangeAddressBackListener implements View.OnClickListener {
  final ChangeAddressActivity activity;
  ChangeAddressBackListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  /**
   * Delegates to the activity's showEnterAddressDialog.
   */
  @Override public final void onClick(View view) {
    activity.showEnterAddressDialog();
  }
}

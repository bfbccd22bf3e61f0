package com.branebex.pamper.view;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog before calling back into the activity.
 */
final class DismissAndRefreshListener implements View.OnClickListener {
  final ChangeAddressActivity owner;
  final Dialog dialog;

  DismissAndRefreshListener(ChangeAddressActivity owner,
      Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override public final void onClick(View view) {
    // The dialog is dismissed before the activity's hideSoftKeyboard runs.
    this.dialog.dismiss();
    owner.hideSoftKeyboard();
  }
}

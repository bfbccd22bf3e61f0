/*
 * Closes the dialog it was built with when its view is clicked; the click never calls into the
 * owning support dialog.
 */
package com.branebex.pamper.view;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog when clicked.
 */
final class CloseSupportClickListener implements View.OnClickListener {
  final CallSupportDialog owner;
  final Dialog dialog;

  CloseSupportClickListener(CallSupportDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override public final void onClick(View view) {
    this.dialog.dismiss();
  }
}

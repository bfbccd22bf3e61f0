package com.branebex.pamper.view;

import android.view.View;

final class ChangeAddressBackListener implements View.OnClickListener {
  final ChangeAddressActivity activity;
  ChangeAddressBackListener(ChangeAddressActivity activity) {
    this.activity = activity;
  }

  /**
   * Delegates to the activity's access$2500.
   */
  @Override public final void onClick(View view) {
    ChangeAddressActivity.access$2500(activity);
  }
}

/*
 * Click listener that forwards to selectTip15 on the ServiceRatingDialog it was built with.
 */
package com.branebex.pamper.view;

import android.view.View;

final class Tip15ClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    Tip15ClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.selectTip15(this.owner);
    }
}

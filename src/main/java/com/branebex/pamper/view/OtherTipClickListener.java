/*
 * Passes a click on to ServiceRatingDialog.selectOtherTip, which turns only the other-tip button
 * green and leaves the seek bar where it is.
 */
package com.branebex.pamper.view;

import android.view.View;

/**
 * Selects the other tip option when clicked.
 */
final class OtherTipClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    OtherTipClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.selectOtherTip(this.owner);
    }
}

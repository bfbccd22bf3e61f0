package com.branebex.pamper.view;

import android.view.View;

/**
 * Refreshes the service rating when clicked.
 */
final class RefreshClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    RefreshClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.refreshServiceRating(this.owner);
    }
}

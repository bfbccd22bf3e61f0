/*
 * Runs resetDialogState on the ServiceRatingDialog, the same reset SendRatingClickListener uses
 * before it dismisses, but here the dialog stays open.
 */
package com.branebex.pamper.view;

import android.view.View;

/**
 * Starts the rating over when clicked.
 */
final class StartOverClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    StartOverClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.resetDialogState(this.owner);
    }
}

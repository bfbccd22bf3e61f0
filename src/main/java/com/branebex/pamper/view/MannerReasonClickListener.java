/*
 * Choosing the manner reason calls resetRatingViews, hideFourStarsLayout and resetTipSection on
 * the ServiceRatingDialog, then sets formReady and enables sendButton. Unlike the late and quality
 * listeners, it does not call hideOtherReasonInput.
 */
package com.branebex.pamper.view;

import android.view.View;

final class MannerReasonClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    MannerReasonClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.resetRatingViews(this.owner);
        ServiceRatingDialog.hideFourStarsLayout(this.owner);
        ServiceRatingDialog.resetTipSection(this.owner);
        this.owner.formReady = true;
        this.owner.sendButton.setEnabled(true);
    }
}

/*
 * Choosing the quality reason calls hideOtherReasonInput, hideFourStarsLayout and resetTipSection
 * on the ServiceRatingDialog, then sets formReady and enables sendButton, so the rating can be
 * sent without typed text.
 */
package com.branebex.pamper.view;

import android.view.View;

final class QualityReasonClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    QualityReasonClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.hideOtherReasonInput(this.owner);
        ServiceRatingDialog.hideFourStarsLayout(this.owner);
        ServiceRatingDialog.resetTipSection(this.owner);
        this.owner.formReady = true;
        this.owner.sendButton.setEnabled(true);
    }
}

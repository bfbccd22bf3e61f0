/*
 * Choosing the late reason calls hideOtherReasonInput, clearOtherReasonText and resetTipSection on
 * the ServiceRatingDialog, then sets formReady and enables sendButton so the rating can be sent.
 */
package com.branebex.pamper.view;

import android.view.View;

final class LateReasonClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    LateReasonClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.hideOtherReasonInput(this.owner);
        ServiceRatingDialog.clearOtherReasonText(this.owner);
        ServiceRatingDialog.resetTipSection(this.owner);
        this.owner.formReady = true;
        this.owner.sendButton.setEnabled(true);
    }
}

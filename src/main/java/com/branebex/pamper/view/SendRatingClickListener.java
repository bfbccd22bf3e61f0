/*
 * Send button of ServiceRatingDialog. sendRating runs only when appointmentData is set, but
 * resetDialogState and dismiss of the given Dialog always run, so the dialog closes even when
 * nothing was sent.
 */
package com.branebex.pamper.view;

import android.app.Dialog;
import android.view.View;

final class SendRatingClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ServiceRatingDialog owner;

    SendRatingClickListener(ServiceRatingDialog serviceRatingDialog, Dialog dialog) {
        this.owner = serviceRatingDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.appointmentData != null) {
            ServiceRatingDialog.sendRating(this.owner);
        }
        ServiceRatingDialog.resetDialogState(this.owner);
        this.dialog.dismiss();
    }
}

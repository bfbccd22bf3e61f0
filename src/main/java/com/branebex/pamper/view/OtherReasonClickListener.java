/*
 * Choosing "other" as the reason sets the send button from hasOtherReason and runs the dialog's
 * hide and reset helpers. It then clears formReady, gives otherReasonInput the rateUs height and
 * grows it with a 400 ms scale animation. pendingReview is set last; RatingChangeListener reads it
 * to collapse the input again when the rating changes.
 */
package com.branebex.pamper.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

final class OtherReasonClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    OtherReasonClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.hasOtherReason) {
            this.owner.enableSendButton();
        } else {
            this.owner.disableSendButton();
        }
        ServiceRatingDialog.hideRatingPrompts(this.owner);
        ServiceRatingDialog.hideOtherReasonInput(this.owner);
        ServiceRatingDialog.hideFourStarsLayout(this.owner);
        ServiceRatingDialog.resetTipSection(this.owner);
        // With formReady false, a later rating change below five disables sendButton again, since
        // RatingChangeListener leaves the button alone only when formReady is set.
        this.owner.formReady = false;
        ViewGroup.LayoutParams layoutParams = this.owner.otherReasonInput.getLayoutParams();
        layoutParams.height = ServiceRatingDialog.getRateUsHeight(this.owner);
        this.owner.otherReasonInput.setLayoutParams(layoutParams);
        // Y scales from 0.24 to 1.0 about the pivot (0, rateUs height), which is the bottom edge
        // of the height just set, so the input grows upward; fill-after holds the full-size final
        // frame.
        ScaleAnimation otherReasonAnimation = new ScaleAnimation(1.0f, 1.0f, 0.24f, 1.0f, 0.0f, ServiceRatingDialog.getRateUsHeight(this.owner));
        otherReasonAnimation.setFillAfter(true);
        otherReasonAnimation.setDuration(400);
        this.owner.otherReasonInput.startAnimation(otherReasonAnimation);
        this.owner.pendingReview = true;
    }
}

/*
 * Drives the ServiceRatingDialog layout from the rating bar: five stars show fiveStarsLayout,
 * while one to four show fourStarsOrLessLayout. The first rating of either kind hides
 * rateUsLayout, plays ratingBarMoveAnimator and then a fade-in, and calls markLowRatingDone. After
 * that, moving between the two ranges cross-fades the layouts. ratingChanged records whether the
 * last rating was below five, and pendingReview whether the other-reason input is open.
 */
package com.branebex.pamper.view;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ServiceRatingDialog owner;

    RatingChangeListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float ratingF,
            boolean fromUser) {
        // The float is truncated, so for example 3.5 would be stored as 3.
        this.owner.rating = (int) ratingF;
        if (ratingF == 0.0f) {
            // A rating of zero stars is not accepted, so it is raised to one
            this.owner.serviceRatingBar.setRating(1.0f);
            this.owner.rating = 1;
        }
        if (ratingF == 5.0f) {
            this.owner.ratingChanged = false;
            this.owner.pendingReview = false;
            // A five after an earlier rating fades out the low-rating layout, where
            // CollapseAnimatorListener later hides it and collapses the input, and fades in the
            // five-star layout.
            if (this.owner.lowRatingDone) {
                this.owner.fourStarsOrLessLayout.setEnabled(false);
                this.owner.fourStarsFadeOut.addListener(new CollapseAnimatorListener(this));
                this.owner.fourStarsFadeOut.start();
                this.owner.fiveStarsLayout.setVisibility(View.VISIBLE);
                this.owner.fiveStarsLayout.setEnabled(true);
                this.owner.fiveStarsFadeIn.start();
            } else {
                // When five is the first rating, the bar moves first and fiveStarsLayout fades in
                // only after that move finishes.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(this.owner.ratingBarMoveAnimator, this.owner.fiveStarsFadeIn);
                this.owner.rateUsLayout.setVisibility(View.GONE);
                this.owner.fiveStarsLayout.setVisibility(View.VISIBLE);
                animatorSet.start();
                ServiceRatingDialog.markLowRatingDone(this.owner);
            }
            this.owner.enableSendButton();
            return;
        }
        this.owner.otherReasonButton.setEnabled(true);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(this.owner.ratingBarMoveAnimator, this.owner.fourStarsFadeIn);
        if (!this.owner.formReady) {
            this.owner.disableSendButton();
        }
        if (this.owner.lowRatingDone) {
            // !ratingChanged means the previous rating was five, so the layouts cross-fade back;
            // between two low ratings, for example 2 then 3, they stay as they are.
            if (!this.owner.ratingChanged) {
                this.owner.fiveStarsLayout.setEnabled(false);
                this.owner.fiveStarsFadeOut.addListener(new HideAnimatorListener(this));
                this.owner.fiveStarsFadeOut.start();
                this.owner.fourStarsOrLessLayout.setVisibility(View.VISIBLE);
                this.owner.fourStarsOrLessLayout.setEnabled(true);
                this.owner.fourStarsFadeIn.start();
            }
            // For example, going from 2 to 3 stars with the other-reason input open clears the
            // reason, disables sending and scales the input from full height to zero about its
            // bottom edge over 400 ms; CollapseAnimationListener then sets its height to 0.
            if (this.owner.ratingChanged && this.owner.pendingReview) {
                ServiceRatingDialog.clearReason(this.owner);
                this.owner.disableSendButton();
                ScaleAnimation otherReasonAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, ServiceRatingDialog.getRateUsHeight(this.owner));
                otherReasonAnimation.setDuration(400);
                otherReasonAnimation.setAnimationListener(new CollapseAnimationListener(this));
                this.owner.otherReasonInput.startAnimation(otherReasonAnimation);
                this.owner.pendingReview = false;
            }
        } else {
            this.owner.rateUsLayout.setVisibility(View.GONE);
            this.owner.fourStarsOrLessLayout.setVisibility(View.VISIBLE);
            animatorSet.start();
            ServiceRatingDialog.markLowRatingDone(this.owner);
        }
        this.owner.ratingChanged = true;
    }
}

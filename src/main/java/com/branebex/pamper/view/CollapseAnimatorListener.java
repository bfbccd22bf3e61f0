/*
 * Attached by RatingChangeListener to fiveStarsFadeOut's counterpart, fourStarsFadeOut, when a
 * five-star rating follows an earlier low one. Once the fade ends, it shrinks the other-reason
 * input to zero height and sets fourStarsOrLessLayout to GONE.
 */
package com.branebex.pamper.view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

final class CollapseAnimatorListener implements Animator.AnimatorListener {
    final RatingChangeListener owner;

    CollapseAnimatorListener(RatingChangeListener ratingChangeListener) {
        this.owner = ratingChangeListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams layoutParams = this.owner.owner.otherReasonInput.getLayoutParams();
        layoutParams.height = 0;
        this.owner.owner.otherReasonInput.setLayoutParams(layoutParams);
        // GONE, rather than only faded out, keeps the low-rating layout from taking space or
        // touches while fiveStarsLayout shows.
        this.owner.owner.fourStarsOrLessLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}

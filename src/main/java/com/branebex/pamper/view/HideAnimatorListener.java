/*
 * Attached by RatingChangeListener to fiveStarsFadeOut when a rating below five follows a five.
 * Once that fade ends, it sets fiveStarsLayout to GONE, so the faded layout stops taking space
 * while fourStarsOrLessLayout fades in.
 */
package com.branebex.pamper.view;

import android.animation.Animator;
import android.view.View;

final class HideAnimatorListener implements Animator.AnimatorListener {
    final RatingChangeListener owner;

    HideAnimatorListener(RatingChangeListener ratingChangeListener) {
        this.owner = ratingChangeListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.owner.fiveStarsLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}

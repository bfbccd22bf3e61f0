/*
 * Finishes collapsing the other-reason input of the ServiceRatingDialog reached through its
 * RatingChangeListener. When the scale animation ends, it sets the input's layout height to 0,
 * because a view animation changes only how the view is drawn and not the space it holds.
 */
package com.branebex.pamper.view;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class CollapseAnimationListener implements Animation.AnimationListener {
    final RatingChangeListener owner;

    CollapseAnimationListener(RatingChangeListener ratingChangeListener) {
        this.owner = ratingChangeListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewGroup.LayoutParams layoutParams = this.owner.owner.otherReasonInput.getLayoutParams();
        layoutParams.height = 0;
        this.owner.owner.otherReasonInput.setLayoutParams(layoutParams);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

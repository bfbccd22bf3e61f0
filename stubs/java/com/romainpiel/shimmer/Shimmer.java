// Stand-in for Shimmer's Shimmer animator (com.romainpiel.shimmer.Shimmer): sweeps the shimmer over a
// ShimmerTextView until stopped.
package com.romainpiel.shimmer;

import android.animation.ValueAnimator;

public class Shimmer {
    private ValueAnimator animator;
    private ShimmerTextView view;

    public void start(final ShimmerTextView view) {
        cancel();
        this.view = view;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setShimmer((Float) animation.getAnimatedValue(), true);
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            view.setShimmer(0, false);
        }
    }
}

// Stand-in for Shimmer's Shimmer animator (shrunk name com.romainpiel.shimmer.c_2): sweeps the shimmer over a
// ShimmerTextView until stopped.
package com.romainpiel.shimmer;

import android.animation.ValueAnimator;

public class c_2 {
    private ValueAnimator animator;
    private ShimmerTextView view;

    // start
    public void a(final ShimmerTextView view) {
        a();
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

    // cancel
    public void a() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            view.setShimmer(0, false);
        }
    }
}

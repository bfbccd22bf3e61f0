/*
 * Click listener that forwards to selectDefaultTip on the ServiceRatingDialog it was built with.
 */
package com.branebex.pamper.view;

import android.view.View;

final class DefaultTipClickListener implements View.OnClickListener {
    final ServiceRatingDialog owner;

    DefaultTipClickListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.owner.selectDefaultTip();
    }
}

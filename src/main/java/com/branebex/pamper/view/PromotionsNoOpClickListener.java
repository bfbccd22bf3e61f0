package com.branebex.pamper.view;

import android.view.View;

/**
 * Does nothing when clicked.
 */
final class PromotionsNoOpClickListener implements View.OnClickListener {
    final PromotionsActivity activity;

    PromotionsNoOpClickListener(PromotionsActivity promotionsActivity) {
        this.activity = promotionsActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}

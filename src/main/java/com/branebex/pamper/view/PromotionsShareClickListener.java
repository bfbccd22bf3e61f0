/*
 * Click listener for the promotions screen that holds a PromotionsActivity and whose onClick body
 * is empty.
 */
package com.branebex.pamper.view;

import android.view.View;

/**
 * Does nothing when clicked.
 */
final class PromotionsShareClickListener implements View.OnClickListener {
    final PromotionsActivity activity;

    PromotionsShareClickListener(PromotionsActivity promotionsActivity) {
        this.activity = promotionsActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}

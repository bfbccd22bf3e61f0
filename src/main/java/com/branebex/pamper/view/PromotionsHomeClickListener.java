/*
 * Click listener that starts MainActivity from the promotions screen with FLAG_ACTIVITY_CLEAR_TOP
 * set.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

/**
 * Returns to the main screen, closing the screens above it.
 */
final class PromotionsHomeClickListener implements View.OnClickListener {
    final PromotionsActivity activity;

    PromotionsHomeClickListener(PromotionsActivity promotionsActivity) {
        this.activity = promotionsActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.activity, MainActivity.class);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(i);
    }
}

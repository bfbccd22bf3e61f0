package com.branebex.pamper.view;

import android.view.View;

/**
 * Selects the 20 tip option when clicked.
 */
final class TipPickerClickListenerTwo implements View.OnClickListener {
    final ServiceRatingDialog owner;

    TipPickerClickListenerTwo(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        ServiceRatingDialog.selectTip20(this.owner);
    }
}

/*
 * Turns tip seek-bar progress into ServiceRatingDialog.tipInCents and the tip label text. Only a
 * drag by the user clears the tip buttons and selects the other-tip option; progress set from code
 * still updates the amount and the label.
 */
package com.branebex.pamper.view;

import android.widget.SeekBar;

import com.branebex.pamper.R;

import java.text.DecimalFormat;

final class TipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ServiceRatingDialog owner;

    TipSeekBarListener(ServiceRatingDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            ServiceRatingDialog.resetTipButtons(this.owner);
            ServiceRatingDialog.selectOtherTip(this.owner);
        }
        // Each seek bar step is worth 50 cents
        this.owner.tipInCents = progress * 50;
        // For example, progress 7 gives 350 cents, then 3.5 dollars, shown as "3.50" after the
        // tip_amount text; progress 0 shows "0.00".
        double tipInDollars = this.owner.tipInCents / 100.0d;
        String tipInDollarsFormatted = new DecimalFormat("#0.00").format(tipInDollars);
        this.owner.tipAmountLabel.setText(new StringBuilder(String.valueOf(this.owner.context.getString(R.string.tip_amount))).append(tipInDollarsFormatted).toString());
    }
}

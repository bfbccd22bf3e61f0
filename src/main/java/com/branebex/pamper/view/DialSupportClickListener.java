/*
 * Click listener that opens the dialer with the support number, through the owning fragment.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branebex.pamper.R;

/**
 * Opens the phone's dialer with the support number.
 */
final class DialSupportClickListener implements View.OnClickListener {
    final CallSupportDialog owner;

    DialSupportClickListener(CallSupportDialog callSupportDialog) {
        this.owner = callSupportDialog;
    }

    @Override
    public final void onClick(View v) {
        // ACTION_DIAL only fills in the number for the user to place the call, so no call
        // permission is needed.
        this.owner.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + this.owner.getString(R.string.support_phone_number))));
    }
}

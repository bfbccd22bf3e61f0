/*
 * Support dialog fragment that builds a plain Dialog from a layout. The number's listener dials
 * through this fragment, and the close listener gets both the fragment and the dialog.
 */
package com.branebex.pamper.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.branebex.pamper.R;

/**
 * Shows the customer support number, which dials when tapped, and a close button.
 */
public class CallSupportDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, as Android requires window features to be requested
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_support);
        dialog.findViewById(R.id.tvSupportNumber).setOnClickListener(new DialSupportClickListener(this));
        dialog.findViewById(R.id.btnCloseSupport).setOnClickListener(new CloseSupportClickListener(this, dialog));
        return dialog;
    }
}

package com.branebex.pamper.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the address when the user touches it, so a new search starts; the touch goes on.
 */
final class SignInAddressTouchListener implements View.OnTouchListener {
    final SignInActivity3 activity;

    SignInAddressTouchListener(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the down event clears the field, so a single touch clears it once rather than on
        // every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.addressInput.setText("");
        }
        // Returning false leaves the event unconsumed, so the field still takes focus and places
        // the cursor.
        return false;
    }
}

package com.branebex.pamper.view;

import android.view.View;
import android.widget.AdapterView;


/**
 * Geocodes the picked suggestion, which moves the map there and fills the address.
 */
final class SignInAddressItemClickListener implements AdapterView.OnItemClickListener {
    final SignInActivity3 activity;

    SignInAddressItemClickListener(SignInActivity3 signInActivity3) {
        this.activity = signInActivity3;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked row's value, not its displayed text, is what gets looked up; position indexes
        // placesAdapter.
        SignInActivity3.findAddress(this.activity, this.activity.placesAdapter.getItem(position).value);
    }
}

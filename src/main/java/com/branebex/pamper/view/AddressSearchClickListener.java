/*
 * Turns the address string chosen from the activity's suggestion list into coordinates with the
 * platform Geocoder, asking for at most one match, and moves the activity's map camera there. A
 * null or empty result reports a choose-valid-address error instead. In both cases the keyboard is
 * then hidden and the dialog dismissed. A Geocoder IOException skips those two steps, leaving the
 * dialog open, and reports a places error.
 */
package com.branebex.pamper.view;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

// Text proposal array adapter click listener
final class AddressSearchClickListener implements
		AdapterView.OnItemClickListener {
	final Dialog			dialog;
	final ChangeAddressActivity	activity;
	
	AddressSearchClickListener(ChangeAddressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The value field of the tapped adapter item is the text sent to the Geocoder.
		final String		locatedAddress =
				this.activity.addressAdapter.getItem(position).value;
		
		try {
			List<Address>	foundLocations;
			
			foundLocations =
					new Geocoder(this.activity).getFromLocationName(
							locatedAddress, 1);
			if (foundLocations != null && foundLocations.size() > 0) {
				final LatLng	location;
				Location		addressLocation;
				
				// Only the first match is used. Its latitude and longitude are copied into a
				// Location because that is the type moveCamera is given.
				location =
						new LatLng(foundLocations.get(0).getLatitude(),
								foundLocations.get(0).getLongitude());
				addressLocation = new Location("Address");
				addressLocation.setLatitude(location.latitude);
				addressLocation.setLongitude(location.longitude);
				
				this.activity.moveCamera(addressLocation);
			}
			else {
				new ErrorReporter(this.activity, "Change Address View", 0,
						this.activity.getString(R.string.choose_valid_address),
						false);
			}
			this.activity.hideSoftKeyboard();
			this.dialog.dismiss();
		}
		catch (IOException e) {
			new ErrorReporter(this.activity, "Change Address View", 0,
					this.activity.getString(R.string.google_places_error), false);
			e.printStackTrace();
		}
	}
}

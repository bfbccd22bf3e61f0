/*
 * Handles the geocoded address response for ChangeAddressActivity. On success it reads four fields
 * from response.address, saves them through the activity and increments the activity's
 * completedUpdates counter. Once that counter reaches 2 it calls validatePostCode with the
 * original search text. PostCodeResponseHandler increments the same counter, so whichever of the
 * two brings it to 2 starts the validation. Both failure overrides take the activity out of its
 * busy state (shimmer stopped, loading indicator gone, save button re-enabled) and pass a message
 * to ErrorReporter.
 */
package com.branebex.pamper.view;

import android.text.TextUtils;
import android.view.View;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Geocode HTTP service handlers
final class AddressResponseHandler extends com.b.a.a.p {
	final ChangeAddressActivity	activity;
	/**
	 * Kept only so it can be handed unchanged to validatePostCode once both updates are done.
	 */
	final String								searchText;
	
	AddressResponseHandler(ChangeAddressActivity activity, String searchText) {
		super();
		this.activity = activity;
		this.searchText = searchText;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		String	postCode, address1, city, state;
		
		// All four getString calls run before saveAddress, so a missing key throws before anything
		// is saved and the counter is not advanced.
		try {
			address1 =
					response.getJSONObject("response")
							.getJSONObject("address").getString("address1");
			city =
					response.getJSONObject("response")
							.getJSONObject("address").getString("city");
			state =
					response.getJSONObject("response")
							.getJSONObject("address").getString("state");
			postCode =
					response.getJSONObject("response")
							.getJSONObject("address").getString("post_code");
			this.activity.saveAddress(address1, city, state, postCode);
			// Shares completedUpdates with PostCodeResponseHandler; the address search starts only
			// once both have succeeded, on the count reaching exactly 2.
			++this.activity.completedUpdates;
			// The check is for exactly 2, so validation runs once. If the address arrives first
			// the count goes 0 to 1; the post code reply then makes it 2 and triggers validation.
			// A further increment to 3 would not trigger it again.
			if (this.activity.completedUpdates == 2) {
				this.activity.validatePostCode(this.searchText);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode,
			JSONObject errorResponse) {
		String	errorMessage;
		
		// Returns the screen from its busy state so the user can press save again.
		this.activity.shimmerAnimator.cancel();
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.saveButton.setEnabled(true);
		
		// The default message stays unless the body has a non-null, non-empty error string. A null
		// body, a missing key or a JSON error all keep the default.
		errorMessage = this.activity.getString(R.string.default_error_message);
		if (errorResponse != null) {
			try {
				if (!errorResponse.isNull("error")
						&& !TextUtils.isEmpty(errorResponse.getString("error"))) {
					errorMessage = errorResponse.getString("error");
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		new ErrorReporter(this.activity, "Change Address View", statusCode,
				errorMessage, true);
	}
	
	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		this.activity.shimmerAnimator.cancel();
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.saveButton.setEnabled(true);
		new ErrorReporter(this.activity, "Change Address View", statusCode,
				this.activity.getString(R.string.default_error_message), false);
	}
}

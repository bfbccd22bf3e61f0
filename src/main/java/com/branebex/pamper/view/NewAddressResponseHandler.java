/*
 * Completes an address change for ChangeAddressActivity. On success it stores the returned
 * services JSON and the current time on the app. It then returns to SettingsMainActivity when the
 * activity's parentScreen is "Main Settings", and to MainActivity otherwise. Last it sends a
 * booking/newAddress event labelled with the source given at construction. Both failure overrides
 * re-enable the save button and report through ErrorReporter; they leave the shimmer and loading
 * indicator alone.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.text.TextUtils;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// New address HTTP service handlers
final class NewAddressResponseHandler extends com.b.a.a.p {
	final ChangeAddressActivity	activity;
	final String								source;
	
	NewAddressResponseHandler(ChangeAddressActivity activity, String source) {
		super();
		this.activity = activity;
		this.source = source;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		// These are the same app fields that VerticalViewResponseHandler sets, so this response
		// replaces whatever services data was stored before.
		this.activity.app.servicesResponse = response;
		this.activity.app.servicesTimestamp = Calendar.getInstance().getTimeInMillis();
		
		// parentScreen must be non-null for the branch below; otherwise equals throws before any
		// intent is built.
		Intent	vertView;
		
		// Return to the calling screen
		if (this.activity.parentScreen.equals("Main Settings")) {
			vertView = new Intent(this.activity, SettingsMainActivity.class);
		}
		else {
			vertView = new Intent(this.activity, MainActivity.class);
		}
		// CLEAR_TOP removes the activities above an existing instance of the target, including
		// this address screen when it was opened from that target.
		vertView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(vertView);
		
		// Send a hit
		this.activity.tracker.send(new HitBuilders.EventBuilder()
		.setCategory("booking")
		.setAction("newAddress")
		.setLabel(this.source)
		.build());
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode,
			JSONObject errorResponse) {
		String	errorMessage;
		
		this.activity.saveButton.setEnabled(true);
		
		// The server's error string replaces the default only when it is non-null and non-empty.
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
		this.activity.saveButton.setEnabled(true);
		new ErrorReporter(this.activity, "Change Address View", statusCode,
				this.activity.getString(R.string.default_error_message), false);
	}
}

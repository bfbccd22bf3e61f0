/*
 * Handles the user's past-appointments response for MainActivity. On success it stores the JSON on
 * the app, stamps reviewCheckTimestamp and asks the activity for the last appointment. It shows a
 * review prompt only when the handler was built with reload true, an appointment exists and
 * MainActivity.needsReview accepts it. Failures report through ErrorReporter under "Vertical View"
 * and change no stored data.
 */
package com.branebex.pamper.view;

import android.text.TextUtils;

import com.branebex.pamper.R;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.session.ErrorReporter;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// User data HTTP service handlers
final class UserDataResponseHandler extends com.b.a.a.p {
	final MainActivity	activity;
	/**
	 * When false, the response is still stored, but no review prompt is shown.
	 */
	final boolean				reload;

	UserDataResponseHandler(MainActivity activity, boolean reload) {
		super();
		this.activity = activity;
		this.reload = reload;
	}

	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		Order lastAppointment;

		this.activity.app.pastAppointments = response;
		this.activity.app.reviewCheckTimestamp = Calendar.getInstance()
				.getTimeInMillis();
		lastAppointment = this.activity.getLastAppointment();
		// Because of the short-circuit order, needsReview is never called with a null appointment,
		// and it is not called at all when reload is false.
		if (this.reload
				&& lastAppointment != null
				&& MainActivity
						.needsReview(lastAppointment)) {
			MainActivity.promptReview(this.activity,
					lastAppointment);
		}
	}

	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode,
			JSONObject errorResponse) {
		String errorMessage;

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

		new ErrorReporter(this.activity, "Vertical View", statusCode, errorMessage, true);
	}

	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		new ErrorReporter(this.activity, "Vertical View", statusCode, this.activity
				.getString(R.string.default_error_message), false);
	}
}

/*
 * Handles an application-level JSON response for PamperApplication. On success it stores the whole
 * response in the application's upcomingAppointments and stamps professionalsTimestamp with the
 * current time in milliseconds. Failures only report through ErrorReporter under "Application
 * Class" and leave both stored fields as they were.
 */
package com.branebex.pamper.view;

import android.text.TextUtils;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Application configuration HTTP service handlers
final class AppConfigResponseHandler extends com.b.a.a.p {
	final PamperApplication	application;
	
	AppConfigResponseHandler(PamperApplication application) {
		super();
		this.application = application;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		// The response is kept as raw JSON and is not parsed here.
		application.upcomingAppointments = response;
		application.professionalsTimestamp = Calendar.getInstance().getTimeInMillis();
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode, JSONObject errorResponse) {
		String	errorMessage;
		
		// Uses the server's error string only when it is present, non-null and non-empty;
		// otherwise the default message is kept.
		errorMessage = this.application.getString(R.string.default_error_message);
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
		
		new ErrorReporter(application, "Application Class", statusCode, errorMessage, true);
	}
	
	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		new ErrorReporter(application, "Application Class", statusCode,
				application.getString(R.string.default_error_message), false);
	}
}

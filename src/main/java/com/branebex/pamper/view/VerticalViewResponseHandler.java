/*
 * Handles the services response for MainActivity. On success the JSON goes to both the app's
 * servicesResponse and the activity's own response field, and both timestamps get one shared
 * value. The activity then redraws through showServices, after which the loading indicator,
 * shimmer and pull-to-refresh spinner are stopped. Each failure override stops the shimmer and the
 * refresh spinner and reports through ErrorReporter under "Vertical View".
 */
package com.branebex.pamper.view;

import android.text.TextUtils;
import android.view.View;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Services HTTP service handlers
final class VerticalViewResponseHandler extends com.b.a.a.p {
	final MainActivity	activity;
	
	VerticalViewResponseHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		long timestamp;
		
		this.activity.app.servicesResponse = response;
		this.activity.response = response;
		// Generate timestamps
		timestamp = Calendar.getInstance().getTimeInMillis();
		// The clock is read once for both fields, so the services and category timestamps always
		// compare equal after a successful load.
		this.activity.app.servicesTimestamp = timestamp;
		this.activity.app.categoryTimestamp = timestamp; // Both will point to the same data
		
		// showServices runs before the loading UI is taken down, so the list is in place by the
		// time the indicator disappears.
		this.activity.showServices();
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.shimmerAnimator.cancel();
		this.activity.refreshLayout.setRefreshing(false);
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode,
			JSONObject errorResponse) {
		String errorMessage;
		
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.shimmerAnimator.cancel();
		this.activity.refreshLayout.setRefreshing(false);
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
		this.activity.shimmerAnimator.cancel();
		this.activity.refreshLayout.setRefreshing(false);
		new ErrorReporter(this.activity, "Vertical View", statusCode, this.activity
				.getString(R.string.default_error_message), false);
	}
}

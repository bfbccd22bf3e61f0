package com.branebex.pamper.view;

import android.content.Intent;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONObject;

// Booking HTTP service handlers
final class BookingResponseHandler extends com.b.a.a.p {
	final BookingPaymentActivity	activity;
	
	BookingResponseHandler(BookingPaymentActivity activity) {
		super();
		this.activity = activity;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		// The new appointment shows among the upcoming ones
		this.activity.startActivity(new Intent(this.activity, AppointmentsActivity.class));
		// Finishing drops this screen, so Back from the appointments does not return to the
		// booking.
		this.activity.finish();
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode, JSONObject errorResponse) {
		// Enabled again so the user can retry; success leaves it disabled as the screen closes.
		this.activity.bookButton.setEnabled(true);
		new ErrorReporter(this.activity, "Booking View", statusCode, ErrorReporter.messageOf(this.activity, errorResponse), true);
	}
	
	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		this.activity.bookButton.setEnabled(true);
		// A local failure ignores the body and shows the default message.
		new ErrorReporter(this.activity, "Booking View", statusCode,
				this.activity.getString(R.string.default_error_message), false);
	}
}
